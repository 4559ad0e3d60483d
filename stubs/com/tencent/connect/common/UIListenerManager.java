// Stand-in for the QQ open SDK's listener registry (com.tencent.connect, not served), under the
// name the code spells: g = set the listener kept for a request code (null drops it). The share
// stand-in answers its listener at once, so nothing is read back from here.
package com.tencent.connect.common;

import com.tencent.tauth.IUiListener;

import java.util.HashMap;

public class UIListenerManager {
    private static final UIListenerManager instance = new UIListenerManager();
    private final HashMap<Integer, IUiListener> listeners = new HashMap<>();

    public static UIListenerManager getInstance() {
        return instance;
    }

    public synchronized void g(int requestCode, IUiListener listener) {
        if (listener == null) {
            listeners.remove(requestCode);
        } else {
            listeners.put(requestCode, listener);
        }
    }
}
