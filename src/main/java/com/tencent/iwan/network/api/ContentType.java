/*
 * Request body formats, each holding a MIME type string; JSON and JSON_STREAM return the same
 * string from getValue.
 */
package com.tencent.iwan.network.api;

public enum ContentType {
    PB("application/proto;charset=UTF-8"),
    JSON("application/json;charset=UTF-8"),
    JSON_STREAM("application/json;charset=UTF-8");

    private String value;

    private ContentType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
