/*
 * Starts shares to WeChat friends, the WeChat timeline, QQ and QZone by handing the content to the
 * QQ or WeChat manager singleton. Each share gets a callback that forwards its outcome to the one
 * listener held here. Every share method takes the next value of a counter shared by all launchers
 * and returns it to the caller.
 */
package com.tencent.qqlive.share;

import android.app.Activity;

import com.tencent.qqlive.share.qq.QQShareManager;
import com.tencent.qqlive.share.weixin.WeixinShareManager;

public class ShareLauncher {
    private ShareEventListener shareListener;


    /**
     * The listener field is read only when the outcome arrives, so a listener set after the share
     * began still receives it; with no listener the outcome is dropped. The requestId given here
     * is what the listener sees.
     */
    private ShareCallback createCallback(final int requestId, final ShareContent content) {
        return new ShareCallback() {
            public void onSuccess() {
                if (ShareLauncher.this.shareListener != null) {
                    ShareLauncher.this.shareListener.onSuccess(requestId, content);
                }

            }

            public void onCancel() {
                if (ShareLauncher.this.shareListener != null) {
                    ShareLauncher.this.shareListener.onCancel(requestId, content);
                }

            }

            public void onError(int errorCode, String error) {
                if (ShareLauncher.this.shareListener != null) {
                    ShareLauncher.this.shareListener.onError(requestId, errorCode, content, error);
                }

            }
        };
    }


    public static boolean isQqInstalled() {
        return QQShareManager.getInstance().isQQAvailable();
    }

    public static boolean isWeChatInstalled() {
        return WeixinShareManager.getInstance().isShareAvailable();
    }

    public int shareToWeChatFriend(Activity activity, ShareContent content) {
        int requestId = requestCounter++;
        // The listener receives the fixed code 105 for this channel, while the caller receives the
        // counter value.
        WeixinShareManager.getInstance().share(activity, 105, content, this.createCallback(105, content));
        return requestId;
    }

    public void setShareListener(ShareEventListener listener) {
        this.shareListener = listener;
    }

    /**
     * Static and starting at 1, so the first share from any launcher returns 1 and the next
     * returns 2.
     */
    private static int requestCounter = 1;

    public int shareToQQ(Activity activity, ShareContent content) {
        int requestId = requestCounter++;
        QQShareManager.getInstance().shareToQQ(activity, 106, content, this.createCallback(106, content));
        return requestId;
    }

    public int shareToQZone(Activity activity, ShareContent content) {
        int requestId = requestCounter++;
        // The QZone call takes no request code; the callback reports 102.
        QQShareManager.getInstance().shareToQZone(activity, content, this.createCallback(102, content));
        return requestId;
    }

    public int shareToWeChatTimeline(Activity activity, ShareContent content) {
        int requestId = requestCounter++;
        WeixinShareManager.getInstance().share(activity, 104, content, this.createCallback(104, content));
        return requestId;
    }
}
