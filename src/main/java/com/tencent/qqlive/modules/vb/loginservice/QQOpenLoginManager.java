/*
 * Runs an SDK login from an Android activity and reports the outcome to one QQLoginListener. init
 * stores the scope and server-side flag and creates the SDK client. startQrLogin then launches
 * QQFastEntryActivity with a QR flag in its intent. handleActivityCreate, given that activity,
 * holds it weakly, signals start and calls doSsoLogin, which picks one of three SDK entry points.
 * Activity results pass through handleActivityResult with this object as the callback, and
 * onCancel, a and c close the activity and notify the listener. useQrCode and serverSide persist
 * between these calls, and parseToken reads them.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

class QQOpenLoginManager implements com.tencent.tauth.c_2 {

    public interface QQLoginListener {
        void onLoginCancel();

        void onLoginStart();

        void onLoginFinish(int errCode, String errMsg, QQTokenData tokenData);
    }

    /**
     * Created lazily with double-checked locking; volatile makes the fully built instance visible
     * to other threads.
     */
    private static volatile QQOpenLoginManager instance = null;

    private String scope;
    /**
     * Set by doSsoLogin and read later by parseToken to choose which token slot gets the access
     * token.
     */
    private boolean useQrCode;
    private boolean serverSide;
    protected QQLoginListener listener;
    /**
     * Weak, so a closed activity can be collected. Once it is cleared, handleActivityResult
     * ignores results and finishActivity does nothing.
     */
    private WeakReference<Activity> activityRef;
    private com.tencent.tauth.d_2 tencent;

    private QQOpenLoginManager() {
    }

    public static QQOpenLoginManager getInstance() {
        if (instance == null) {
            synchronized (QQOpenLoginManager.class) {
                if (instance == null) {
                    instance = new QQOpenLoginManager();
                }
            }
        }
        return instance;
    }

    //初始化
    public void init(@NonNull Context context, @NonNull IVBQQLoginConfig config, QQLoginListener listener) {
        // Replaces any earlier listener, so only the last caller of init receives callbacks.
        this.scope = config.getScope();
        this.serverSide = config.isServerSide();
        this.listener = listener;

        // The numeric app id is passed on as its decimal string.
        String appID = String.valueOf(config.getAppID());
        String authority = config.getAuthorities();
        Logger2.info("QQOpenLogin", "QQOpenLogin, appid:" + appID + " scope:" + scope + " serverSide:" + serverSide);
        //初始化
        this.tencent = com.tencent.tauth.d_2.c(appID, context.getApplicationContext(), authority);
    }

    //发起登录
    public void startQrLogin(final Context context, boolean bUseQRCode) {
        Logger2.debug("QQOpenLogin", "login, userQrCode:" + bUseQRCode);
        // Without a client from init, code 20 is reported at once and no activity is started.
        if (this.tencent == null) {
            notifyLoginError(20, "tencent is null");
            return;
        }

        //跳转的意图
        Intent intent = new Intent(context, QQFastEntryActivity.class);
        // handleActivityCreate reads this same key, defaulting to false.
        intent.putExtra("key_handler_qrcode_login", bUseQRCode);
        //主动拉起
        startIntent(context, intent);
    }

    /**
     * Takes the activity started by startQrLogin. A missing intent reports code 20 and returns
     * false. Otherwise the start callback fires before the login attempt, and the method returns
     * doSsoLogin's result.
     */
    public boolean handleActivityCreate(@NonNull Activity activity) {
        Logger2.debug("QQOpenLogin", "onActivityCreate");
        Intent intent = activity.getIntent();
        if (intent == null) {
            notifyLoginError(20, "intent is null");
            return false;
        }
        boolean isQrcodeLogin = intent.getBooleanExtra("key_handler_qrcode_login", false);
        this.activityRef = new WeakReference<>(activity);
        this.notifyLoginStart();
        return doSsoLogin(activity, isQrcodeLogin);
    }

    public void onActivityDestroy() {
        // Only logs; the weak reference clears on its own.
        Logger2.debug("QQOpenLogin", "onActivityDestroy");
    }

    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Logger2.debug("QQOpenLogin", "handleActivityResult");
        // Identity check against the weakly held activity, so results for any other activity, or
        // after the reference has cleared, are dropped.
        if (activity != this.getActivity()) {
            return;
        }
        if (requestCode == 11101 || requestCode == 10102) {
            //com.tencent.tauth.c_2 接口的数据会回调
            com.tencent.tauth.d_2.k(requestCode, resultCode, data, this);
        }
    }

    //登录的执行
    private boolean doSsoLogin(Activity activity, boolean useQrCode) {
        Logger2.info("QQOpenLogin", "doSSOLogin useQrCode:" + useQrCode + " serverSide:" + this.serverSide);
        if (this.tencent == null) {
            notifyLoginError(20, "mTencent is null");
            return false;
        } else if (this.tencent.f()) {
            this.tencent.j(activity);
        }

        // Stored for parseToken, which runs only when the result arrives.
        this.useQrCode = useQrCode;
        int errorCode;
        // The QR flag takes precedence over serverSide, and the plain call runs only when both are
        // false. In every branch a negative return reports code 20 with the number in brackets,
        // such as [-1], and returns false.
        if (useQrCode) {
            this.activityRef = new WeakReference<>(activity);
            if (activity.getIntent() != null) {
                activity.getIntent().putExtra("KEY_FORCE_QR_LOGIN", true);
            }

            errorCode = this.tencent.h(activity, this.scope, this, true);
            if (errorCode < 0) {
                notifyLoginError(20, "[" + errorCode + "]");
                return false;
            }
        } else if (this.serverSide) {

            errorCode = this.tencent.i(activity, this.scope, this);
            Logger2.info("QQOpenLogin", "QQOpenLogin, loginServerSide: " + errorCode);
            if (errorCode < 0) {
                notifyLoginError(20, "[" + errorCode + "]");
                return false;
            }
        } else {
            errorCode = this.tencent.g(activity, this.scope, this);
            if (errorCode < 0) {
                notifyLoginError(20, "[" + errorCode + "]");
                return false;
            }
        }

        // True only means the request was started; the outcome arrives later through onCancel, a
        // or c.
        return true;
    }

    //表示取消
    @Override
    public void onCancel() {
        Logger2.info("QQOpenLogin", "onCancel");
        this.finishActivity();
        this.notifyLoginCancel();
    }

    //表示错误
    @Override
    public void a(com.tencent.tauth.e_2 uiError) {
        Logger2.info("QQOpenLogin", "onError uiError:" + uiError);
        this.finishActivity();
        // Reports code 20 with uiError.b followed by uiError.a in brackets.
        this.notifyLoginError(20, uiError.b + "[" + uiError.a + "]");
    }

    //通知警告
    @Override
    public void b(int code) {
        Logger2.info("QQOpenLogin", "onWarning code:" + code);
    }

    //正常返回
    @Override
    public void c(Object response) {
        // only the type is logged, the response carries the access token
        Logger2.info("QQOpenLogin", "onComplete response:" + (response == null ? "null" : response.getClass().getSimpleName()));
        this.finishActivity();
        // A null or non-JSONObject reply counts as failure with code 11.
        if (!(response instanceof JSONObject)) {
            this.notifyLoginError(11, "数据为null");
            return;
        }
        //转换
        QQTokenData tokenData = parseToken((JSONObject) response);
        if (null == tokenData) {
            this.notifyLoginError(11, "json error");
        } else {
            //成功返回
            this.notifyLoginSuccess(tokenData);
        }
    }

    //activity相关
    private void startIntent(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    private void finishActivity() {
        Activity activity = null;
        if (this.activityRef != null) {
            activity = this.activityRef.get();
        }
        if (activity == null) {
            return;
        }
        try {
            // isDestroyed exists only from API 17, so older versions check isFinishing alone;
            // either way an activity already closing is not finished again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.finish();
                }
            } else if (!activity.isFinishing()) {
                activity.finish();
            }

        } catch (Throwable e) {
            // Failures are logged and swallowed, so the callers still go on to notify the
            // listener.
            Logger2.error("QQOpenLogin", e.getMessage());
        }
    }

    private Activity getActivity() {
        return this.activityRef != null ? this.activityRef.get() : null;
    }

    /**
     * Success always carries code 0 and an empty message.
     */
    private void notifyLoginSuccess(QQTokenData data) {
        if (this.listener != null) {
            this.listener.onLoginFinish(0, "", data);
        }
    }

    private void notifyLoginError(int errCode, String errMsg) {
        if (this.listener != null) {
            this.listener.onLoginFinish(errCode, errMsg, null);
        }
    }

    private void notifyLoginCancel() {
        if (this.listener != null) {
            this.listener.onLoginCancel();
        }
    }

    private void notifyLoginStart() {
        if (this.listener != null) {
            this.listener.onLoginStart();
        }
    }

    /**
     * Returns null unless access_token is non-empty and expires_in is positive; openid defaults to
     * an empty string.
     */
    private QQTokenData parseToken(JSONObject json) {
        try {
            String accessToken = json.optString("access_token", "");
            long access_token_expire_time = json.optLong("expires_in", 0L);
            String openID = json.optString("openid", "");
            if (!TextUtils.isEmpty(accessToken) && access_token_expire_time > 0L) {
                String accessToken_ss = null;
                String accessToken_oll = null;
                // Only a server-side login without QR fills the second constructor slot; every
                // other mode fills the first, so exactly one of the two is non-null. For example,
                // useQrCode true with serverSide true still fills the first slot.
                if (!this.useQrCode && this.serverSide) {
                    accessToken_ss = accessToken;
                } else {
                    accessToken_oll = accessToken;
                }
                return new QQTokenData(accessToken_oll, accessToken_ss, openID, access_token_expire_time);
            }
        } catch (Exception e) {
            Logger2.error("QQOpenLogin", "parseUserAccount exception:" + e);
        }

        return null;
    }
}
