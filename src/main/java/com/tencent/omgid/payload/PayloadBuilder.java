/*
 * Builds the JSON request body from several parts: the app id under "ad", the type 0 id record
 * under "oi", the type 1 record under "ohi", the caller's two strings, fixed -1 values for "mst"
 * and "bst", and optionally environment fields. Records come from OmgIdManager's validated read,
 * and only the first one falls back to the shared CheckResult instance. An exception stops the
 * filling, but the partly built object is still returned.
 */
package com.tencent.omgid.payload;

import android.content.Context;

import com.tencent.omgid.OmgidManager;
import com.tencent.omgid.env.CheckResult;
import com.tencent.omgid.env.EnvCollector;
import com.tencent.omgid.env.OmgidRecord;
import com.tencent.omgid.device.CommonUtils;
import com.tencent.omgid.device.Logger2;
import com.tencent.omgid.storage.OmgIdManager;

import org.json.JSONObject;

/**
 * request body 构建器
 *
 */
public class PayloadBuilder {

    protected Context context = null;
    private boolean reportEnabled;

    public PayloadBuilder(Context context, boolean reportEnabled) {
        this.context = context;
        this.reportEnabled = reportEnabled;
    }

    public JSONObject buildPayload(String ocr, String mRsaKey) {
        JSONObject payload = new JSONObject();
        try {
            CommonUtils.putString(payload, "ad", OmgidManager.getAppId());

            // 写入已有id的数据
            JSONObject jsonObject = null;
            boolean idFound = false;

            jsonObject = new JSONObject();
            // The stored type 0 record is preferred; only when it is null or invalid is
            // CheckResult.instance consulted, and that instance may itself be null.
            OmgidRecord omgidRecord = OmgIdManager.getInstance(context).readValidId(0);
            if (omgidRecord != null && omgidRecord.isValid()) {
                jsonObject.put("id", omgidRecord.getId());
                jsonObject.put("ra", omgidRecord.getRate());
                jsonObject.put("tm", omgidRecord.getTime());
                payload.put("oi", jsonObject);
                idFound = true;
            } else {
                CheckResult checkResult = CheckResult.instance;
                if (checkResult != null && checkResult.omgidItem != null && checkResult.omgidItem.isValid()) {

                    jsonObject.put("id", checkResult.omgidItem.getId());
                    jsonObject.put("ra", checkResult.omgidItem.getRate());
                    jsonObject.put("tm", checkResult.omgidItem.getTime());
                    payload.put("oi", jsonObject);
                    idFound = true;
                }
            }
            // "oi" is present in every completed payload: an empty string marks that neither
            // source had a valid id, so the field holds a string instead of an object.
            if (!idFound) {
                payload.put("oi", "");
            }

            payload.put("mst", -1);
            payload.put("bst", -1);
            payload.put("ocr", ocr);
            payload.put("otcr", mRsaKey);

            // The type 1 record has no fallback source; a null or invalid record gives an empty
            // string under "ohi".
            OmgidRecord perfRecord = OmgIdManager.getInstance(context).readValidId(1);
            JSONObject perfObj = new JSONObject();
            if (perfRecord != null && perfRecord.isValid()) {
                perfObj.put("id", perfRecord.getId());
                perfObj.put("ra", perfRecord.getRate());
                perfObj.put("tm", perfRecord.getTime());
                payload.put("ohi", perfObj);
            } else {
                payload.put("ohi", "");
            }

            // Environment fields are added into this same payload object only when reporting was
            // enabled in the constructor.
            if (reportEnabled) {
                new EnvCollector(context).encode(payload);
            }

        } catch (Throwable e) {
            // Catching Throwable means even errors from OmgIdManager or EnvCollector leave the
            // fields written so far in place, and the method still returns.
            Logger2.warnWithError("encode error.", e);
        }
        return payload;
    }
}
