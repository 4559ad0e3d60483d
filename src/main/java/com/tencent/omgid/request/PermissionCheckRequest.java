/*
 * Reports which write permissions the app holds. The three helpers return 1 or 0 for system
 * settings, app-private external storage and public external storage. buildPayload sends them with
 * app and device facts as "&"-joined key=value pairs, with each "$" changed to "-".
 */
package com.tencent.omgid.request;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.tencent.omgid.OmgidManager;
import com.tencent.omgid.env.CheckResult;
import com.tencent.omgid.device.CommonUtils;
import com.tencent.omgid.device.DeviceInfo2;
import com.tencent.omgid.device.Logger2;

/**
 * 回传权限设置及读写情况
 */
public class PermissionCheckRequest extends UploadTask {
    public PermissionCheckRequest(Context c, CheckResult result){
        super(c,"check permission",result);
    }

    /**
     * Returns 0 on API 23 and up without trying. Below that it needs WRITE_SETTINGS and then
     * proves it by writing "test" under key "test" in Settings.System; any Throwable gives 0, and
     * a successful write leaves that key in place.
     */
    private int settingsPermissionStatus(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            return 0;
        }
        if(!CommonUtils.hasPermission(context, "android.permission.WRITE_SETTINGS")){
            return 0;
        }else{
            try{
                String testKey = "test";
                Settings.System.putString(context.getContentResolver(),testKey,"test");
                return 1;
            }catch (Throwable t){
                Logger2.warn("checkSettingPermission " + t.toString());
            }
            return 0;
        }
    }

    /**
     * From API 19 apps can write their own external directories without a permission, so 1 is
     * returned without checking; earlier versions need WRITE_EXTERNAL_STORAGE.
     */
    private int sdPrivatePermission(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
           return 1;
        }else{
            if(CommonUtils.hasPermission(context,"android.permission.WRITE_EXTERNAL_STORAGE")){
                return 1;
            }else{
                return 0;
            }
        }
    }
    /**
     * Only asks hasPermission; unlike the settings check, no write is attempted.
     */
    private int sdPublicPermission(){
        boolean hasPermission = CommonUtils.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
        if(hasPermission){
           return 1;
        }else{
           return 0;
        }
    }

    @Override
    public byte[] buildPayload() {
        StringBuilder payloadBuilder = new StringBuilder(200);
        payloadBuilder.append("BossId=4199");
        payloadBuilder.append("&Pwd=YOUR_BOSS_PWD");
        payloadBuilder.append("&appid=").append(OmgidManager.getAppId());
        payloadBuilder.append("&omgid=").append(getLocalId());
        payloadBuilder.append("&omgbizid=").append(getRemoteId());
        payloadBuilder.append("&model=").append((CommonUtils.sanitizeField(com.tencent.qmethod.protection.c.d_2.e())));
        payloadBuilder.append("&mf=").append(CommonUtils.sanitizeField(Build.MANUFACTURER));
        // Here os_ver uses lowercase "android" joined directly to the version.
        payloadBuilder.append("&os_ver=").append("android"+DeviceInfo2.getOsVersion());
        payloadBuilder.append("&sdk_ver=").append("2.1.13");
        payloadBuilder.append("&app_ver=").append(CommonUtils.getVersionName(context));
        payloadBuilder.append("&package_name=").append(context.getPackageName());
        payloadBuilder.append("&root=").append(CommonUtils.isDeviceRooted() ? 1 : 0);
        payloadBuilder.append("&rom=").append(CommonUtils.sanitizeField(Build.FINGERPRINT));
        payloadBuilder.append("&per_setting=").append(settingsPermissionStatus());
        payloadBuilder.append("&per_sdpri=").append(sdPrivatePermission());
        payloadBuilder.append("&per_sdpub=").append(sdPublicPermission());
        payloadBuilder.append("&_dc=").append(Math.round(Math.random() * Long.MAX_VALUE));

        String pt = payloadBuilder.toString().replaceAll("\\$", "-");
        Logger2.debug("plaintext = " + pt);
        return pt.getBytes();
    }
}
