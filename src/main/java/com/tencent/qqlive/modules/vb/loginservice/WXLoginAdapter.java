/*
 * Combines WeChat app login and QR-code login behind one WXChannelCallback. It listens to both
 * handlers and forwards their events. QR start and finish go through the same methods as app
 * login, so the caller sees the same start and finish events from either path. Each handler is
 * created on first use from the config's app id and scope, then reused.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.content.Context;
import android.content.Intent;

class WXLoginAdapter implements WXFastLoginHandler.FastLoginCallback, WXQRCodeLoginHandler.QRCodeListener {
    private WXFastLoginHandler fastLogin;
    private WXQRCodeLoginHandler qrLogin;
    private WXChannelCallback callback;
    private IVBWXLoginConfig config;

    public WXLoginAdapter(IVBWXLoginConfig config) {
        this.config = config;
    }

    @Override
    public void onQRCodeGot(String url, byte[] data) {
        if (callback != null) {
            callback.onWXChannelGetQRCode(url, data);
        }
    }

    @Override
    public void onWXFastLoginStart() {
        if (this.callback != null) {
            callback.onWXChannelLoginStart();
        }
    }

    @Override
    public void onQRCodeScanned() {
        if (callback != null) {
            callback.onWXChannelQRCodeScanned();
        }
    }

    @Override
    public void onQRCodeLoginStart() {
        onWXFastLoginStart();
    }

    @Override
    public void onQRCodeLoginFinish(int retCode, String retMsg, String data) {
        onWXFastLoginFinish(retCode, retMsg, data);
    }

    @Override
    public void onWXFastLoginCancel() {
        if (this.callback != null) {
            callback.onWXChannelLoginCancel();
        }
    }

    @Override
    public void onWXFastLoginFinish(int retCode, String retMsg, String data) {
        if (this.callback != null) {
            callback.onWXChannelLoginFinish(retCode, retMsg, data);
        }
    }

    /**
     * Intents are forwarded only after startFastLogin has created the handler; before that they
     * are dropped.
     */
    public void handleIntent(Context hostContext, Intent intent) {
        if (fastLogin != null) {
            fastLogin.handleIntent(hostContext, intent);
        }
    }

    public void startFastLogin(Context hostContext) {
        Logger2.info("WXLoginChannelAdapter", "wx WXFastLogin");
        // Created once; with a null config no handler exists and the call does nothing.
        if (fastLogin == null) {
            if (config != null) {
                fastLogin = new WXFastLoginHandler(this.config.getAppID(), this.config.getScope());
                fastLogin.setListener(this);
            }
        }
        if (fastLogin != null) {
            fastLogin.doLogin(hostContext);
        }
    }

    public void startQRCodeLogin(String uuid) {
        Logger2.info("WXLoginChannelAdapter", "loginQrCode, ticket:" + uuid);
        // The handler is reused, so the app id and scope are read from the config only on first
        // use.
        if (qrLogin == null) {
            qrLogin = new WXQRCodeLoginHandler(config.getAppID(), config.getScope());
            qrLogin.setListener(this);
        }
        qrLogin.startQRCodeLogin(uuid);
    }

    /**
     * Events that arrive while no callback is set are dropped, not queued.
     */
    public void setCallback(WXChannelCallback callback) {
        this.callback = callback;
    }

    public interface WXChannelCallback {
        void onWXChannelGetQRCode(String ticket, byte[] jpgData);

        void onWXChannelQRCodeScanned();

        void onWXChannelLoginCancel();

        void onWXChannelLoginStart();

        void onWXChannelLoginFinish(int errCode, String errMsg, String code);
    }
}
