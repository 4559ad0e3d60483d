/*
 * QR-code login session callbacks keyed by session id and type: status with extras, scan, the QR
 * bitmap with its valid time, cancel, start, and finish with account info.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.graphics.Bitmap;
import android.os.Bundle;

public interface QrLoginCallback {
    void onQrStatus(long sessionId, int type, int errorCode, String message, Bundle extra);

    void onQrScanned(long sessionId, int type);

    void onQrImage(long sessionId, int type, Bitmap qrBitmap, long validTime);

    void onQrCancelled(long sessionId, int type);

    void onLoginStart(long sessionId, int type);

    void onQrLoginFinished(long sessionId, int type, IVBLoginBaseAccountInfo accountInfo);
}
