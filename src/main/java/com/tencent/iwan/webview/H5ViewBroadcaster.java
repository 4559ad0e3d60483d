/*
 * Static registry of H5BaseView instances held through a WeakListenerList; broadcast passes one
 * JsMessage to callJs on each registered view.
 */
package com.tencent.iwan.webview;

import com.tencent.qqlive.module.jsapi.api.JsMessage;
import com.tencent.qqlive.utils.WeakListenerList;

public class H5ViewBroadcaster {
    private static WeakListenerList<H5BaseView> listeners = new WeakListenerList<>();

    public static void broadcast(final JsMessage event) {
        listeners.forEach(new WeakListenerList.Action<H5BaseView>() {
            @Override
            public void accept(H5BaseView view) {
                view.callJs(event);
            }
        });
    }

    public static void register(H5BaseView view) {
        listeners.addListener(view);
    }

    public static void unregister(H5BaseView view) {
        listeners.removeListener(view);
    }
}
