/*
 * Adapts the QQOpenLoginManager singleton to a QQChannelLoginListener. The constructor initializes
 * the singleton with this helper as its listener. Each of the three manager callbacks is forwarded
 * only once setListener has been called, and is dropped before that. Because init replaces the
 * singleton's listener, the most recently constructed helper receives all events.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.content.Context;

class QQChannelLoginHelper implements QQOpenLoginManager.QQLoginListener {

    public interface QQChannelLoginListener {
        void onQQChannelLoginCancel();

        void onQQChannelLoginStart();

        void onQQChannelLoginFinish(int errCode, String errMsg, QQTokenData tokenData);
    }

    private QQChannelLoginListener listener;

    public QQChannelLoginHelper(Context context, IVBQQLoginConfig qqConfig) {
        QQOpenLoginManager.getInstance().init(context, qqConfig, this);
    }

    @Override
    public void onLoginCancel() {
        if (listener != null) {
            listener.onQQChannelLoginCancel();
        }
    }

    @Override
    public void onLoginStart() {
        if (listener != null) {
            listener.onQQChannelLoginStart();
        }
    }

    @Override
    public void onLoginFinish(int errCode, String errMsg, QQTokenData tokenData) {
        if (listener != null) {
            listener.onQQChannelLoginFinish(errCode, errMsg, tokenData);
        }
    }

    /**
     * Delegates to the singleton; if init produced no client, the failure comes back through
     * onLoginFinish with code 20.
     */
    public void startQrLogin(final Context context, boolean bUseQRCode) {
        QQOpenLoginManager.getInstance().startQrLogin(context, bUseQRCode);
    }

    public void setListener(QQChannelLoginListener listener) {
        this.listener = listener;
    }
}
