/*
 * Builds the upload body that reports how one identifier fetch went, reading its error, step
 * timings and result from an OmgidDetailInfo. The constructor is protected and always passes
 * CheckResult.DETAIL_REPORT to UploadTask. Fields are joined as key=value pairs with "&", and each
 * "$" becomes "-".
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

/**
 * 统计Omgid详情
 */
public class OmgidDetailRequest extends UploadTask {
    /**
     * Read only in buildPayload; a null detail would throw there on the first field access.
     */
    private OmgidDetailInfo detail;
    protected OmgidDetailRequest(Context context, OmgidDetailInfo detail){
        super(context,"send get omgid detail", CheckResult.DETAIL_REPORT);
        this.detail = detail;
    }

    @Override
    protected byte[] buildPayload() {
        StringBuilder payloadBuilder = new StringBuilder(200);
        payloadBuilder.append("BossId=5050");
        payloadBuilder.append("&Pwd=YOUR_BOSS_PWD");
        payloadBuilder.append("&appid=").append(OmgidManager.getAppId());
        payloadBuilder.append("&omgid=").append(getLocalId());
        payloadBuilder.append("&omgbizid=").append(getRemoteId());
        payloadBuilder.append("&model=").append(CommonUtils.sanitizeField(com.tencent.qmethod.protection.c.d_2.e().replaceAll("&", "")));
        payloadBuilder.append("&mf=").append(CommonUtils.sanitizeField(Build.MANUFACTURER));
        payloadBuilder.append("&os_ver=").append("Android").append(DeviceInfo2.getOsVersion());
        payloadBuilder.append("&sdk_ver=").append("2.1.13");
        payloadBuilder.append("&app_ver=").append(CommonUtils.getVersionName(context));
        payloadBuilder.append("&op=").append(DeviceInfo2.getImsi(context));
        payloadBuilder.append("&cn=").append(NetworkUtil.getLinkedWay(context));
        payloadBuilder.append("&ct=").append(NetworkUtil.getMobileNetworkType(context));
        // Field-to-key mapping: randMs, verifyMs, requestMs and totalMs go under get_rand_time,
        // verfy_time, get_omgid_time and total_time, and errorState under error_step; key names
        // are sent exactly as written.
        payloadBuilder.append("&error_code=").append(detail.errorCode);
        // Only the message goes through sanitizeField; the numeric and code fields are appended as
        // they are.
        payloadBuilder.append("&error_msg=").append(CommonUtils.sanitizeField(detail.errorMessage));
        payloadBuilder.append("&get_rand_time=").append(detail.randMs);
        payloadBuilder.append("&verfy_time=").append(detail.verifyMs);
        payloadBuilder.append("&get_omgid_time=").append(detail.requestMs);
        payloadBuilder.append("&total_time=").append(detail.totalMs);
        payloadBuilder.append("&result=").append(detail.resultCode);
        payloadBuilder.append("&error_step=").append(detail.errorState);
        payloadBuilder.append("&_dc=").append(Math.round(Math.random() * Long.MAX_VALUE));

        String pt = payloadBuilder.toString().replaceAll("\\$", "-");
        Logger2.debug("plaintext = " + pt);
        return pt.getBytes();
    }
}
