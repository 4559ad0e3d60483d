// Stand-in for the QQ open SDK's entry object (com.tencent.tauth, not served), under its readable
// name as the share code spells it. It stands in for the QQ app a share is handed to: no QQ app is
// asked; a share is kept (lastShareAppId, lastShareParams) and answered at once on the main thread
// with a completion, or a cancel or an error when answer says so.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Tencent {
    /** What the stand-in user answers to the next shares: ANSWER_DONE, ANSWER_CANCEL or ANSWER_ERROR. */
    public static volatile int answer = 0;
    public static final int ANSWER_DONE = 0;
    public static final int ANSWER_CANCEL = 1;
    public static final int ANSWER_ERROR = 2;
    /** The app id and the parameters of the last share. */
    public static volatile String lastShareAppId;
    public static volatile Bundle lastShareParams;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context, String authority) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    /** The stand-in answers at once, so there is no activity result to read. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private void share(Bundle params, IUiListener listener) {
        lastShareAppId = appId;
        lastShareParams = params;
        final int what = answer;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (what == ANSWER_CANCEL) {
                listener.onCancel();
            } else if (what == ANSWER_ERROR) {
                listener.onError(new UiError(-6, "stand-in error"));
            } else {
                listener.onComplete(new JSONObject());
            }
        });
    }
}
