/*
 * Reads the CID registers that sysfs exposes for the two MMC block devices and packs them into a
 * JSON object. collectCidInfo calls readMmcCid and then readSdCid, and stores each result only
 * when it is non-empty, under "mmc" and "sd". Each reader returns "" when its file is missing or
 * unreadable. On an exception, each method logs it, wraps it in an OmgIdException with code 816,
 * submits an error report through UploadExecutor and still returns a usable value instead of
 * throwing.
 */
package com.tencent.omgid.device;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import org.json.JSONObject;

import com.tencent.omgid.OmgidManager;
import com.tencent.omgid.env.CheckResult;
import com.tencent.omgid.error.OmgIdException;
import com.tencent.omgid.request.ErrorReportRequest;
import com.tencent.omgid.request.UploadExecutor;

public class DeviceIdInfo {
    /**
     * Returns an empty object rather than null when neither value is present, so callers can
     * always read from it.
     */
    public static JSONObject collectCidInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            String cidEmmc = readMmcCid();
            String cidSd = readSdCid();
            // TextUtils.isEmpty treats null as empty, so a null from readLine on an empty file is
            // dropped as well.
            if (!TextUtils.isEmpty(cidEmmc)) {
                jsonObject.put("mmc", cidEmmc);
            }
            if (!TextUtils.isEmpty(cidSd)) {
                jsonObject.put("sd", cidSd);
            }
            return jsonObject;
        } catch (Throwable e) {
            Logger2.warnWithError("readCidInfo", e);
            OmgIdException exception = new OmgIdException(816, "readCidInfo " + e.toString());
            exception.setSourceError(e);
            UploadExecutor.submit(new ErrorReportRequest(OmgidManager.getContext(), exception, CheckResult.FAILED));
            return jsonObject;
        }
    }

    public static String readMmcCid() {
        String cidEmmc = "";
        try {
            File f = new File("/sys/block/mmcblk0/device/cid");
            // A missing or unreadable file is treated as "no value", not as an error, so no report
            // is sent.
            if (!f.exists() || !f.canRead()) {
                Logger2.debug("this device may has no sdcard");
                return "";
            }
            try (BufferedReader br = new BufferedReader(new FileReader(f))) {
                // Only the first line is kept; readLine may return null for an empty file.
                cidEmmc = br.readLine();
            }
            Logger2.debug("mmc cid : " + cidEmmc);
            return cidEmmc;
        } catch (Exception e) {
            Logger2.warnWithError("readMmcCid", e);
            OmgIdException exception = new OmgIdException(816, "readMmcCid " + e.toString());
            exception.setSourceError(e);
            UploadExecutor.submit(new ErrorReportRequest(OmgidManager.getContext(), exception, CheckResult.FAILED));
            // Returns "" unless the exception came after the line was read, in which case the read
            // value is returned.
            return cidEmmc;
        }
    }

    public static String readSdCid() {
        String cidSd = "";
        try {
            File f = new File("/sys/block/mmcblk1/device/cid");
            if (!f.exists() || !f.canRead()) {
                Logger2.debug("this device may has no sdcard");
                return "";
            }
            // Closing the FileReader releases the file; the BufferedReader wrapping it holds no
            // other resource.
            try (FileReader fileReader = new FileReader("/sys/block/mmcblk1/device/cid")) {
                cidSd = new BufferedReader(fileReader).readLine();
            }
            Logger2.debug("sd cid : " + cidSd);
            return cidSd;
        } catch (Exception e) {
            Logger2.warnWithError("readSdCid", e);
            OmgIdException exception = new OmgIdException(816, "readSdCid " + e.toString());
            exception.setSourceError(e);
            UploadExecutor.submit(new ErrorReportRequest(OmgidManager.getContext(), exception, CheckResult.FAILED));
            return cidSd;
        }
    }
}
