package com.tencent.qqlive.modules.vb.loginservice;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * Events of one QR login session. Every callback carries its session id.
 */
public interface QrLoginCallback {
    void onQrStatus(long sessionId, int status, int timeout, String message, Bundle extra);

    void onQrScanned(long sessionId, int errorCode);

    void onQrImage(long sessionId, int imageIndex, Bitmap qrBitmap, long imageLen);

    void onQrCancelled(long sessionId, int type);

    void onLoginStart(long sessionId, int type);

    void onQrLoginFinished(long sessionId, int errorCode, IVBLoginBaseAccountInfo accountInfo);
}
