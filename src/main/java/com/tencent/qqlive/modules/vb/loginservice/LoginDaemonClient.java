/*
 * Connects to the LoginDaemon service over Binder and sends it numbered requests with a Bundle,
 * either synchronously or queued for a background handler thread. The constructor starts that
 * thread and binds. The service connection publishes the daemon, registers a callback for daemon
 * events, links to binder death and then flushes queued requests. Disconnects clear the daemon and
 * are reported to the DaemonListener, which also receives daemon messages. This object's monitor
 * guards the daemon reference and the queue.
 */
package com.tencent.qqlive.modules.vb.loginservice;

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

final class LoginDaemonClient {

    /**
     * Login守护进程启动后的回调
     */
    public interface DaemonListener {
        /**
         * Login守护进程连接事件
         */
        void onDaemonConnected();
        /**
         * Login守护进程断开事件
         */
        void onDaemonDisconnected();
        /**
         * Login守护进程消息回调
         * @param msgId 消息id
         * @param bundle 消息参数
         */
        void onDaemonMessage(int msgId, Bundle bundle);
    }

    /**
     * 异步接口参数回调
     */
    public interface ResultCallback {
        /**
         * 调用结束后回调，内容由各个接口数据中定义
         * @param bundle 调用结果，守护进程未连接或调用失败时为null
         */
        void onResult(Bundle bundle);
    }

    private Context context;

    /**
     * Null while unbound or after a disconnect.
     */
    private IDaemonService daemon;
    private volatile DaemonListener listener;
    /**
     * Calls queued by invokeAsync, run in order on the handler thread once the daemon is
     * connected; they stay queued across disconnects.
     */
    private ArrayList<Runnable> pendingRunnables = new ArrayList<>();

    private Handler handler;
    private HandlerThread handlerThread;

    /**
     * Registered with the daemon on each connect; forwards every daemon event into
     * onDaemonMessage.
     */
    private ILoginDaemonListener daemonCallback = new ILoginDaemonListener.ILoginDaemonListenerStub() {
        @Override
        public void onEvent(int msgId, Bundle bundle) {
            onDaemonMessage(msgId, bundle);
        }
    };

    public LoginDaemonClient(@NonNull Context context) {
        // Keeping the application context means the binding isn't tied to the lifetime of a caller
        // such as an activity.
        this.context = context.getApplicationContext();
        // The handler must exist before any connect callback or invokeAsync posts to it.
        startHandlerThread();
        bindDaemon();
    }

    private void scheduleRunPending() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                runPendingRunnables();
            }
        });
    }

    private void onDaemonConnected(ComponentName componentName, IBinder binder) {
        Logger2.info("LoginDaemonClient", "onDaemonConnected, componentName=" + componentName);
        DaemonListener listener;
        synchronized(this) {
            // Publishing the daemon, registering the callback and linking to death all happen
            // under the lock, so invokeSync and queued calls only see the connection once it is
            // set up.
            IDaemonService loginDaemon = IDaemonService.Stub.asInterface(binder);
            daemon = loginDaemon;

            try {
                if (loginDaemon != null)
                    loginDaemon.registerCallback(daemonCallback);
                // A dying daemon process is reported through the same onDaemonDisconnected path as
                // a service disconnect.
                binder.linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        Logger2.debug("LoginDaemonClient", "binderDied, componentName=" + componentName);
                        onDaemonDisconnected(componentName);
                    }
                }, 0);
            } catch(RemoteException e) {
                e.printStackTrace();
            }
            listener = this.listener;
        }
        // The listener is called outside the lock, using the copy read inside it.
        if (listener != null)
            listener.onDaemonConnected();
        // Flushes calls queued while the daemon was disconnected.
        scheduleRunPending();
    }

    private void onDaemonDisconnected(ComponentName componentName) {
        Logger2.info("LoginDaemonClient", "onServiceDisconnected, componentName=" + componentName);
        DaemonListener listener;
        synchronized(this) {
            // With daemon cleared, invokeSync returns null, and new async calls wait in the queue
            // until the next connect.
            daemon = null;
            listener = this.listener;
        }
        if (listener != null)
            listener.onDaemonDisconnected();
    }

    private void onDaemonMessage(int msgId, Bundle bundle) {
        synchronized(this) {
            Logger2.info("LoginDaemonClient", "onDaemonMessage msgId=" + msgId
                    + ", data=" + bundle);
            DaemonListener listener = this.listener;
            // Messages without a bundle are dropped; the listener runs while this object's monitor
            // is held.
            if (bundle == null || listener == null)
                return;
            listener.onDaemonMessage(msgId, bundle);
        }
    }

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder binder) {
            onDaemonConnected(componentName, binder);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            onDaemonDisconnected(componentName);
        }
    };

    private void bindDaemon() {
        // Binding is skipped while connected; each call made while disconnected asks bindService
        // again.
        if (daemon != null)
            return;
        try {
            Intent intent = new Intent(context, LoginDaemon.class);
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch(Exception e) {
            Logger2.logThrowable("LoginDaemonClient", e);
        }
    }

    private void startHandlerThread() {
        if (handlerThread == null) {
            handlerThread  = new HandlerThread("LoginDaemonClient");
            handlerThread.start();
        }
        if (handler == null) {
            handler = new Handler(handlerThread.getLooper());
        }
    }

    private void runPendingRunnables() {
        synchronized(this) {
            // When not connected, the queue is left as it is and flushed by the scheduleRunPending
            // that follows the next connect.
            if (daemon == null)
                return;
            Logger2.info("LoginDaemonClient", " runPendingRunnable, List=" + pendingRunnables);
            while (!pendingRunnables.isEmpty()) {
                Runnable runnable = pendingRunnables.get(0);
                if (runnable != null)
                    runnable.run();
                pendingRunnables.remove(0);
            }
        }
    }

    public void invokeAsync(final int msgId, final Bundle args, final ResultCallback callback) {
        bindDaemon();
        
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Logger2.debug("LoginDaemonClient", "call pending method:" + msgId);
                // This runs inside runPendingRunnables, which already holds this monitor; the
                // reentrant lock lets invokeSync take it again. The callback gets null if the call
                // fails.
                synchronized(LoginDaemonClient.this) {
                    Bundle bundle = invokeSync(msgId, args);
                    if (callback != null)
                        callback.onResult(bundle);
                }
            }
        };

        synchronized(this) {
            pendingRunnables.add(runnable);
            Logger2.info("LoginDaemonClient", "invokeAsync pendingRunnableList.size="
                    + pendingRunnables.size() + ", pendingRunnableList=" + pendingRunnables);
        }
        // Posting to the handler thread keeps the caller from blocking on the binder call.
        scheduleRunPending();
    }

    public Bundle invokeSync(final int msgId, Bundle args) {
        bindDaemon();
        synchronized(this) {
            // Returns null when not connected or when the call throws. The binder call runs while
            // the monitor is held, so requests go to the daemon one at a time.
            if (daemon == null)
                return null;
            try {
                Bundle result;
                result = daemon.requestBundle(msgId, args);
                Logger2.debug("LoginDaemonClient", "invokeSync:" + msgId + " result:" + result);
                return result;
            } catch (Exception e) {
                Logger2.logThrowable("LoginDaemonClient", e);
            }
        }
        return null;
    }

    public void setListener(final DaemonListener listener) {
        // Not synchronized; the volatile field lets connect, disconnect and message callbacks on
        // other threads see the new listener.
        this.listener = listener;
    }

}
