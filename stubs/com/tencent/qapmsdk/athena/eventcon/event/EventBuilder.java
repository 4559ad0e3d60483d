// Replacement for QAPM's event builder (Tencent QAPM, not served): the fields of one event; its id
// is made when the builder is, and build() gives it back.
package com.tencent.qapmsdk.athena.eventcon.event;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

public class EventBuilder {
    private final String id = UUID.randomUUID().toString();
    private final JSONObject json = new JSONObject();

    public EventBuilder(String eventId) {
        put("event", eventId);
        put("id", id);
        put("time", System.currentTimeMillis());
    }

    private void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // a value JSON can't hold is left out
        }
    }

    public void setValue(int value) {
        put("value", value);
    }

    public void setLabel(String label) {
        put("label", label);
    }

    public void setTime(long time) {
        put("time", time);
    }

    public void setState(String state) {
        put("state", state);
    }

    public void setType(String type) {
        put("type", type);
    }

    public void setValues(Map<String, Integer> values) {
        put("values", new JSONObject(values));
    }

    public void setTags(Map<String, String> tags) {
        put("tags", new JSONObject(tags));
    }

    /** The record of the event as set so far. */
    public EventRecord toRecord() {
        return new EventRecord(json);
    }

    public String build() {
        return id;
    }
}
