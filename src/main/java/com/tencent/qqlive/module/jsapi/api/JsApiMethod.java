package com.tencent.qqlive.module.jsapi.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public method of a BaseJsApi subclass as callable from the page through the bridge,
 * under its own name. Its parameters are at most one data parameter (JSONObject or String)
 * and at most one JsCallback.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsApiMethod {
}
