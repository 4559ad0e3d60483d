/*
 * Receives the stages of a QR-code login task, each keyed by the task's invokeId with an error
 * code: start, bitmap ready with time stamp, expiry, scan, account update and final result.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;

public interface WrapperQrCodeListener {

    void onTaskStarted(long invokeId, int errorCode);

    void onTaskResult(long invokeId, int errorCode, int subErrorCode, String processType, Bundle data);

    void onQrCodeReady(long invokeId, int errorCode, Bitmap bitmap, long timeStamp);

    void onQrCodeExpired(long invokeId, int errorCode);

    void onQrCodeScanned(long invokeId, int errorCode);

    void onAccountUpdated(long invokeId, int errorCode, boolean bRequestServer, IVBLoginBaseAccountInfo account);

}
