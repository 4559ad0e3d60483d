/*
 * Singleton that holds the last known network state and passes changes on to registered listeners.
 * Monitors either hand a state directly to notifyNetworkState or call refreshNetworkState, which
 * detects it with NetworkTypeDetector. Listeners are called only when the new state differs from
 * the stored one. They are held in a weak-keyed set, so a listener that is no longer referenced
 * elsewhere can drop out without being unregistered.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

import android.content.Context;

import com.tencent.qqlive.modules.vb.networkservice.api.NetworkState;
import com.tencent.qqlive.modules.vb.networkservice.api.NetworkStateListener;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

class NetworkStateManager {
    private Set<NetworkStateListener> callbacks;
    /**
     * Starts as UNKNOWN, so the first detected state other than UNKNOWN reaches listeners.
     */
    private volatile NetworkState currentNetworkState = NetworkState.NETWORK_STATE_UNKNOWN;
    private NetworkTypeDetector networkStateDetector;

    static NetworkStateManager getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static NetworkStateManager instance = new NetworkStateManager();

        private SingletonHolder() {
        }
    }

    private NetworkStateManager() {
        this.callbacks = Collections.newSetFromMap(new WeakHashMap());
        this.networkStateDetector = new NetworkTypeDetector();
    }

    synchronized void registerCallback(NetworkStateListener networkStateListener) {
        if (networkStateListener == null) {
            LogHolder.logException("NXNetwork_Network_StateManager", "register callback is null", new IllegalArgumentException());
            return;
        }
        LogHolder.logInfo("NXNetwork_Network_StateManager", "register new callback");
        this.callbacks.add(networkStateListener);
    }

    synchronized void unregisterCallback(NetworkStateListener networkStateListener) {
        if (networkStateListener == null) {
            LogHolder.logException("NXNetwork_Network_StateManager", "unregister callback is null", new IllegalArgumentException());
            return;
        }
        LogHolder.logInfo("NXNetwork_Network_StateManager", "unregister callback ");
        this.callbacks.remove(networkStateListener);
    }

    synchronized void refreshNetworkState(Context context) {
        notifyNetworkState(networkStateDetector.getNetworkType(context));
    }

    /**
     * Listeners run synchronously on the calling thread while this object's lock is held. For
     * example, UNKNOWN then DISCONNECT notifies listeners, but a second DISCONNECT only logs.
     */
    synchronized void notifyNetworkState(NetworkState networkState) {
        if (networkState != this.currentNetworkState) {
            LogHolder.logInfo("NXNetwork_Network_StateManager", "notify network state change, curr state:" + networkState);
            this.currentNetworkState = networkState;
            for (NetworkStateListener networkStateListener : this.callbacks) {
                networkStateListener.onStateChanged(networkState);
            }
        } else {
            LogHolder.logInfo("NXNetwork_Network_StateManager", "network state not change, curr state:" + networkState);
        }
    }
}
