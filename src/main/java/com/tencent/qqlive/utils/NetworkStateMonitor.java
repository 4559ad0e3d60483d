/*
 * A process-wide hub for network events with two weakly held listener lists. State listeners get
 * typed state changes plus connect and disconnect calls; receiver listeners get the raw broadcast
 * intent. dispatchReceiver is package-private and is called by NetworkMonitorReceiver; the notify
 * methods are protected, so none of the event-raising methods is public. Every call runs listeners
 * synchronously on the caller's thread, and a listener with no other strong reference may be
 * collected and stop hearing events.
 */
package com.tencent.qqlive.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 网络状态监听类
 *
 */
public class NetworkStateMonitor {

    /**
     * volatile makes the double-checked creation below publish a fully built instance to other
     * threads.
     */
    private volatile static NetworkStateMonitor instance;

    private NetworkStateMonitor(){
    }

    public static NetworkStateMonitor getInstance() {
        if (instance == null) {
            // The second null check under the lock stops two threads that both saw null from
            // creating two instances.
            synchronized (NetworkStateMonitor.class) {
                if (instance == null) {
                    instance = new NetworkStateMonitor();
                }
            }
        }
        return instance;
    }

    public interface ReceiverListener {
        void onReceive(Context context, Intent intent);
    }

    public interface StateListener {
        void onStateChanged(NetworkType oldState, NetworkType newState);
        void onConnected(NetworkType state);
        void onDisconnected(NetworkType state);
    }

    private WeakListenerList<StateListener> stateListeners = new WeakListenerList<StateListener>();

    private WeakListenerList<ReceiverListener> receiverListeners = new WeakListenerList<ReceiverListener>();

    /**
     * state1 is passed as the old state and state2 as the new one, in onStateChanged's parameter
     * order.
     */
    protected void notifyStateChanged(final NetworkType state1, final NetworkType state2) {
        stateListeners.forEach(new WeakListenerList.Action<StateListener>() {
            @Override
            public void accept(StateListener listener) {
                listener.onStateChanged(state1, state2);
            }
        });
    }

    protected void notifyDisconnected(final NetworkType state) {
        stateListeners.forEach(new WeakListenerList.Action<StateListener>() {
            @Override
            public void accept(StateListener listener) {
                listener.onDisconnected(state);
            }
        });
    }

    /**
     * Called from NetworkMonitorReceiver's task after NetworkUtils has refreshed the network
     * state. Every listener gets the same context and intent objects.
     */
    void dispatchReceiver(final Context context, final Intent intent) {
        receiverListeners.forEach(new WeakListenerList.Action<ReceiverListener>() {
            @Override
            public void accept(ReceiverListener listener) {
                listener.onReceive(context, intent);
            }
        });
    }

    protected void notifyConnected(final NetworkType state) {
        stateListeners.forEach(new WeakListenerList.Action<StateListener>() {
            @Override
            public void accept(StateListener listener) {
                listener.onConnected(state);
            }
        });
    }

    public void addStateListener(StateListener listener) {
        this.stateListeners.addListener(listener);
    }

    public void addReceiverListener(ReceiverListener listener) {
        this.receiverListeners.addListener(listener);
    }
}
