/*
 * Runs WeChat app-to-app authorization through the WeChat OpenSDK and reports its progress to one
 * FastLoginCallback. doLogin checks the context, the app id and whether WeChat is installed, then
 * sends a SendAuth request. WeChat's answer comes back as an Intent, which the caller passes to
 * handleIntent; the SDK then dispatches it to onResp. One IWXAPI instance is created and
 * registered lazily and shared by both paths. Outcomes are reported through the three notify
 * methods, which do nothing when no listener is set.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

class WXFastLoginHandler implements IWXAPIEventHandler {
    /**
     * Volatile because getWxApi reads it without holding the lock.
     */
    private volatile IWXAPI wxApi;
    private String appId;
    private String scope;
    private FastLoginCallback listener;


    public WXFastLoginHandler(String appId, String scope) {
        this.appId = appId;
        this.scope = scope;
    }


    private void notifyLoginCancel() {
        Logger2.info("WXFastLogin", "onLoginCancel");
        if (this.listener != null) {
            this.listener.onWXFastLoginCancel();
        }
    }

    private void notifyLoginFinish(int retCode, String retMsg, String code) {
        Logger2.info("WXFastLogin", "onLoginFinish,errCode:" + retCode + " errMsg:" + retMsg);
        if (this.listener != null) {
            this.listener.onWXFastLoginFinish(retCode, retMsg, code);
        }
    }

    private void notifyLoginStart() {
        if (this.listener != null) {
            this.listener.onWXFastLoginStart();
        }
    }


    /**
     * Double-checked lazy creation: only the first caller under the lock creates and registers the
     * API. It uses the application context so the cached API does not hold on to the caller's own
     * Context.
     */
    private IWXAPI getWxApi(Context hostContext) {
        if (wxApi != null) {
            return wxApi;
        }
        synchronized (this) {
            if (wxApi == null) {
                wxApi = WXAPIFactory.createWXAPI(hostContext.getApplicationContext(), appId);
                wxApi.registerApp(appId);
            }
        }
        return wxApi;
    }


    /**
     * Intents returning from WeChat are handed to the SDK with this object as handler, which calls
     * back onReq or onResp.
     */
    public void handleIntent(Context hostContext, Intent intent) {
        Logger2.info("WXFastLogin", "handleIntent intent:" + intent);
        IWXAPI wxApi = getWxApi(hostContext);
        if (wxApi != null) {
            wxApi.handleIntent(intent, this);
        }
    }


    public void doLogin(Context hostContext) {
        Logger2.info("WXFastLogin", "doLogin");
        // Each failed check reports a finish with a null code and returns before any request is
        // sent.
        if (hostContext == null) {
            notifyLoginFinish(20, "host context is null", null);
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            notifyLoginFinish(1, "app id is null", null);
            return;
        }
        if (getWxApi(hostContext) == null) {
            notifyLoginFinish(20, "can not get wxapi", null);
            return;
        }
        if (!getWxApi(hostContext).isWXAppInstalled()) {
            notifyLoginFinish(19, "weixin app not install", null);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = scope;
        req.state = "none";
        req.openId = appId;
        boolean result = getWxApi(hostContext).sendReq(req);
        Logger2.info("WXFastLogin", "sendReq ret:" + result);
        // A true result only means the request was handed to WeChat; the actual outcome arrives
        // later through onResp.
        if (result) {
            notifyLoginStart();
        } else {
            notifyLoginFinish(6,
                    "weixin launch failed", null);
        }
    }

    public void setListener(FastLoginCallback listener) {
        this.listener = listener;
    }

    public interface FastLoginCallback {
        void onWXFastLoginStart();

        void onWXFastLoginCancel();

        void onWXFastLoginFinish(int errCode, String errMsg, String code);
    }

    @Override
    public void onReq(BaseReq req) {
        Logger2.info("WXFastLogin", "onReq");
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger2.info("WXFastLogin", "handleIntent onResp:" + resp);
        // Only auth responses are handled, which is what makes the SendAuth.Resp cast below valid.
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            return;
        }
        int errCode = resp.errCode;
        // For example, errStr "denied" with errCode -1 gives "denied[-1]", and a null errStr gives
        // "null[-1]".
        String errMsg = resp.errStr + "[" + errCode + "]";
        String code = ((SendAuth.Resp) resp).code;
        // User cancellation and denied authorization are reported as a cancel and never go through
        // mapErrCode.
        if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL || errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            notifyLoginCancel();
        } else {
            notifyLoginFinish(mapErrCode(errCode), errMsg, code);
        }
    }

    /**
     * Translates the SDK codes 0, -1, -2, -3, -5 and -6 to 0, 5, 4, 8, 10 and 9. Any other code,
     * such as -7, is returned unchanged.
     */
    private int mapErrCode(int wxErrCode) {
        switch (wxErrCode) {
            case 0:
                return 0;
            case -1:
                return 5;
            case -2:
                return 4;
            case -3:
                return 8;
            case -5:
                return 10;
            case -6:
                return 9;
            default:
                return wxErrCode;
        }
    }
}
