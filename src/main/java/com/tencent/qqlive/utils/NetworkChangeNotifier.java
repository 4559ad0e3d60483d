/*
 * A process-wide notifier that calls weakly held listeners when told the network has changed. The
 * single instance is created lazily under the class lock. Each notification is handed to
 * TaskRunner, so listeners are called from that task rather than on the caller's stack.
 */
package com.tencent.qqlive.utils;

/**
 *
 * 网络改变的事件通知, 是否真的改变由调用者决定.
 *
 */
public class NetworkChangeNotifier {

    private static NetworkChangeNotifier instance;

    private WeakListenerList<NetworkChangeListener> listeners;

    private NetworkChangeNotifier() {
        listeners = new WeakListenerList<NetworkChangeListener>();
    }

    public synchronized static NetworkChangeNotifier getInstance() {
        if (instance == null) {
            instance = new NetworkChangeNotifier();
        }
        return instance;
    }

    public void addListener(NetworkChangeListener listener) {
        listeners.addListener(listener);
    }

    /**
     * 通知网络已改变.
     */
    public void notifyNetworkChanged() {
        // The listener list is read when the task runs, not when this method is called, so a
        // listener added in between is included.
        TaskRunner.getInstance().execute(new Runnable() {
            public void run() {
                listeners.forEach(new WeakListenerList.Action<NetworkChangeListener>() {
                    @Override
                    public void accept(NetworkChangeListener listener) {
                        listener.onNetworkChanged();
                    }
                });
            }
        });
    }

    public interface NetworkChangeListener {

        /**
         * 网络环境已改变.
         */
        void onNetworkChanged();
    }
}
