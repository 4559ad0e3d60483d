/*
 * Builds the form-encoded body of an error upload. The constructor keeps the OmgIdException and
 * hands the "sendError" label and CheckResult to UploadTask, which calls the buildPayload override
 * for the bytes. The body joins key=value pairs with "&": identifiers from getLocalId and
 * getRemoteId, device and network facts, and the exception's code, message and a capped stack
 * trace. Every "$" is then turned into "-".
 */
package com.tencent.omgid.request;

import android.content.Context;
import android.os.Build;

import com.tencent.omgid.OmgidManager;
import com.tencent.omgid.env.CheckResult;
import com.tencent.omgid.device.CommonUtils;
import com.tencent.omgid.device.DeviceInfo2;
import com.tencent.omgid.device.Logger2;
import com.tencent.omgid.device.NetworkUtil;
import com.tencent.omgid.error.OmgIdException;

/**
 * 上报错误信息
 */
public class ErrorReportRequest extends UploadTask {
    private OmgIdException error;
    public ErrorReportRequest(Context c, OmgIdException e, CheckResult results){
        super(c, "sendError", results);
        error = e;
    }


    /**
     * Returns the wrapped cause's stack trace, limited by the 5000 argument to
     * getStackTraceString, or "" when there is no cause, so error_trace is still sent, only empty.
     */
    private String stackTraceText() {
        Throwable throwable = error.getSourceError();
        if (throwable != null) {
            return CommonUtils.getStackTraceString(throwable, 5000);
        } else {
            return "";
        }
    }

    @Override
    protected byte[] buildPayload() {
        StringBuilder payloadBuilder = new StringBuilder(200);
        payloadBuilder.append("BossId=4176");
        payloadBuilder.append("&Pwd=YOUR_BOSS_PWD");
        payloadBuilder.append("&appid=").append(OmgidManager.getAppId());
        payloadBuilder.append("&omgid=").append(getLocalId());
        payloadBuilder.append("&omgbizid=").append(getRemoteId());
        payloadBuilder.append("&model=").append(CommonUtils.sanitizeField(com.tencent.qmethod.protection.c.d_2.e()));
        payloadBuilder.append("&mf=").append(CommonUtils.sanitizeField(Build.MANUFACTURER));
        payloadBuilder.append("&os=").append("2");
        payloadBuilder.append("&os_ver=").append(DeviceInfo2.getOsVersion());
        payloadBuilder.append("&sdk_ver=").append("2.1.13");
        payloadBuilder.append("&rom=").append(CommonUtils.sanitizeField(Build.FINGERPRINT));
        payloadBuilder.append("&operator=").append(DeviceInfo2.getImsi(context));
        payloadBuilder.append("&cn=").append(NetworkUtil.getLinkedWay(context));
        payloadBuilder.append("&ct=").append(NetworkUtil.getMobileNetworkType(context));
        payloadBuilder.append("&jb=").append(CommonUtils.isDeviceRooted() ? 1 : 0);
        payloadBuilder.append("&error_code=").append(error.getErrorCode());
        payloadBuilder.append("&error_msg=").append(CommonUtils.sanitizeField(error.getMessage()));
        payloadBuilder.append("&error_trace=").append(CommonUtils.sanitizeField(stackTraceText()));
        // Math.random() lies in [0,1), so _dc is a random non-negative long that differs on almost
        // every call; for example 0.5 gives about 4.6e18.
        payloadBuilder.append("&_dc=").append(Math.round(Math.random() * Long.MAX_VALUE));

        // replaceAll takes a regex, so "$" must be escaped as "\\$" or it would only match the end
        // of input; getBytes() then encodes with the platform default charset.
        String pt = payloadBuilder.toString().replaceAll("\\$", "-");
        Logger2.debug("plaintext = " + pt);
        return pt.getBytes();
    }
}
