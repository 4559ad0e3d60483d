/*
 * Reports how the local identifier checks came out. The constructor takes two SparseArrays of
 * check results, read below under keys 0 to 3, and gives UploadTask a null CheckResult. getLocalId
 * and getRemoteId are overridden to return the id of the first passed result in the omgid and
 * other arrays. buildPayload sends those ids with device hardware facts, one text per slot for all
 * eight slots, and a joined summary of each array.
 */
package com.tencent.omgid.request;

import android.content.Context;
import android.os.Build;
import android.util.SparseArray;

import com.tencent.omgid.OmgidManager;
import com.tencent.omgid.device.CommonUtils;
import com.tencent.omgid.device.DeviceInfo2;
import com.tencent.omgid.device.Logger2;

import org.json.JSONObject;

public class LocalCheckRequest extends UploadTask {
    /**
     * Values are cast to SecondaryCheckResult here and to PrimaryCheckResult for omgidChecks; by
     * the accessors below, key 0 is prefer, 1 setting, 2 sdpub and 3 sdpriv.
     */
    private SparseArray otherChecks;
    private SparseArray omgidChecks;
    public LocalCheckRequest(Context context, SparseArray omgidChecks,SparseArray otherChecks){
        super(context,"local check", null);
        this.omgidChecks = omgidChecks;
        this.otherChecks = otherChecks;
    }
    /**
     * i is passed to valueAt() as a position, so every stored key is visited in ascending order.
     * Returns the id of the first check with result 1, or "" when none
     * passed.
     */
    private String findPassedResult(SparseArray results){
        for (int i = 0; i < results.size(); i++) {
            // Each value must be a non-null OmgidCheckResult, or the cast or getCheckResult call
            // throws.
            OmgidCheckResult result = (OmgidCheckResult)results.valueAt(i);
            if(result.getCheckResult() == 1){
                return result.getLocalId();
            }
        }
        return "";
    }

    /**
     * Maps a result to its report text: null or 0 gives "isEmpty", 1 gives "right", and any other
     * code gives the result's local id; for example code 2 with id "abc" yields "abc".
     */
    private String describeCheck(OmgidCheckResult result){
        if(result == null){
            return "isEmpty";
        }
        switch (result.getCheckResult()){
            case 0:
                return "isEmpty";
            case 1:
                return "right";
            default:
                return result.getLocalId();
        }
    }

    private String otherCheckSummary(){
        return OmgidCheckResult.join(otherChecks);
    }

    private String omgidCheckSummary(){
        return OmgidCheckResult.join(omgidChecks);
    }

    private String otherSdpubResult(){
        // SparseArray.get returns null for a missing key, which describeCheck reports as
        // "isEmpty".
        return describeCheck((SecondaryCheckResult) otherChecks.get(2));
    }
    private String otherSdprivResult(){
        return describeCheck((SecondaryCheckResult) otherChecks.get(3));
    }
    private String otherPreferResult(){
        return describeCheck((SecondaryCheckResult) otherChecks.get(0));
    }

    private String otherSettingResult(){
        return describeCheck((SecondaryCheckResult) otherChecks.get(1));
    }

    private String omgidSdpubResult(){
        return describeCheck((PrimaryCheckResult) omgidChecks.get(2));
    }
    private String omgidSdprivResult(){
        return describeCheck((PrimaryCheckResult) omgidChecks.get(3));
    }
    private String omgidPreferResult(){
        return describeCheck((PrimaryCheckResult) omgidChecks.get(0));
    }

    private String omgidSettingResult(){
        return describeCheck((PrimaryCheckResult) omgidChecks.get(1));
    }

    /**
     * These overrides make omgid and omgbizid in the payload come from the check results; each is
     * "" when no result in its array has code 1.
     */
    @Override
    protected String getLocalId(){
        return findPassedResult(omgidChecks);
    }
    @Override
    protected String getRemoteId(){
        return findPassedResult(otherChecks);
    }

    @Override
    protected byte[] buildPayload() {
            //显式的将所有的比较结果报上去

        StringBuilder payloadBuilder = new StringBuilder(200);
        payloadBuilder.append("BossId=4200");
        payloadBuilder.append("&Pwd=YOUR_BOSS_PWD");
        payloadBuilder.append("&appid=").append(OmgidManager.getAppId());
        payloadBuilder.append("&omgid=").append(getLocalId());
        payloadBuilder.append("&omgbizid=").append(getRemoteId());
        payloadBuilder.append("&model=").append(CommonUtils.sanitizeField(com.tencent.qmethod.protection.c.d_2.e().replaceAll("&", "")));
        payloadBuilder.append("&mf=").append(CommonUtils.sanitizeField(Build.MANUFACTURER));
        payloadBuilder.append("&os_ver=").append("Android").append(DeviceInfo2.getOsVersion());
        payloadBuilder.append("&sdk_ver=").append("2.1.13");
        payloadBuilder.append("&app_ver=").append(CommonUtils.getVersionName(context));
        payloadBuilder.append("&rom=").append(CommonUtils.sanitizeField(Build.FINGERPRINT));
        payloadBuilder.append("&ram=").append(DeviceInfo2.getTotalMemoryBytes(context));
        payloadBuilder.append("&root=").append(CommonUtils.isDeviceRooted() ? 1 : 0);
        payloadBuilder.append("&free_sd=").append(DeviceInfo2.getExternalStorageInfo(context));
        payloadBuilder.append("&free_rom=").append(DeviceInfo2.getRomMemory());
        // t_sd and t_rom are always sent with empty values.
        payloadBuilder.append("&t_sd=");
        payloadBuilder.append("&t_rom=").append("");
        // optString returns "" and optInt returns 0 when the "na" or "n" key is absent, so a
        // sparse CPU object still yields fields.
        JSONObject cpuInfo = DeviceInfo2.getCpuInfo();
        String cpuSeries = cpuInfo.optString("na");
        int corenum = cpuInfo.optInt("n");
        payloadBuilder.append("&cpu_name=").append(CommonUtils.sanitizeField(cpuSeries));
        payloadBuilder.append("&cpu_num=").append(corenum);
        payloadBuilder.append("&cpu_frq=").append(DeviceInfo2.getMaxCpuFreq());
        payloadBuilder.append("&res=").append(DeviceInfo2.getScreenResolution(context));
        // Per-slot texts in setting, prefer, sdpri, sdpub order for omgid, then the same four for
        // other, followed by the two summaries from OmgidCheckResult.join.
        payloadBuilder.append("&omgid_setting=").append(omgidSettingResult());
        payloadBuilder.append("&omgid_prefer=").append(omgidPreferResult());
        payloadBuilder.append("&omgid_sdpri=").append(omgidSdprivResult());
        payloadBuilder.append("&omgid_sdpub=").append(omgidSdpubResult());
        payloadBuilder.append("&other_setting=").append(otherSettingResult());
        payloadBuilder.append("&other_prefer=").append(otherPreferResult());
        payloadBuilder.append("&other_sdpri=").append(otherSdprivResult());
        payloadBuilder.append("&other_sdpub=").append(otherSdpubResult());
        payloadBuilder.append("&omgid_check=").append(omgidCheckSummary());
        payloadBuilder.append("&other_check=").append(otherCheckSummary());
        payloadBuilder.append("&process=").append(CommonUtils.getProcessName(context));
        payloadBuilder.append("&_dc=").append(Math.round(Math.random() * Long.MAX_VALUE));

        String pt = payloadBuilder.toString().replaceAll("\\$", "-");
        Logger2.debug("plaintext = " + pt);
        return pt.getBytes();
    }
}
