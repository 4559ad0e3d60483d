package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Binds to WrapperLoginDaemon and forwards numbered requests to it. Async requests are queued
 * until the binder is connected.
 */
final class WrapperLoginDaemonClient {
    private IWrapperLoginDaemon daemon;
    private volatile DaemonCallback daemonCallback;
    private Context context;
    private HandlerThread handlerThread;
    private Handler handler;
    private ArrayList<Runnable> pendingRunnables = new ArrayList<>();

    public interface ResultCallback {
        void onResult(final Bundle result);
    }

    public interface DaemonCallback {
        void onDisconnected();

        void onMessage(int msgId, Bundle outBundle);

        void onConnected();
    }

    public WrapperLoginDaemonClient(@NonNull Context context) {
        // Holds the application context so the long-lived binding does not keep a shorter-lived
        // context alive.
        this.context = context.getApplicationContext();

        // The handler must exist before binding, because the connection callback calls
        // schedulePendingRunnables, which posts to it.
        startHandlerThread();
        bindDaemon();
    }

    private void schedulePendingRunnables() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                runPendingRunnables();
            }
        });
    }

    private IWrapperLoginDaemonListener daemonEventCallback =
            new IWrapperLoginDaemonListener.IWrapperLoginDaemonListenerStub() {
                @Override
                public void onResult(int msgId, Bundle outBundle) {
                    onDaemonMessage(msgId, outBundle);
                }
            };

    private void onDaemonConnected(final ComponentName componentName, IBinder binder) {
        Logger2.debug("WrapperLoginDaemonClient", "onDaemonConnected, componentName=" + componentName);
        DaemonCallback callback = null;
        synchronized (WrapperLoginDaemonClient.this) {
            // asInterface gives null for a null binder. In that case no listener is registered,
            // and the queue later stays unprocessed because daemon is null.
            daemon = IWrapperLoginDaemon.IWrapperLoginDaemonStub.asInterface(binder);

            try {
                if (daemon != null) {
                    daemon.registerListener(daemonEventCallback);
                }
                // A binder death also reports a disconnect, in addition to onServiceDisconnected.
                binder.linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        Logger2.info("WrapperLoginDaemonClient", "binderDied, componentName=" + componentName);
                        onDaemonDisconnected(componentName);
                    }
                }, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            // The callback is read under the lock but invoked outside it, so its code does not run
            // while this client is locked.
            callback = daemonCallback;
        }

        if (callback != null) {
            callback.onConnected();
        }
        // Drains the requests that were queued while the daemon was not connected.
        schedulePendingRunnables();
    }

    private void onDaemonDisconnected(ComponentName componentName) {
        Logger2.debug("WrapperLoginDaemonClient", "onServiceDisconnected, componentName=" + componentName);
        DaemonCallback callback = null;
        synchronized (WrapperLoginDaemonClient.this) {
            daemon = null;
            callback = daemonCallback;
        }

        if (callback != null) {
            callback.onDisconnected();
        }
    }

    private void onDaemonMessage(int msgId, Bundle outBundle) {
        DaemonCallback callback = null;
        synchronized (WrapperLoginDaemonClient.this) {
            Logger2.info("WrapperLoginDaemonClient", "onDaemonMessage msgId=" + msgId);
            callback = daemonCallback;
            // Messages without a bundle are dropped. Unlike connect and disconnect, the callback
            // here runs while the client lock is held.
            if (outBundle != null) {
                if (callback != null) {
                    callback.onMessage(msgId, outBundle);
                }
            }
        }
    }

    private final ServiceConnection daemonConnection = new ServiceConnection() {
        /**
         * Called when a connection to the Service has been established, with
         * the <var>binder</var> of the communication channel to the
         * Service.
         *
         * <p><em>Note: If the system has started to bind your
         * client app to a service, it's possible that your app will never receive
         * this callback. Your app won't receive a callback if there's an issue with
         * the service, such as the service crashing while being created.</p>
         *
         * @param className The concrete component name of the service that has
         *                  been connected.
         *
         * @param service   The IBinder of the Service's communication channel,
         *                  which you can now make calls on.
         */
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            onDaemonConnected(className, service);
        }

        /**
         * Called when a connection to the Service has been lost.  This typically
         * happens when the process hosting the service has crashed or been killed.
         * This does <em>not</em> remove the ServiceConnection itself -- this
         * binding to the service will remain active, and you will receive a call
         * to {@link #onServiceConnected} when the Service is next running.
         *
         * @param className The concrete component name of the service whose
         *                  connection has been lost.
         */
        @Override
        public void onServiceDisconnected(ComponentName className) {
            onDaemonDisconnected(className);
        }
    };


    private void startHandlerThread() {
        if (handlerThread == null) {
            this.handlerThread = new HandlerThread("WrapperLoginDaemonClient");
            this.handlerThread.start();
        }
        if (null == handler) {
            this.handler = new Handler(this.handlerThread.getLooper());
        }
    }

    private void bindDaemon() {
        // Skips binding only while a binder is held. Otherwise every invoke call asks the system
        // to bind again.
        if (daemon != null) {
            return;
        }

        try {
            Intent intent = new Intent(context, WrapperLoginDaemon.class);
            context.bindService(intent, daemonConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception ex) {
            // Bind failures are only logged. Callers then see invokeSync return null.
            Logger2.infoWithThrowable("WrapperLoginDaemonClient", ex);
        }
    }

    // invoked in handler thread
    private void runPendingRunnables() {
        // With no daemon, the queue is left intact for the next schedulePendingRunnables after a
        // connect. Tasks run in the order they were added, each one under this lock.
        synchronized (WrapperLoginDaemonClient.this) {
            if (daemon == null) {
                return;
            }

            Logger2.debug("WrapperLoginDaemonClient", " runPendingRunnable, List=" + pendingRunnables);
            while (!pendingRunnables.isEmpty()) {
                Runnable r = pendingRunnables.get(0);
                if (r != null) {
                    r.run();
                }
                pendingRunnables.remove(0);
            }
        }
    }

    /**
     * Queues a request to run on the handler thread once connected. The callback receives null if
     * the remote call fails.
     */
    public void invokeAsync(int msgId, final Bundle params, final ResultCallback callback) {
        bindDaemon();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Logger2.info("WrapperLoginDaemonClient", "call pending method:" + msgId);
                // Re-entering the same monitor from runPendingRunnables is allowed, because Java
                // monitors are reentrant.
                synchronized (WrapperLoginDaemonClient.this) {
                    Bundle result = invokeSync(msgId, params);
                    if (callback != null) {
                        callback.onResult(result);
                    }
                }

            }
        };
        synchronized (WrapperLoginDaemonClient.this) {
            pendingRunnables.add(runnable);
            Logger2.debug("WrapperLoginDaemonClient", "invokeAsync pendingRunnableList.size=" + pendingRunnables.size() +", pendingRunnableList="+ pendingRunnables);
        }

        schedulePendingRunnables();
    }

    /**
     * Does not wait for a connection. It returns null when unbound or when the remote call throws,
     * and it runs the IPC on the caller's thread while holding the lock.
     */
    public Bundle invokeSync(int msgId, final Bundle params) {
        bindDaemon();

        synchronized (WrapperLoginDaemonClient.this) {
            if (daemon == null) {
                return null;
            }

            try {
                Bundle ret = daemon.requestBundle(msgId, params);
                Logger2.info("WrapperLoginDaemonClient", "invokeSync:" + msgId);
                return ret;
            } catch (Exception ex) {
                Logger2.infoWithThrowable("WrapperLoginDaemonClient", ex);
            }

            return null;
        }
    }

    /**
     * Not synchronised. The volatile field makes the new callback visible to the locked readers
     * above.
     */
    public void setDaemonCallback(DaemonCallback callback) {
        this.daemonCallback = callback;
    }

}
