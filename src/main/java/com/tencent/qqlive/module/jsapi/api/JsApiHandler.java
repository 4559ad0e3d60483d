/*
 * Turns JSON text sent by a page's bridge script into a call of an annotated method on one
 * BaseJsApi. handleJsMessage and handleSmttJsMessage attach the WebView, parse and check the text,
 * build a JsCallback when the call has a callbackId, and pass both to dispatch. dispatch picks the
 * best-fitting method by reflection and runs it on the main thread, inline or posted. The page
 * learns only whether the call was dispatched; the method's own answer arrives later through the
 * JsCallback.
 */
package com.tencent.qqlive.module.jsapi.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qqlive.module.jsapi.JsApiLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Runs the page's bridge calls on a {@link BaseJsApi}.
 * <p>
 * The page side is the script of {@link #getBridgeScript()}: {@code <bridge>.invoke(method, params,
 * callback)} sends {@code {"bridge", "method", "params", "callbackId"}} as JSON text through the
 * "QQLiveJavaInterface" object or, without it, through prompt(). The {@link JsApiMethod} method of
 * that name runs on the main thread; its {@link JsCallback} answers with
 * {@code <bridge>._handleMessageFromQQLive({"callbackId", "result"})}.
 * <p>
 * handle*JsMessage returns the JSON text {"code": ...}: 0 the call was dispatched, 1 no such
 * method, 100 the text is not a call of this bridge (so a plain prompt() is left to the page).
 */
public class JsApiHandler {
    private static final String TAG = "JsApiHandler";

    private static final int CODE_DISPATCHED = 0;
    private static final int CODE_NO_METHOD = 1;
    private static final int CODE_NOT_BRIDGE = 100;

    /**
     * The _native flag makes a second injection of the script return at once, so callbacks and
     * listeners already registered survive reloading the script.
     */
    private static final String BRIDGE_SCRIPT = "javascript:(function(){"
            + "if(window.BRIDGE&&window.BRIDGE._native)return;"
            + "var seq=0,callbacks={},listeners={};"
            + "function send(msg){var text=JSON.stringify(msg);"
            + "if(window.QQLiveJavaInterface&&window.QQLiveJavaInterface.invoke)"
            + "return window.QQLiveJavaInterface.invoke(text);"
            + "return prompt(text);}"
            + "window.BRIDGE={_native:true,"
            + "invoke:function(method,params,callback){"
            + "if(typeof params==='function'){callback=params;params=null;}"
            + "var msg={bridge:'BRIDGE',method:method};"
            + "if(params!==undefined&&params!==null)msg.params=params;"
            + "if(typeof callback==='function'){msg.callbackId='cb_'+(++seq);callbacks[msg.callbackId]=callback;}"
            + "return send(msg);},"
            + "on:function(name,handler){(listeners[name]=listeners[name]||[]).push(handler);},"
            + "_handleMessageFromQQLive:function(msg){"
            + "if(typeof msg==='string'){try{msg=JSON.parse(msg);}catch(e){return;}}"
            + "if(msg.callbackId){var cb=callbacks[msg.callbackId];delete callbacks[msg.callbackId];"
            + "if(cb){var r=msg.result;try{r=JSON.parse(r);}catch(e){}cb(r);}return;}"
            + "var hs=listeners[msg.name]||[];for(var i=0;i<hs.length;i++)hs[i](msg.params,msg.type);}};"
            + "})();";

    private final String bridgeName;
    private final BaseJsApi jsApi;
    /**
     * Used to move calls that arrive on a binder or WebView thread onto the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public JsApiHandler(Context context, String bridgeName, BaseJsApi jsApi) {
        this.bridgeName = bridgeName;
        this.jsApi = jsApi;
        // A context bound earlier is kept; the handler's context is used only when the BaseJsApi
        // has none.
        if (jsApi.getAttachedContext() == null) {
            jsApi.rebindAttachedContext(context);
        }
    }

    /**
     * A null WebView is ignored, so the WebView attached earlier stays in use.
     */
    public void attachWebView(android.webkit.WebView webView) {
        if (webView != null) {
            jsApi.attachWebView(webView);
        }
    }

    public void attachSmttWebView(com.tencent.smtt.sdk.WebView webView) {
        if (webView != null) {
            jsApi.attachWebView(webView);
        }
    }

    /**
     * The page-side bridge object under this handler's bridge name.
     */
    public String getBridgeScript() {
        // Replaces every occurrence, so both window.<name> and the bridge field of each message
        // carry the name that parseCall compares against.
        return BRIDGE_SCRIPT.replace("BRIDGE", bridgeName);
    }

    public String handleJsMessage(android.webkit.WebView webView, String message) {
        // The WebView is attached before parsing, so even a text that is not a bridge call updates
        // the WebView the BaseJsApi serves.
        attachWebView(webView);
        JSONObject call = parseCall(message);
        if (call == null) {
            return result(CODE_NOT_BRIDGE);
        }
        // A call without callbackId gets no JsCallback, which also steers findMethod towards a
        // method without a callback parameter.
        String callbackId = call.optString("callbackId", null);
        return dispatch(call, callbackId == null ? null : new JsCallback(webView, callbackId));
    }

    public String handleSmttJsMessage(com.tencent.smtt.sdk.WebView webView, String message) {
        attachSmttWebView(webView);
        JSONObject call = parseCall(message);
        if (call == null) {
            return result(CODE_NOT_BRIDGE);
        }
        String callbackId = call.optString("callbackId", null);
        return dispatch(call, callbackId == null ? null : new JsCallback(webView, callbackId));
    }

    /**
     * Returns null, read as "not a bridge call", for empty text, text that is not a JSON object,
     * another bridge's name, or a missing or empty method.
     */
    private JSONObject parseCall(String message) {
        if (TextUtils.isEmpty(message)) {
            return null;
        }
        try {
            JSONObject call = new JSONObject(message);
            if (bridgeName.equals(call.optString("bridge")) && !TextUtils.isEmpty(call.optString("method"))) {
                return call;
            }
        } catch (JSONException e) {
            // not a bridge call
        }
        return null;
    }

    private String dispatch(JSONObject call, final JsCallback callback) {
        final Object params = call.opt("params");
        final Method method = findMethod(call.optString("method"), params != null, callback != null);
        if (method == null) {
            JsApiLogger.info(TAG, "no js api method " + call.optString("method"));
            return result(CODE_NO_METHOD);
        }
        Runnable run = new Runnable() {
            @Override
            public void run() {
                invoke(method, params, callback);
            }
        };
        // When posted, code 0 is returned before the method runs, so it reports only that a method
        // was found.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            mainHandler.post(run);
        }
        return result(CODE_DISPATCHED);
    }

    /**
     * Among the JsApiMethod methods of that name, the one whose parameters best fit what the
     * call carries (a data parameter for params, a JsCallback for a callback).
     */
    private Method findMethod(String name, boolean hasParams, boolean hasCallback) {
        // Starting below the lowest score makes any annotated method with the name a candidate,
        // even one that fits neither part.
        Method best = null;
        int bestScore = -1;
        // getMethods lists public methods only, including inherited ones.
        for (Method method : jsApi.getClass().getMethods()) {
            if (!method.getName().equals(name) || !method.isAnnotationPresent(JsApiMethod.class)) {
                continue;
            }
            boolean takesData = false;
            boolean takesCallback = false;
            for (Class<?> type : method.getParameterTypes()) {
                if (JsCallback.class.isAssignableFrom(type)) {
                    takesCallback = true;
                } else {
                    takesData = true;
                }
            }
            // A call with params and no callback scores foo(JSONObject) 2, foo(JSONObject,
            // JsCallback) 1 and foo() 1, so the first wins; on a tie the method listed first by
            // getMethods is kept.
            int score = (takesData == hasParams ? 1 : 0) + (takesCallback == hasCallback ? 1 : 0);
            if (score > bestScore) {
                best = method;
                bestScore = score;
            }
        }
        return best;
    }

    private void invoke(Method method, Object params, JsCallback callback) {
        Class<?>[] types = method.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            // Every non-callback parameter gets the same converted params, and every JsCallback
            // parameter gets the same callback, possibly null.
            if (JsCallback.class.isAssignableFrom(types[i])) {
                args[i] = callback;
            } else {
                args[i] = convert(params, types[i]);
            }
        }
        try {
            method.invoke(jsApi, args);
        } catch (IllegalAccessException e) {
            JsApiLogger.error(TAG, e);
        } catch (InvocationTargetException e) {
            // getCause unwraps the exception thrown by the bridge method itself, so the log shows
            // its stack rather than the reflection wrapper.
            JsApiLogger.error(TAG, e.getCause());
        }
    }

    /**
     * Params of the wanted type pass as they are; otherwise a String parameter gets the JSON text,
     * and a JSONObject parameter gets it parsed: {"a":1} as a String becomes a JSONObject, while
     * "abc" fails to parse and gives null.
     */
    private static Object convert(Object params, Class<?> type) {
        // JSONObject.NULL stands for an explicit JSON null in the message and is passed on as
        // null.
        if (params == null || params == JSONObject.NULL) {
            return null;
        }
        if (type.isInstance(params)) {
            return params;
        }
        if (type == String.class) {
            return params.toString();
        }
        if (type == JSONObject.class) {
            try {
                return new JSONObject(params.toString());
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Builds the answer text read by the page, for example {"code":1} when no method was found.
     */
    private static String result(int code) {
        return "{\"code\":" + code + "}";
    }
}
