/*
 * Singleton that turns a ShareContent into Tencent SDK parameters and starts QQShareEntryActivity
 * to carry out the share. shareToQQ and shareToQZone store the caller's ShareCallback, then take
 * the image path for Image and Emoji content and the web-link path otherwise. The image path first
 * downloads a network picture, with a progress dialog shown meanwhile, or copies a local one into
 * a temp file. The entry activity's listener later calls notifyComplete, notifyCancel or
 * notifyError, each of which invokes the stored callback once and clears it, so only one share's
 * callback is held at a time.
 */
package com.tencent.qqlive.share.qq;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.share.ShareCallback;
import com.tencent.qqlive.share.ShareContent;
import com.tencent.qqlive.share.SharePicture;
import com.tencent.qqlive.share.ShareSdk;
import com.tencent.qqlive.share.file.DeviceUtil;
import com.tencent.qqlive.share.file.ShareFileUtil;
import com.tencent.qqlive.utils.ThreadUtils;
import com.tencent.qqlive.share.ui.ProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class QQShareManager {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile QQShareManager instance;

    private ProgressDialog progressDialog;
    /**
     * Callback of the latest share; replaced by each shareTo call and cleared after its first
     * notification.
     */
    private ShareCallback shareCallback;

    public static QQShareManager getInstance() {
        if (instance == null) {
            synchronized (QQShareManager.class) {
                if (instance == null) {
                    instance = new QQShareManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns 1 when no application is set or the package lookup fails, 2 when installed and new
     * enough, and 3 when installed but older than version.
     */
    private int getMobileQQState(String packageName, String version) {
        // APP未安装
        int state = 1;
        try {
            if (ShareSdk.getApplication() != null) {
                PackageInfo pi = ShareSdk.getApplication().getPackageManager().getPackageInfo(packageName, 0);
                if (pi != null) {
                    // APP已安装
                    state = 2;
                    // 当前版本低于要求版本
                    if (isVersionLess(pi.versionName, version)) {
                        state = 3;
                    }
                }
            }
        } catch (Exception e) {
            Log.i("QQShareManager", "mobile qq is not installed");
        }
        return state;
    }

    public boolean isQQAvailable() {
        // "4.1" is compared by isVersionLess. A versionName of "8.9.50" has major 8 against 4,
        // so it is not older and QQ counts as available.
        int state = getMobileQQState("com.tencent.mobileqq", "4.1");
        // Only state 2 counts as available.
        return state != 1 && state != 3;
    }

    /**
     * Compares the major components (before the first dot) as longs when they differ. Otherwise
     * keeps only digits, right-pads the shorter string with zeros to equal length, and compares
     * the results as longs. For example "3.2" against "4.1" compares 3 with 4, so it returns
     * true.
     */
    private boolean isVersionLess(String ver1, String ver2) {
        String major1 = majorDigits(ver1);
        String major2 = majorDigits(ver2);
        // Both majors must contain digits; if either is empty, for example for a versionName
        // starting with a dot, the full digit comparison below decides.
        if (!major1.isEmpty() && !major2.isEmpty() && !Long.valueOf(major1).equals(Long.valueOf(major2))) {
            return Long.valueOf(major1) < Long.valueOf(major2);
        }
        // When the majors match, the rest is compared as one digit run: "4.1" and "4.10" become 41
        // and 410, 41 is padded to 410, the two are equal and the result is false.
        ver1 = ver1.replaceAll("[^0-9]", "");
        ver2 = ver2.replaceAll("[^0-9]", "");
        ver1 = ver1.replace(".", "");
        ver2 = ver2.replace(".", "");
        // An empty string or a digit run too long for a long makes Long.valueOf throw
        // NumberFormatException here, which getMobileQQState catches.
        if (ver1.length() > ver2.length()) {
            int delNum = ver1.length() - ver2.length();
            if (delNum == 0) {
                return false;
            }
            for (int i = 0; i < delNum; i++) {
                ver2 = ver2 + "0";
            }
            if (Long.valueOf(ver1) < Long.valueOf(ver2)) {
                return true;
            }
        } else if (ver1.length() == ver2.length()) {
            if (Long.valueOf(ver2) > Long.valueOf(ver1)) {
                return true;
            }
        } else {
            int delNum = ver2.length() - ver1.length();
            if (delNum == 0) {
                return false;
            }
            for (int i = 0; i < delNum; i++) {
                ver1 = ver1 + "0";
            }
            if (Long.valueOf(ver2) > Long.valueOf(ver1)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Digits of the part before the first dot, or of the whole string when it has no dot: "8.9.50"
     * gives "8" and "v12.0" gives "12".
     */
    private static String majorDigits(String ver) {
        int dot = ver.indexOf('.');
        return (dot < 0 ? ver : ver.substring(0, dot)).replaceAll("[^0-9]", "");
    }

    private void shareWebToQQ(final Activity context, final ShareContent shareContent) {
        final Bundle params = new Bundle();
        // 设置分享跳转链接
        params.putString("targetUrl", shareContent.getTargetUrl());
        // 设置分享标题
        String title = shareContent.getTitle();
        // A null or empty title becomes a single space, so the later null check always passes on
        // this path.
        if (TextUtils.isEmpty(title)){
            title = " ";
        }
        // 标题长度最多60个字
        if (title != null && title.length() > 60) {
            title = title.substring(0, 60);
        }
        params.putString("title", title);
        // 设置分享封面图片
        if (!DeviceUtil.isEmpty(shareContent.getPictures())) {
            params.putString("imageUrl", shareContent.getPictures().get(0).getUrl());
        }
        String summary = shareContent.getSummary();
        if (TextUtils.isEmpty(summary)){
            summary = " ";
        }
        params.putString("summary", summary);


        // The Bundle and the ShareContent travel in the intent; the entry activity makes the SDK
        // call, not this class.
        Intent intent = new Intent(context, QQShareEntryActivity.class);
        intent.putExtra(QQShareEntryActivity.KEY_PARAMS, params);
        intent.putExtra(QQShareEntryActivity.KEY_ACTION, QQShareEntryActivity.ACTION_SHARE_TYPE_QQ);
        intent.putExtra(QQShareEntryActivity.KEY_SHAREDATA, shareContent);
        context.startActivity(intent);
    }

    private void shareWebToQZone(final Activity context, final ShareContent shareContent) {
        final Bundle params = new Bundle();
        // 设置分享类型
        params.putInt("req_type", 1);

        // 设置分享标题
        String title = shareContent.getTitle();
        // A non-empty description replaces the title; unlike the QQ path there is no blank
        // fallback, so a null title with no description is put as null.
        if (!TextUtils.isEmpty(shareContent.getDescription())) {
            title = shareContent.getDescription();
        }
        // 标题长度最多60个字
        if (title != null && title.length() > 60) {
            title = title.substring(0, 60);
        }
        params.putString("title", title);
        // 设置分享摘要
        params.putString("summary", "");
        // 设置分享跳转链接
        params.putString("targetUrl", shareContent.getTargetUrl());
        // 设置分享封面图片链接
        ArrayList<String> picUris = new ArrayList<>();
        // The first picture contributes getUrl and every later one getOriginalUrl; with no
        // pictures an empty list is still put.
        ArrayList<SharePicture> pics = shareContent.getPictures();
        if (!DeviceUtil.isEmpty(pics)) {
            int size = pics.size();
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    picUris.add(pics.get(i).getUrl());
                } else {
                    picUris.add(pics.get(i).getOriginalUrl());
                }

            }
        }
        params.putStringArrayList("imageUrl", picUris);

        Intent intent = new Intent(context, QQShareEntryActivity.class);
        intent.putExtra(QQShareEntryActivity.KEY_PARAMS, params);
        intent.putExtra(QQShareEntryActivity.KEY_ACTION, QQShareEntryActivity.ACTION_SHARE_TYPE_QZONE);
        intent.putExtra(QQShareEntryActivity.KEY_SHAREDATA, shareContent);
        context.startActivity(intent);
    }

    /**
     * The two image paths differ only in the cflag value passed to launchQQImageShare: 1 here and
     * 2 for QQ.
     */
    private void shareImageToQZone(final Activity context, final ShareContent shareContent) {
        shareImageFile(context, shareContent, 1);
    }

    private void shareImageToQQ(final Activity context, final ShareContent shareContent) {
        shareImageFile(context, shareContent, 2);
    }

    /**
     * The image source here is getPictureUrl, not the picture list.
     */
    private void shareImageFile(final Activity context, final ShareContent shareContent, final int cflag) {
        String thumbUrl = shareContent.getPictureUrl();
        // 网络图片先下载到本地再分享
        if (DeviceUtil.isNetworkUrl(thumbUrl)) {
            showLoading(context);
            ShareFileUtil.downloadFileAsync(thumbUrl, null, new ShareFileUtil.FileCallback() {
                @Override
                public void onSuccess(File file) {
                    // The share is launched first and the dialog dismissed afterwards.
                    launchQQImageShare(context, file.getPath(), shareContent, cflag);
                    dismissLoading();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    dismissLoading();
                    // A failed download reports code 1002 to the caller and starts no share.
                    notifyError(1002);
                }
            });
            // Returning keeps the local-copy branch below for non-network paths only.
            return;
        }

        // The temp name joins the current time in milliseconds and the path's hashCode, so
        // repeated shares of one file get separate copies; whether the copy exists afterwards
        // decides between launching and error 1001.
        String savePath = ShareFileUtil.getDirPath("/Temp/") + (new Date()).getTime() + thumbUrl.hashCode();
        ShareFileUtil.copyFileByPath(thumbUrl, savePath);
        if (ShareFileUtil.fileExists(savePath)) {
            launchQQImageShare(context, savePath, shareContent, cflag);
        } else {
            notifyError(1001);
        }
    }

    /**
     * QQ and Qzone image shares are both launched with ACTION_SHARE_TYPE_QQ, so the entry activity
     * calls shareToQQ for both and only cflag tells them apart.
     */
    private void launchQQImageShare(final Activity context, final String filePath, final ShareContent shareContent, final int cflag) {
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", filePath);
        params.putString("appName", ShareSdk.getAppName());
        params.putInt("cflag", cflag);
        Intent intent = new Intent(context, QQShareEntryActivity.class);
        intent.putExtra(QQShareEntryActivity.KEY_PARAMS, params);
        intent.putExtra(QQShareEntryActivity.KEY_ACTION, QQShareEntryActivity.ACTION_SHARE_TYPE_QQ);
        intent.putExtra(QQShareEntryActivity.KEY_SHAREDATA, shareContent);

        context.startActivity(intent);
    }

    /**
     * Runs on the UI thread; skips a finishing activity and dismisses any earlier dialog before
     * showing a new one, so the field holds at most one dialog.
     */
    private void showLoading(final Activity activity) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity != null && !activity.isFinishing()) {
                    Log.i("QQShareManager", "doShowLoading");
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    progressDialog = new ProgressDialog(activity, "");
                    progressDialog.setCancelable(true);
                    progressDialog.show();
                }
            }
        });
    }

    private void dismissLoading() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("QQShareManager", "dismiss");
                if (progressDialog != null) {
                    Log.i("QQShareManager", "doDismiss");
                    progressDialog.dismiss();
                    // Clearing the field makes a second dismiss do nothing.
                    progressDialog = null;
                }
            }
        });
    }

    public void shareToQQ(Activity context, int switchOptions, ShareContent shareContent, ShareCallback shareCallback) {
        // Stored before the share starts so this share's notifications reach it; a callback still
        // pending from an earlier share is dropped without being called.
        this.shareCallback = shareCallback;

        if (shareContent.getType() == ShareContent.ShareType.Image || shareContent.getType() == ShareContent.ShareType.Emoji) {
            shareImageToQQ(context, shareContent);
        } else {
            shareWebToQQ(context, shareContent);
        }
    }

    public void shareToQZone(Activity context, ShareContent shareContent, ShareCallback shareCallback) {
        this.shareCallback = shareCallback;

        if (shareContent.getType() == ShareContent.ShareType.Image || shareContent.getType() == ShareContent.ShareType.Emoji) {
            shareImageToQZone(context, shareContent);
        } else {
            shareWebToQZone(context, shareContent);
        }
    }

    /**
     * Codes 1001 and 1002 get a message from resolveString with the given fallback text; any other
     * code, such as a UiError code from the entry activity's listener, is passed with an empty
     * message.
     */
    public void notifyError(int errorCode) {
        if (shareCallback != null) {
            String errorMsg = "";
            // 1001: 本地文件不存在, 1002: 图片下载失败
            switch (errorCode) {
                case 1001:
                    errorMsg = ShareSdk.resolveString("qq_share_local_image_no_file", "文件不存在");
                    break;
                case 1002:
                    errorMsg = ShareSdk.resolveString("qq_share_local_image_failed", "图片下载失败");
                    break;
                default:
                    break;
            }
            shareCallback.onError(errorCode, errorMsg);
            // Clearing the callback makes each share report at most once; later notify calls find
            // null and do nothing.
            shareCallback = null;
        }
    }

    public void notifyComplete() {
        if (shareCallback != null) {
            shareCallback.onSuccess();
            shareCallback = null;
        }
    }
    public void notifyCancel() {
        if (shareCallback != null) {
            shareCallback.onCancel();
            shareCallback = null;
        }
    }
}
