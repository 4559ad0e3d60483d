// Replacement for the OMGID SDK's id record (omgid, not served): an id with its rate, time and
// type (0 OMGID, 1 other id). Stores keep it as the JSON text of toString, which parse reads back.
package com.tencent.omgid.env;

import com.tencent.omgid.device.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OmgidRecord {
    public String id;
    private final int rate;
    private final long time;
    private final int type;

    public OmgidRecord(String id, int rate, long time, int type) {
        this.id = id;
        this.rate = rate;
        this.time = time;
        this.type = type;
    }

    public static OmgidRecord parse(String text) {
        try {
            JSONObject json = new JSONObject(text);
            return new OmgidRecord(json.optString("id", ""), json.optInt("ra"), json.optLong("tm"), json.optInt("ty"));
        } catch (JSONException e) {
            throw new IllegalArgumentException("not an id record: " + text, e);
        }
    }

    public String getId() {
        return id;
    }

    public int getRate() {
        return rate;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    /** Whether the id has the form of its type. */
    public boolean isValid() {
        return CommonUtils.isValidId(id, type, true);
    }

    /** 0 for the same id, otherwise the order of the two record times. */
    public int compare(OmgidRecord other) {
        if (id != null && id.equals(other.id)) {
            return 0;
        }
        return time >= other.time ? 1 : -1;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("ra", rate);
            json.put("tm", time);
            json.put("ty", type);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
