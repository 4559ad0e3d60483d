package com.tencent.qqlive.module.jsapi.api;

import android.content.Context;

/**
 * The script run after the bridge script of a page: it tells the page that the bridge is
 * ready by a "QQLiveJSBridgeReady" event on document (once per page). It is the same for every
 * context.
 */
public class JsScriptProvider {

    private static final String READY_SCRIPT = "javascript:(function(){"
            + "if(window.__qqliveJsBridgeReady)return;window.__qqliveJsBridgeReady=true;"
            + "var e=document.createEvent('Events');e.initEvent('QQLiveJSBridgeReady',false,false);"
            + "document.dispatchEvent(e);})();";

    public static String getScript(Context context) {
        return READY_SCRIPT;
    }
}
