/*
 * Sends share requests to the Weixin app through its open SDK, using one lazily created instance
 * whose fields hold the state of the share in progress. share() records the scene code, content
 * and callback. Emoji content is downloaded or read locally, given a thumbnail and sent as an
 * image or emoji object. Other content gets a bitmap from a resource, the content's own bitmap or
 * ImageLoader, and shareBitmap turns it into a media object. Successful routes end in sendMessage,
 * which calls sendReq; the app's reply arrives in onResp and is mapped onto the stored callback. A
 * second share() before the first completes overwrites that shared state.
 */
package com.tencent.qqlive.share.weixin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qqlive.share.R;
import com.tencent.qqlive.share.ShareCallback;
import com.tencent.qqlive.share.ShareContent;
import com.tencent.qqlive.share.ShareSdk;
import com.tencent.qqlive.share.file.BitmapHolder;
import com.tencent.qqlive.share.file.BitmapUtil;
import com.tencent.qqlive.share.file.DeviceUtil;
import com.tencent.qqlive.share.file.ImageCallback;
import com.tencent.qqlive.share.file.ImageLoader;
import com.tencent.qqlive.share.file.ShareFileUtil;
import com.tencent.qqlive.share.file.ThreadManager;
import com.tencent.qqlive.share.ui.ProgressDialog;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * As an ImageCallback it receives the bitmap loads started by share() for non-emoji content; as an
 * IWXAPIEventHandler it receives the app's requests and responses.
 */
public class WeixinShareManager implements ImageCallback, IWXAPIEventHandler {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile WeixinShareManager instance = null;

    /**
     * Cleared by each notify method, so one share reports at most one outcome.
     */
    private ShareCallback callback;
    /**
     * Read by fillMessageText, sendEmojiMessage and shareBitmap to choose the text, media type and
     * scene; a value other than 104 or 105 leaves req.scene at the SDK default.
     */
    private int shareType;
    /**
     * Created on first use by getApi.
     */
    private IWXAPI api;
    private ShareContent shareContent;
    /**
     * Defaults stay until refreshWxStatus overwrites them, so isShareAvailable returns true before
     * the first refresh finishes: true and 0x25030200 >= 0x21020001.
     */
    private volatile int wxSupportApi = 0x25030200;
    private volatile boolean wxInstalled = true;

    /**
     * Bound to the main looper in the constructor, so dialog work and post-load sharing run on the
     * UI thread whatever thread calls in.
     */
    private Handler mainHandler = null;

    private ProgressDialog progressDialog;

    /**
     * Finished in onResp once a share response is handled; held weakly so this long-lived instance
     * does not keep the activity alive.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Invoked on every dismissLoading, whether or not a dialog was showing.
     */
    private WeakReference<DismissCallback> dismissCallbackRef;

    public interface DismissCallback {
        public void onDismiss();
    }

    /**
     * Set by shareEmojiFile and read later by emojiListener, so a second emoji share before the
     * first loads replaces the path the first will send.
     */
    private String emojiPath = null;
    /**
     * Sends the emoji whatever the load outcome: a null holder or a failure sends it without a
     * thumbnail, and sendMessage then falls back to the default icon.
     */
    private ImageCallback emojiListener = new ImageCallback() {

        @Override
        public void onImageLoaded(BitmapHolder holder) {
            Log.i("WeixinShareManager", "emoji requestCompleted");
            if (holder != null) {
                sendEmojiMessage(holder.bitmap, emojiPath);
            } else {
                sendEmojiMessage(null, emojiPath);
            }
        }

        @Override
        public void onImageFailed(String errmsg) {
            Log.i("WeixinShareManager", "emoji requestFailed");
            sendEmojiMessage(null, emojiPath);
        }
    };

    private WeixinShareManager() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Responses whose transaction lacks the share prefix are ignored by handleWxResponse, so every
     * transaction built here or passed in must start with it; the emoji ids only add a suffix to
     * that prefix and still match.
     */
    private void sendMessage(WXMediaMessage.IMediaObject mediaObject, byte[] thumbData, String transaction) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        if (!TextUtils.isEmpty(transaction)) {
            req.transaction = transaction;
        } else {
            req.transaction = makeTransactionId("Tencent_Video_SHARE");
        }
        final WXMediaMessage msg = new WXMediaMessage(mediaObject);
        fillMessageText(msg);

        // Fallback thumbnail is the default icon compressed to at most 32768 bytes (32 KB); if
        // compression returns null the message is sent with no thumbnail.
        if (thumbData == null) {
            Bitmap defaultIcon = BitmapUtil.loadScaledResource(R.drawable.icon);
            thumbData = BitmapUtil.compressSquareToLimit(defaultIcon, 32768);
        }
        if (thumbData != null) {
            msg.thumbData = thumbData;
        }
        // 104: moments (timeline), 105: chat session
        if (shareType == 104) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (shareType == 105) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }

        req.message = msg;

        // The return value is only logged; the real outcome arrives later through onResp.
        boolean ret = getApi().sendReq(req);
        Log.i("WeixinShareManager", "sendReq ret:" + ret + "  title:" + msg.title + "description:" + msg.description);
    }

    /**
     * A network URL is downloaded behind a loading dialog, and a download error reports 1002; an
     * existing local file is used directly; anything else reports 1001 without sending.
     */
    private void shareEmoji(Activity activity) {
        Log.i("WeixinShareManager", "shareEmoji");
        final String url = shareContent.getPictureUrl();
        if (DeviceUtil.isNetworkUrl(url)) {
            showLoading(activity);
            ShareFileUtil.downloadFileAsync(url, null, new ShareFileUtil.FileCallback() {

                @Override
                public void onSuccess(File file) {
                    dismissLoading();
                    shareEmojiFile(file.getPath());
                }

                @Override
                public void onError(int statusCode, String responseString) {
                    dismissLoading();
                    notifyFailed(1002);
                }
            });
        } else if (ShareFileUtil.fileExists(url)) {
            shareEmojiFile(url);
        } else {
            notifyFailed(1001);
        }
    }

    private void shareEmojiFile(String emojipath) {
        emojiPath = emojipath;
        String emojiShowPath = emojiPath;
        if (!DeviceUtil.isNetworkUrl(emojiShowPath)) {
            emojiShowPath = "file://" + emojiPath;
        }
        Log.i("WeixinShareManager", "shareEmojiWithdrawThumb");
        ImageLoader.getInstance().load(emojiShowPath, emojiListener);
    }

    /**
     * Skips a null or finishing host; any dialog already shown is dismissed first, so at most one
     * is on screen.
     */
    private void showLoading(final Activity host) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (host == null || host.isFinishing()) {
                    return;
                }
                Log.i("WeixinShareManager", "doShowLoading");
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                progressDialog = new ProgressDialog(host, "");
                progressDialog.setCancelable(true);
                progressDialog.show();
            }
        });
    }

    /**
     * Appends the current milliseconds, e.g. prefix plus 123456 gives the prefix followed by
     * 123456; two calls in the same millisecond produce the same id.
     */
    private String makeTransactionId(String type) {
        if (type == null) {
            return String.valueOf(System.currentTimeMillis());
        } else {
            return type + System.currentTimeMillis();
        }
    }

    /**
     * Posted like showLoading, so it runs after a show that was posted earlier and cannot be
     * overtaken by it.
     */
    private void dismissLoading() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.i("WeixinShareManager", "dismiss");
                if (progressDialog != null) {
                    Log.i("WeixinShareManager", "doDismiss");
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                if (dismissCallbackRef != null) {
                    DismissCallback callback = dismissCallbackRef.get();
                    if (callback != null) {
                        callback.onDismiss();
                    }
                }
            }
        });
    }

    /**
     * On scene 104 the file is sent as an image object, otherwise as an emoji object; a loaded
     * bitmap becomes a thumbnail of at most 32768 bytes.
     */
    private void sendEmojiMessage(Bitmap bitmap, String path) {
        WXMediaMessage.IMediaObject mediaObject;
        String transaction;
        Log.i("WeixinShareManager", "doShareEmoji");
        if (shareType == 104) {
            WXImageObject imageObject = new WXImageObject();
            imageObject.imagePath = path;
            mediaObject = imageObject;
            transaction = makeTransactionId("Tencent_Video_SHAREimage");
        } else {
            WXEmojiObject wxEmojiObject = new WXEmojiObject();
            wxEmojiObject.emojiPath = path;
            mediaObject = wxEmojiObject;
            transaction = makeTransactionId("Tencent_Video_SHAREemoji");
        }

        if (bitmap != null) {
            byte[] thumbArray = BitmapUtil.compressToMaxBytes(bitmap, 32768L);
            sendMessage(mediaObject, thumbArray, transaction);
        } else {
            sendMessage(mediaObject, null, transaction);
        }
    }

    /**
     * Timeline (104) uses one title, preferring a non-empty description over the title, cut to 120
     * chars, so a 150-char description keeps its first 120. Session (105) cuts the title to 120
     * and uses the summary uncut as description. Other scenes get no text.
     */
    private void fillMessageText(WXMediaMessage msg) {
        if (shareType == 104) {
            String content = shareContent.getTitle();
            if (!TextUtils.isEmpty(shareContent.getDescription())) {
                content = shareContent.getDescription();
            }

            if (content != null && content.length() > 120) {
                content = content.substring(0, 120);
            }
            msg.title = content;

        } else if (shareType == 105) {
            if (!TextUtils.isEmpty(shareContent.getTitle())) {
                String title = shareContent.getTitle();
                if (title != null && title.length() > 120) {
                    title = title.substring(0, 120);
                }
                msg.title = title;
            }
            if (!TextUtils.isEmpty(shareContent.getSummary())) {
                msg.description = shareContent.getSummary();
            }
        }
    }

    public static WeixinShareManager getInstance() {
        if (instance == null) {
            synchronized (WeixinShareManager.class) {
                if (instance == null) {
                    instance = new WeixinShareManager();
                }
            }
        }
        return instance;
    }

    /**
     * Created with the application context and ShareSdk.appId and registered once; later calls
     * reuse it.
     */
    private IWXAPI getApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(ShareSdk.getApplication(), ShareSdk.appId);
            api.registerApp(ShareSdk.appId);
        }
        return api;
    }

    /**
     * Must run before the other share paths, which read shareContent and shareType from the fields
     * set here. Without a picture URL the bitmap comes from the icon resource, then a non-recycled
     * content bitmap, then the default icon; running out of memory while decoding reports 1003 or
     * 1004.
     */
    public void share(Activity context, int shareType, ShareContent data, ShareCallback listener) {
        this.shareType = shareType;
        this.shareContent = data;
        this.callback = listener;
        Log.i("WeixinShareManager", "share shareType:" + shareType + "shareData:" + shareContent.toString());
        if (shareContent.getType() == ShareContent.ShareType.Emoji) {
            shareEmoji(context);
        } else {
            String url = shareContent.getPictureUrl();
            if (DeviceUtil.isEmpty(url)) {
                if (shareContent.getIconRes() > 0) {
                    try {
                        shareBitmap(BitmapFactory.decodeResource(
                                ShareSdk.getApplication().getResources(), shareContent.getIconRes()));
                    } catch (OutOfMemoryError e) {
                        Log.i("WeixinShareManager", Log.getStackTraceString(e));
                        notifyFailed(1003);
                    }
                } else if (shareContent.getBitmap() != null && !shareContent.getBitmap().isRecycled()) {
                    shareBitmap(shareContent.getBitmap());
                } else {
                    try {
                        shareBitmap(BitmapFactory.decodeResource(
                                ShareSdk.getApplication().getResources(), R.drawable.icon));
                    } catch (OutOfMemoryError e) {
                        Log.i("WeixinShareManager", Log.getStackTraceString(e));
                        notifyFailed(1004);
                    }
                }
            } else {
                // The dialog is shown only for loaded images; shareBitmap or onImageFailed
                // dismisses it.
                showLoading(context);
                String urlForLogo = url;
                if (!DeviceUtil.isNetworkUrl(urlForLogo)) {
                    urlForLogo = "file://" + url;
                }
                ImageLoader.getInstance().load(urlForLogo, this);
            }
        }
    }

    /**
     * Posted to the main thread so shareBitmap, and the dismissal it triggers, run on the UI
     * thread.
     */
    @Override
    public void onImageLoaded(final BitmapHolder holder) {
        Log.i("WeixinShareManager", "requestCompleted");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                shareBitmap(holder.bitmap);
            }
        });
    }

    /**
     * Falls back to the content's icon resource, or the default icon when it is 0; any throwable
     * dismisses the dialog and reports -10.
     */
    @Override
    public void onImageFailed(final String code) {
        Log.i("WeixinShareManager", "requestFailed");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int defaultRes = shareContent.getIconRes();
                    Bitmap bitmap;
                    bitmap = BitmapFactory.decodeResource(
                            ShareSdk.getApplication().getResources(), defaultRes != 0 ? defaultRes : R.drawable.icon);
                    shareBitmap(bitmap);
                } catch (Throwable e) {
                    Log.e("WeixinShareManager", "requestFailed:" + e.toString());
                    dismissLoading();
                    notifyFailed(-10);
                }
            }
        });
    }

    @Override
    public void onReq(BaseReq req) {
        Log.i("WeixinShareManager", "onReq");
    }

    /**
     * Only a response accepted by handleWxResponse finishes the stored activity. isDestroyed
     * exists only from API 17, so older devices check isFinishing alone.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        Log.i("WeixinShareManager", "handleIntent onResp:" + baseResp);
        if (getInstance().handleWxResponse(baseResp)) {

            Activity act = null;
            if (activityRef != null) {
                act = activityRef.get();
            }

            if (act == null) {
                return;
            }

            try {
                if (Build.VERSION.SDK_INT >= 17) {
                    if (!act.isFinishing() && !act.isDestroyed()) {
                        act.finish();
                    }
                } else {
                    if (!act.isFinishing()) {
                        act.finish();
                    }
                }
            } catch (Throwable ex) {
                Log.e("WeixinShareManager", ex.getMessage());
            }
        }
    }

    /**
     * An Image type shares the bitmap itself. Otherwise, on scene 105 with complete source data, a
     * mini-program object is sent, with userName taken from getSourceUrl and path from
     * getSourceName, and the thumbnail limit is raised from 32768 to 131072 bytes. Silent content
     * is sent as a video object; anything else is a webpage. In these cases the bitmap serves only
     * as the thumbnail.
     */
    public void shareBitmap(Bitmap bitmap) {
        Log.i("WeixinShareManager", "doShare" + " bitmap:" + bitmap);
        WXMediaMessage.IMediaObject imageObject;
        int maxBytes = 32768;
        if (shareContent.getType() == ShareContent.ShareType.Image) {
            imageObject = new WXImageObject(bitmap);
        } else {
            if (shareContent.isSourceComplete() && shareType == 105) {
                maxBytes = 131072;
                WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
                miniProgramObject.userName = shareContent.getSourceUrl();
                miniProgramObject.path = shareContent.getSourceName();
                miniProgramObject.webpageUrl = shareContent.getTargetUrl();
                imageObject = miniProgramObject;
            } else if (shareContent.isSilent()) {
                WXVideoObject videoObject = new WXVideoObject();
                videoObject.videoUrl = shareContent.getTargetUrl();
                imageObject = videoObject;
            } else {
                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = shareContent.getTargetUrl();
                imageObject = webpageObject;
            }
        }

        byte[] thumbData = BitmapUtil.compressSquareToLimit(bitmap, maxBytes);
        sendMessage(imageObject, thumbData, null);
        // Dismissed after sending; sendReq leaves the app, so the dialog is not kept open waiting
        // for onResp.
        dismissLoading();
    }

    /**
     * Returns true for any prefixed response even when its errCode is none of the three handled
     * codes; the callback is then left untouched, so a later response can still report.
     */
    public boolean handleWxResponse(BaseResp response) {
        if (response == null || TextUtils.isEmpty(response.transaction)
                || !response.transaction.startsWith("Tencent_Video_SHARE")) {
            return false;
        }
        if (response.errCode == BaseResp.ErrCode.ERR_OK) {
            notifySuccess();
        } else if (BaseResp.ErrCode.ERR_USER_CANCEL == response.errCode) {
            notifyCanceled();
        } else if (BaseResp.ErrCode.ERR_SENT_FAILED == response.errCode) {
            notifyFailed(response.errCode);
        }
        return true;
    }

    /**
     * Starts a background refresh and returns at once; the values it writes only affect later
     * calls.
     */
    public boolean isShareAvailable() {
        refreshWxStatus();
        // status is refreshed asynchronously; this check uses the last known values
        return wxInstalled && (wxSupportApi >= 0x21020001);
    }

    /**
     * Each notify method clears the callback after one call, so later notifications for the same
     * share do nothing.
     */
    public void notifyCanceled() {
        Log.i("WeixinShareManager", "onShareCanceled");
        if (callback != null) {
            callback.onCancel();
            callback = null;
        }
    }

    public void notifyFailed(int errorCode) {
        Log.i("WeixinShareManager", "onShareFailed errorCode:" + errorCode);
        if (callback != null) {
            callback.onError(errorCode, null);
            callback = null;
        }
    }

    public void notifySuccess() {
        Log.i("WeixinShareManager", "onShareSuccess");
        if (callback != null) {
            callback.onSuccess();
            callback = null;
        }
    }

    /**
     * Runs on a ThreadManager thread; any exception marks the app absent with support level 0,
     * which makes isShareAvailable return false from then on.
     */
    public void refreshWxStatus() {
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    wxInstalled = getApi().isWXAppInstalled();
                    wxSupportApi = getApi().getWXAppSupportAPI();
                } catch (Throwable ex) {
                    wxInstalled = false;
                    wxSupportApi = 0;
                }
            }
        });
    }
}
