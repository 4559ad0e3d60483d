// Replacement for QAPM's event record (Tencent QAPM, not served): one event as the event center
// sends it, in JSON, with the extras the center adds.
package com.tencent.qapmsdk.athena.eventcon.event;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class EventRecord {
    private final JSONObject json;

    EventRecord(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() {
        return json;
    }

    public void addExtras(Map<String, String> extras) {
        try {
            json.put("extras", new JSONObject(extras));
        } catch (JSONException e) {
            // keeps the record without them
        }
    }
}
