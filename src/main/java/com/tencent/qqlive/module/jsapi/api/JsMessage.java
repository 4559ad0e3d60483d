package com.tencent.qqlive.module.jsapi.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message from the app to the page: the bridge script hands it to the page's listeners for
 * name. toString() is the JSON object the bridge script receives.
 */
public class JsMessage {
    private final String type;
    private final String name;
    private final String params;

    public JsMessage(String type, String name, String params) {
        this.type = type;
        this.name = name;
        this.params = params;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("name", name);
            json.put("params", params);
        } catch (JSONException e) {
            // put fails only for non-finite numbers
        }
        return json.toString();
    }
}
