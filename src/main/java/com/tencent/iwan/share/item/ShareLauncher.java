/*
 * Wraps the share SDK launcher. A caller sets an Activity, a ShareItem, a listener and a ShareType
 * through the setters (all but setActivity return this for chaining), then calls share(). share()
 * builds a ShareContent from the item and binds the listener to the SDK callbacks for category-0
 * types. It then picks the SDK channel by comparing the type against the shared ShareType
 * instances. The default type copies the target URL through ThreadUtils.execute and reports a
 * cancel at once. Each share() makes a new SDK launcher, so setter changes apply only to later
 * calls.
 */
package com.tencent.iwan.share.item;

import android.app.Activity;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.tencent.iwan.share.R;
import com.tencent.iwan.share.ShareTypeRegistry;
import com.tencent.iwan.share.callback.ShareResultListener;
import com.tencent.qqlive.share.ShareContent;
import com.tencent.qqlive.share.ShareEventListener;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.ThreadUtils;

import java.util.ArrayList;

/**
 * 分享启动器
 *  1. 启动分享
 *  2. 监听分享的回调
 *  3. 生成分享的数据
 */
public final class ShareLauncher
{

    private Activity activity;
    /**
     * Read on every share(). createShareContent may add imgURL to its picture list, so the item is
     * changed by sharing.
     */
    private ShareItem shareData;
    private ShareResultListener listener;
    /**
     * Must be non-null when share() runs, because share() calls getCategory on it before any
     * branch.
     */
    private ShareType shareType;

    /**
     * Defaults to type105, so share() without setShareType takes the shareToWeChatFriend branch.
     */
    public ShareLauncher(Activity activity)
    {
        this.activity = activity;
        this.shareType = ShareType.Companion.type105();
        new ArrayMap<>();
    }

    /**
     * 设置分享启动 Activity
     */
    public void setActivity(Activity activity)
    {
        this.activity = activity;
    }

    /**
     * 设置分享数据
     */
    public ShareLauncher setShareData(ShareItem data)
    {
        this.shareData = data;
        return this;
    }

    /**
     * 设置分享的监听
     */
    public ShareLauncher setListener(ShareResultListener listener)
    {
        this.listener = listener;
        return this;
    }

    /**
     * 设置分享的类型
     */
    public ShareLauncher setShareType(ShareType shareType)
    {
        this.shareType = shareType;
        return this;
    }

    public void share()
    {
        if (shareData == null)
        {
            if (listener != null)
            {
                // Reports code 0 with a message such as "data = null, activity = …", then returns
                // without building content or calling the SDK.
                listener.onShareResult(shareType, 0, "data = " + shareData + ", activity = " + activity);
            }
            return;
        }
        com.tencent.qqlive.share.ShareLauncher launcher = new com.tencent.qqlive.share.ShareLauncher();
        ShareContent shareContent = createShareContent();
        com.tencent.qqlive.share.ShareLauncher share = launcher;

        // Only the four SDK channels have category 0. typeDefault has category 1, skips this step,
        // and reports through the listener in its own branch.
        if (shareType.getCategory() == 0)
        {
            bindListener(share);
        }

        // The == checks rely on ShareType having a private constructor, so each factory always
        // returns the same static instance. Every type those factories can give matches one
        // branch.
        if (shareType == ShareType.Companion.type105())
        {
            share.shareToWeChatFriend(activity, shareContent);
        }
        else if (shareType == ShareType.Companion.type104())
        {
            share.shareToWeChatTimeline(activity, shareContent);
        }
        else if (shareType == ShareType.Companion.type106())
        {
            share.shareToQQ(activity, shareContent);
        }
        else if (shareType == ShareType.Companion.type102())
        {
            share.shareToQZone(activity, shareContent);
        }
        else if (shareType == ShareType.Companion.typeDefault())
        {
            // The lambda captures the already-built content, so later setter calls cannot change
            // what gets copied.
            ThreadUtils.execute(() -> showShareToast(shareContent));
            if (listener != null)
            {
                // Cancel is reported right after the copy is handed to ThreadUtils, without
                // waiting for it to finish.
                listener.onShareCancel(shareType);
            }
        }
    }

    /**
     * 默认分享场景，复制分享内容到剪贴板
     */
    private static void showShareToast(ShareContent $shareContent)
    {
        // Copies the share link of the built content.
        AppUtils.copyToClipboard($shareContent.getTargetUrl());
    }

    /**
     * 生成分享的数据
     */
    private ShareContent createShareContent()
    {
        ShareItem shareItem = shareData;
        // Always true when called from share(), which returns early on null data. The later null
        // guards only matter for other callers.
        if (shareItem != null)
        {
            // 没有图片列表时，用单张分享图片补齐
            if ((shareItem.getMPictures() == null || shareItem.getMPictures().isEmpty())
                    && !TextUtils.isEmpty(shareItem.getImgURL())) {
                // Example: pictures null and imgURL "a.png" give ["a.png"]. The list is stored on
                // the item, so a second share() finds it non-empty and adds nothing.
                shareItem.setMPictures(new ArrayList<>());
                ArrayList<String> pictures = shareItem.getMPictures();
                if (pictures != null) {
                    String imgUrl = shareItem.getImgURL();
                    pictures.add(imgUrl);
                }
            }
        }

        // Argument order is title, subTitle, singleTitle, content, contentTail, pictures,
        // shareUrl. The share URL is what the default branch copies as the target URL.
        ShareContent shareContent = new ShareContent(
                shareData == null ? null : shareData.getTitle(),
                shareData == null ? null : shareData.getSubTitle(),
                shareData == null ? null : shareData.getSingleTitle(),
                shareData == null ? null : shareData.getContent(),
                shareData == null ? null : shareData.getContentTail(),
                shareData == null ? null : shareData.getMPictures(),
                shareData == null ? null : shareData.getShareUrl());
        // Every share carries the app launcher icon, whatever the item holds.
        shareContent.setIconRes(R.drawable.ic_launcher);

        return shareContent;
    }

    /**
     * 根据不同的分享，绑定不同的回调
     */
    private void bindListener(com.tencent.qqlive.share.ShareLauncher share)
    {
        // Copied into a local so the anonymous listener keeps the listener present at bind time. A
        // later setListener does not reach callbacks already bound.
        ShareResultListener listener = this.listener;
        // With no listener, the SDK launcher gets no share listener, and SDK outcomes go
        // unreported.
        if (listener != null)
        {
            share.setShareListener(new ShareEventListener()
            {
                @Override
                public void onCancel(int type, ShareContent shareData)
                {
                    // The SDK's int type is mapped back to a ShareType through ShareTypeRegistry.
                    listener.onShareCancel(ShareTypeRegistry.INSTANCE.typeOf(type));
                }

                @Override
                public void onError(int type, int errorCode, ShareContent shareData, String tips)
                {
                    // The SDK error code and tips go to onShareResult, the same method share()
                    // calls with code 0 when data is missing.
                    listener.onShareResult(ShareTypeRegistry.INSTANCE.typeOf(type), errorCode, tips);
                }

                @Override
                public void onSuccess(int type, ShareContent shareData)
                {
                    // SDK success is reported as onShareStart. No onShareResult follows for
                    // success here.
                    listener.onShareStart(ShareTypeRegistry.INSTANCE.typeOf(type));
                }
            });
        }
    }

}
