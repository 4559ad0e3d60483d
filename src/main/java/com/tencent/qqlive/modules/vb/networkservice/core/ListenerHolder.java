/*
 * Process-wide slot for the Transport that NetworkManager hands to each task it builds.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

class ListenerHolder {
    static Transport listener;

    ListenerHolder() {
    }

    static void setListener(Transport transport) {
        listener = transport;
    }
}
