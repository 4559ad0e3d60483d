// Stand-in for the QQ open SDK's entry object (com.tencent.tauth, not served), under the obfuscated
// name the login code spells. It is a sign-in service stand-in: no QQ app is asked; a login call
// hands the user's grant (openid, access_token, expires_in) to the listener on the main thread, or
// a cancel or an error when ANSWER says so. The app's own code then exchanges the grant for a
// session with its server.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class d_2 {
    /** What the stand-in user answers to the next logins: ANSWER_GRANT, ANSWER_CANCEL or ANSWER_ERROR. */
    public static volatile int answer = 0;
    public static final int ANSWER_GRANT = 0;
    public static final int ANSWER_CANCEL = 1;
    public static final int ANSWER_ERROR = 2;
    /** The openid and access token the stand-in user grants. */
    public static final String GRANT_OPENID = "qq-openid-standin";
    public static final String GRANT_ACCESS_TOKEN = "qq-access-standin";

    private d_2() {
    }

    /** createInstance(appId, context, authority). */
    public static d_2 c(String appId, Context context, String authority) {
        return new d_2();
    }

    /** isSessionValid: the stand-in keeps no session of its own. */
    public boolean f() {
        return false;
    }

    /** logout(activity). */
    public void j(Activity activity) {
    }

    /** login(activity, scope, listener). */
    public int g(Activity activity, String scope, c_2 listener) {
        return answer(listener);
    }

    /** loginServerSide(activity, scope, listener). */
    public int i(Activity activity, String scope, c_2 listener) {
        return answer(listener);
    }

    /** login(activity, scope, listener, qrcode). */
    public int h(Activity activity, String scope, c_2 listener, boolean qrcode) {
        return answer(listener);
    }

    /** onActivityResultData: the stand-in answers at once, so there is no activity result to read. */
    public static boolean k(int requestCode, int resultCode, Intent data, c_2 listener) {
        return false;
    }

    private int answer(c_2 listener) {
        final int what = answer;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (what == ANSWER_CANCEL) {
                listener.onCancel();
            } else if (what == ANSWER_ERROR) {
                listener.a(new e_2(-6, "stand-in error"));
            } else {
                try {
                    JSONObject grant = new JSONObject();
                    grant.put("openid", GRANT_OPENID);
                    grant.put("access_token", GRANT_ACCESS_TOKEN);
                    grant.put("expires_in", 7776000L);
                    listener.c(grant);
                } catch (JSONException e) {
                    listener.a(new e_2(-4, e.getMessage()));
                }
            }
        });
        return 0;
    }
}
