/*
 * Routes login events to listeners on the main thread: each notify method posts to a main-looper
 * handler, so callbacks run later rather than inside the notify call. Account-state events go to
 * all listeners in stateListeners. Request events go to one callback, found by login type and
 * invokeId in a per-type ListenerManager; progress events leave the entry in place and terminal
 * events remove it. The *To methods skip the lookup and deliver to a given callback. Per type, one
 * QR expiry can be pending, and dispatchDaemonDisconnects empties the managers, failing each
 * request with code 20.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 服务端事件分发
 */
class LoginEventDispatcher
{
    /**
     * Weakly held, so a state listener that is no longer referenced elsewhere stops getting events
     * without being removed.
     */
    protected ListenerList<AccountStateListener> stateListeners =
            new ListenerList<AccountStateListener>();
    
    /**
     * One ListenerManager per login type, created on first use by getManager. This map's own
     * monitor guards it and each manager's expiry task.
     */
    private HashMap<Integer, ListenerManager> managers =
            new HashMap<Integer, ListenerManager>(4);
    /**
     * All callbacks and expiry timers run on the main thread through this handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    
    /**
     * Creates and stores an empty manager the first time a type is requested, so callers always
     * get a non-null result.
     */
    private ListenerManager getManager(int type) {
        synchronized (managers) {
            ListenerManager result = managers.get(type);
            if (result == null) {
                result = new ListenerManager();
                managers.put(type, result);
            }
            return result;
        }
    }
        
    private void dispatchQrStatus(final QrLoginCallback target, final long targetRequestId,
                                  final int type, final int dispatchInvokeId, final boolean fromServer,
                                  final int errorCode, final String msg, final Bundle extraData) {
        // Nothing is posted when there is no target and no entry. The lookup is repeated on the
        // main thread because the entry may be removed, or its callback collected, before the
        // runnable runs.
        if (target != null || hasListener(type, dispatchInvokeId)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    QrLoginCallback callback = target;
                    long requestId = targetRequestId;
                    if (callback == null) {
                        // With fromServer true the entry is removed, so a server-reported status
                        // ends the request. For example, notifyQrStatus for invokeId 7 removes
                        // entry 7 and calls onQrStatus with its stored requestId; a later status
                        // for 7 delivers nothing.
                        ListenerEntry listenerEntry = findListener(type, dispatchInvokeId, fromServer);
                        if (listenerEntry != null) {
                            callback = (QrLoginCallback) listenerEntry.getListener();
                            requestId = listenerEntry.getRequestId();
                        }
                    }
                    if (callback != null) {
                        callback.onQrStatus(requestId, type, errorCode, msg, extraData);
                    }
                }
            });
        }
    }
    
    private void dispatchLogout(final LogoutCallback target, final long targetRequestId,
                                final int type, final int dispatchInvokeId, final boolean fromServer,
                                final int errorCode, final String msg) {
        if (target != null || hasListener(type, dispatchInvokeId)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LogoutCallback callback = target;
                    long requestId = targetRequestId;
                    // Same lookup as dispatchQrStatus: an explicit target wins; otherwise a
                    // server-reported logout error removes the entry and reports to its callback
                    // with the stored requestId.
                    if (callback == null) {
                        ListenerEntry listenerEntry = findListener(type, dispatchInvokeId, fromServer);
                        if (listenerEntry != null) {
                            callback = (LogoutCallback) listenerEntry.getListener();
                            requestId = listenerEntry.getRequestId();
                        }
                    }
                    if (callback != null) {
                        callback.onLogoutError(requestId, type, errorCode, msg);
                    }
                }
            });
        }
    }
    
    private void dispatchRefresh(final RefreshCallback target, final long targetRequestId,
                                 final int type, final int dispatchInvokeId, final boolean fromServer,
                                 final int errorCode, final String msg) {
        if (target != null || hasListener(type, dispatchInvokeId)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    RefreshCallback callback = target;
                    long requestId = targetRequestId;
                    // A refresh error from the server removes the entry, so onRefreshError is the
                    // last event for that invokeId.
                    if (callback == null) {
                        ListenerEntry listenerEntry = findListener(type, dispatchInvokeId, fromServer);
                        if (listenerEntry != null) {
                            callback = (RefreshCallback) listenerEntry.getListener();
                            requestId = listenerEntry.getRequestId();
                        }
                    }
                    if (callback != null) {
                        callback.onRefreshError(requestId, type, errorCode, msg);
                    }
                }
            });
        }
    }
    
    //获取invokeid对应的监听器
    protected ListenerEntry findListener(int type, int dispatchInvokeId, boolean fromServer) {
        ListenerManager manager = null;
        synchronized (managers) {
            manager = managers.get(type);
        }
        // Unlike getManager, this never creates a manager, so an unseen type yields null.
        if (manager == null) {
            return null;
        }
        // fromServer is passed as the remove flag: true takes the entry out of the manager as it
        // is read.
        return manager.getListener(dispatchInvokeId, fromServer);
    }
    
    public boolean hasListener(int type, int invokeId) {
        // Reads without removing, and may create an empty manager for the type. Returns true while
        // an entry exists, even if its callback has been collected; in that case the posted
        // runnable delivers nothing.
        ListenerManager manager = getManager(type);
        return manager.getListener(invokeId, false) != null;
    }
    
    public void addStateListener(AccountStateListener listener) {
        // Adding the same listener twice keeps a single registration; null is ignored.
        stateListeners.add(listener);
    }

    public void removeStateListener(AccountStateListener listener) {
        stateListeners.remove(listener);
    }
    
    public void addQrListener(int type, int invokeId, Object listener, long requestId) {
        // Null is rejected too, since instanceof is false for it.
        if (!(listener instanceof QrLoginCallback))
            throw new IllegalArgumentException("listener is not IVBLoginEventListener!");
        
        ListenerManager manager = getManager(type);
        // Replaces any entry already stored under this invokeId. The entry holds the callback
        // weakly, so the caller must keep its own reference for events to arrive.
        manager.putListener(invokeId, new ListenerEntry(1, listener, requestId));
    }
    
    public void addLogoutListener(int type, int invokeId, Object listener, long requestId) {
        if (!(listener instanceof LogoutCallback)) {
            throw new IllegalArgumentException("listener is not IVBLogoutEventListener!");
        }
        ListenerManager manager = getManager(type);
        // The entry's type is what dispatchDaemonDisconnect checks before failing a logout.
        manager.putListener(invokeId, new ListenerEntry(3, listener, requestId));
    }
    
    public void addRefreshListener(final int type, final int invokeId, final Object listener, final long requestId) {
        if (!(listener instanceof RefreshCallback)) {
            throw new IllegalArgumentException("listener is not IVBRefreshEventListener!");
        }
        ListenerManager manager = getManager(type);
        // The entry's type lets dispatchDaemonDisconnect report a refresh failure for this entry.
        manager.putListener(invokeId, new ListenerEntry(2, listener, requestId));
    }
    
    public void cancelExpiry(int type) {
        ListenerManager manager = getManager(type);
        synchronized(managers) {
            // The manager keeps only a weak reference to the task. While the task is queued, the
            // handler holds it, so a still-pending task can be found and removed.
            QrExpiryTask state = manager.getExpiryTask();
            if (state != null)
                handler.removeCallbacks(state);
            manager.setExpiryTask(null);
        }
    }
    
    public void scheduleExpiry(final int type, final int invokeId, long delay) {
        // A zero or negative delay schedules nothing and leaves any earlier expiry in place.
        if (delay <= 0)
            return;
        // The entry is read without removing it and must hold a live QrLoginCallback; otherwise
        // the cast below throws.
        ListenerEntry listenerEntry = findListener(type, invokeId, false);
        if (listenerEntry == null || listenerEntry.getListener() == null) {
            return;
        }
        // Keeps at most one expiry per type: a new schedule replaces the old one.
        cancelExpiry(type);
        
        // The task captures the callback and requestId now, so it still fires after the entry is
        // removed unless cancelExpiry runs first. For example, a delay of 120000 ms posts
        // onQrStatus with code 15 two minutes later.
        QrExpiryTask task = new QrExpiryTask(type, invokeId, (QrLoginCallback)listenerEntry.getListener(), listenerEntry.getRequestId());
        ListenerManager manager = getManager(type);
        synchronized(managers) {
            manager.setExpiryTask(task);
            handler.postDelayed(task, delay);
        }
    }
    
    //账号登录
    public void notifyAccountLogin(int loginType, IVBLoginBaseAccountInfo info) {
        AccountInfoTask task = new AccountInfoTask(this, loginType, info);
        // Posted to the same handler as every other event, so events posted from one thread reach
        // listeners in the order they were reported.
        handler.post(task);
    }
    
    public void notifyAccountLogout(final int type) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Built inside the runnable, so stateListeners is read when the runnable runs, not
                // when the logout was reported.
                ListenerList.Consumer<AccountStateListener> callback = new ListenerList.Consumer<AccountStateListener>() {
                    @Override
                    public void accept(AccountStateListener listener) {
                        listener.onAccountLogout(type);
                    }
                };
                stateListeners.forEach(callback);
            }
        });
    }
    
    public void notifyAccountOverdue(final int type,
            final IVBLoginBaseAccountInfo info) {
        LoginStateTask task = new LoginStateTask(this, type, info);
        handler.post(task);
    }
    
    public void notifyAccountRefresh(final int type,
            final IVBLoginBaseAccountInfo info) {
        LoginResultTask task = new LoginResultTask(this, type, info);
        handler.post(task);
    }
    
    public void notifyQrImage(final int type, final int invokeId, final Bitmap bitmap, final long validTime) {
        if (!hasListener(type, invokeId))
            return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Image, start and scanned events read the entry without removing it, so later
                // events for the same invokeId still arrive.
                ListenerEntry listenerEntry = findListener(type, invokeId, false);
                QrLoginCallback callback = null;
                // Stays -1 only when no entry is found, and in that case no callback is called.
                long requestId = -1;
                if (listenerEntry != null) {
                    callback = (QrLoginCallback) listenerEntry.getListener();
                    requestId = listenerEntry.getRequestId();
                }
                if (callback != null) {
                    callback.onQrImage(requestId, type, bitmap, validTime);
                    
                }
            }
        });
    }
    
    public void notifyQrCancelled(final int type, final int invokeId) {
        if (!hasListener(type, invokeId))
            return;
        handler.post(new java.lang.Runnable() {
            public void run() {
                // Cancelling is terminal: the entry is removed, so later events for this invokeId
                // are dropped.
                ListenerEntry listenerEntry = findListener(type, invokeId, true);
                QrLoginCallback callback = null;
                long requestId = -1;
                if (listenerEntry != null) {
                    callback = (QrLoginCallback) listenerEntry.getListener();
                    requestId = listenerEntry.getRequestId();
                }
                if (callback != null) {
                    callback.onQrCancelled(requestId, type);
                }
            }
        });
    }
    
    public void notifyQrStatus(final int type, final int invokeId, final int errorCode, final String msg, final Bundle extraData) {
        // -1 means no target and no requestId; the entry found by invokeId supplies both.
        dispatchQrStatus(null, -1, type, invokeId, true, errorCode, msg, extraData);
    }
    
    public void notifyQrStatusTo(final QrLoginCallback target, final long targetRequestId, 
            final int type,  final int errorCode, final String msg, final Bundle extraData) {
        // The given target receives the status as it is, with no entry read or removed; only a
        // null target would fall back to looking up invokeId -1.
        dispatchQrStatus(target, targetRequestId, type, -1, false, errorCode, msg, extraData);
    }
    
    public void notifyLoginStart(final int type, final int invokeId) {
        if (!hasListener(type, invokeId))
            return;
        handler.post(new java.lang.Runnable() {
            public void run() {
                ListenerEntry listenerEntry = findListener(type, invokeId, false);
                QrLoginCallback callback = null;
                long requestId = -1;
                if (listenerEntry != null) {
                    callback = (QrLoginCallback) listenerEntry.getListener();
                    requestId = listenerEntry.getRequestId();
                }
                if (callback != null) {
                    callback.onLoginStart(requestId, type);
                }
            }
        });
    }
    
    public void notifyQrLoginFinished(final int type, final int invokeId, final IVBLoginBaseAccountInfo data) {
        if (!hasListener(type, invokeId))
            return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A finished QR login removes the entry; the account data goes to the callback as
                // given.
                ListenerEntry listenerEntry = findListener(type, invokeId, true);
                QrLoginCallback callback = null;
                long requestId = -1;
                if (listenerEntry != null) {
                    callback = (QrLoginCallback) listenerEntry.getListener();
                    requestId = listenerEntry.getRequestId();
                }
                if (callback != null) {
                    callback.onQrLoginFinished(requestId, type, data);
                }
            }
        });
    }
    
    public void notifyLogoutError(int type, int invokeId, int errorCode, String errorMsg) {
        dispatchLogout(null, -1, type, invokeId, true, errorCode, errorMsg);
    }
    
    public void notifyLogoutTo(LogoutCallback target, long targetRequestId, 
            int type, int errorCode, String errorMsg) {
        // Used by dispatchDaemonDisconnect after the entry has already been removed.
        dispatchLogout(target, targetRequestId, type, -1, false, errorCode, errorMsg);
    }
    
    public void notifyLogoutStart(final int type, final int invokeId) {
        if (!hasListener(type, invokeId))
            return;
        handler.post(new java.lang.Runnable() {
            public void run() {
                // A started logout keeps the entry. Only onLogoutCompleted removes it.
                ListenerEntry listenerEntry = findListener(type, invokeId, false);
                LogoutCallback callback = null;
                long requestId = -1;
                if (listenerEntry != null) {
                    callback = (LogoutCallback) listenerEntry.getListener();
                    requestId = listenerEntry.getRequestId();
                }
                if (callback != null) {
                    callback.onLogoutStart(requestId, type);
                }
            }
        });
    }
    
    public void notifyLogoutCompleted(final int type, final int invokeId) {
        if (!hasListener(type, invokeId))
            return;
        handler.post(new java.lang.Runnable() {
            public void run() {
                ListenerEntry listenerEntry = findListener(type, invokeId, true);
                LogoutCallback callback = null;
                long requestId = -1;
                if (listenerEntry != null) {
                    callback = (LogoutCallback) listenerEntry.getListener();
                    requestId = listenerEntry.getRequestId();
                }
                if (callback != null) {
                    // requestId is the one stored with the entry when addLogoutListener ran.
                    callback.onLogoutCompleted(requestId, type);
                }
            }
        });
    }
    
    public void notifyQrScanned(final int type, final int invokeId) {
        if (!hasListener(type, invokeId))
            return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                ListenerEntry listenerEntry = findListener(type, invokeId, false);
                QrLoginCallback callback = null;
                long requestId = -1;
                if (listenerEntry != null) {
                    callback = (QrLoginCallback) listenerEntry.getListener();
                    requestId = listenerEntry.getRequestId();
                }
                if (callback != null) {
                    callback.onQrScanned(requestId, type);
                }
            }
        });
    }
    
    public void notifyRefreshError(int type, int invokeId, int errorCode, String errorMsg) {
        dispatchRefresh(null, -1, type, invokeId, true, errorCode, errorMsg);
    }
    
    public void notifyRefreshTo(RefreshCallback target, long targetRequestId, 
            int type, int errorCode, String errorMsg) {
        dispatchRefresh(target, targetRequestId, type, -1, false, errorCode, errorMsg);
    }
    
    public void notifyRefreshStart(final int type, final int invokeId) {
        if (!hasListener(type, invokeId))
            return;
        handler.post(new java.lang.Runnable() {
            public void run() {
                // A started refresh keeps the entry.
                ListenerEntry listenerEntry = findListener(type, invokeId, false);
                RefreshCallback callback = null;
                long requestId = -1;
                if (listenerEntry != null) {
                    callback = (RefreshCallback) listenerEntry.getListener();
                    requestId = listenerEntry.getRequestId();
                }
                if (callback != null) {
                    callback.onRefreshStart(requestId, type);
                }
            }
        });
    }
    
    public void notifyRefreshSucceeded(final int type, final int invokeId, final IVBLoginBaseAccountInfo data) {
        if (!hasListener(type, invokeId))
            return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A successful refresh removes the entry, as a refresh error from the server does.
                ListenerEntry listenerEntry = findListener(type, invokeId, true);
                RefreshCallback callback = null;
                long requestId = -1;
                if (listenerEntry != null) {
                    callback = (RefreshCallback) listenerEntry.getListener();
                    requestId = listenerEntry.getRequestId();
                }
                if (callback != null) {
                    callback.onRefreshSucceeded(requestId, type, data);
                }
            }
        });
    }
    //移除所有监听器，并通知它们daemon已断开
    public void dispatchDaemonDisconnects() {
        // The managers lock is held throughout. Each manager's invoke ids are copied first, so
        // entries can be removed while looping.
        synchronized (managers) {
            for (Map.Entry<Integer, ListenerManager> entry : managers.entrySet()) {
                int type = entry.getKey();
                ListenerManager manager = entry.getValue();
                ArrayList<Integer> invokeIds = manager.getInvokeIds();
                if (invokeIds != null && !invokeIds.isEmpty()) {
                    for (Integer invokeId : invokeIds) {
                        // Each entry found is removed, whether or not its callback is still alive.
                        ListenerEntry listenerEntry = manager.getListener(invokeId, true);
                        Object listener = null;
                        long requestId = -1;
                        int actionType = 0;
                        if (listenerEntry != null) {
                            listener = listenerEntry.getListener();
                            requestId = listenerEntry.getRequestId();
                            actionType = listenerEntry.getType();
                        }
                        // The failure is posted to the main thread, so callbacks run after this
                        // method has released the lock.
                        dispatchDaemonDisconnect(type, listener, actionType, requestId);
                    }
                }
            }
        }
    }
    
    private void dispatchDaemonDisconnect(int type, Object listener, int actionType, long requestId) {
        // An entry whose callback was collected is dropped without any notice.
        if (listener == null)
            return;
        
        // Both the stored action type and the callback's interface must match. For example, an
        // entry of type 2 holding a RefreshCallback gets onRefreshError with code 20 and the
        // message "daemon disconnected".
        if (actionType == 1 && listener instanceof QrLoginCallback) {
            notifyQrStatusTo((QrLoginCallback) listener, requestId, type, 20, "daemon disconnected", null);
        } else if (actionType == 2 && listener instanceof RefreshCallback) {
            notifyRefreshTo((RefreshCallback) listener, requestId, type, 20, "daemon disconnected");
        } else if (actionType == 3 && listener instanceof LogoutCallback) {
            notifyLogoutTo((LogoutCallback) listener, requestId, type, 20, "daemon disconnected");
        }
    }

    /**
     * Maps invokeId to entry for one login type. The map is guarded by its own monitor, while
     * expiryTask is read and written under the dispatcher's managers lock.
     */
    private static class ListenerManager {
        private HashMap<Integer, ListenerEntry> listeners = new HashMap<Integer, ListenerEntry>();
        private WeakReference<QrExpiryTask> expiryTask;

        /**
         * With remove true, the entry is taken out and returned, so only one caller gets the
         * callback for a terminal event.
         */
        private ListenerEntry getListener(int invokeId, boolean remove) {
            synchronized (listeners) {
                ListenerEntry listener = remove ? listeners.remove(Integer.valueOf(invokeId)) : listeners.get(Integer.valueOf(invokeId));
                Logger2.debug("ListenerManager", "getListener, invokeId:" + invokeId + " remove:" + remove + " listener:" + listener + "mListener2InvokeIdMap size:" + listeners.size());
                return listener;
            }
        }

        /**
         * Returns a copy, so callers can remove entries while iterating over it.
         */
        public ArrayList<Integer> getInvokeIds() {
            ArrayList<Integer> retList = new ArrayList<>();
            synchronized (listeners) {
                retList.addAll(listeners.keySet());
                return retList;
            }
        }

        public QrExpiryTask getExpiryTask() {
            // Null when no expiry is set, or when the task has been collected after leaving the
            // handler queue.
            return expiryTask != null ? expiryTask.get() : null;
        }

        public void setExpiryTask(QrExpiryTask task) {
            if (task == null) {
                expiryTask = null;
            } else {
                expiryTask = new WeakReference<QrExpiryTask>(task);
            }
        }

        public void putListener(int invokeId, ListenerEntry listener) {
            synchronized (listeners) {
                listeners.put(Integer.valueOf(invokeId), listener);
                Logger2.debug("ListenerManager", "setListener, mInvokeId2ListenerMap size:" + listeners.size());
            }
        }
    }
        
    /**
     * Holds the callback weakly, so storing an entry doesn't keep the caller's callback alive.
     */
    protected static class ListenerEntry<T> {
        private WeakReference<T> listener;
        private long requestId;
        // 1: 扫码登录, 2: 刷新, 3: 登出
        private int type = 0;
        
        public ListenerEntry(int type, T listener, long requestId) {
            this.listener = new WeakReference<T>(listener);
            this.requestId = requestId;
            this.type = type;
        }
        
        public long getRequestId() {
            return requestId;
        }

        public T getListener() {
            // Null once the callback has been collected; callers treat that as no listener.
            return listener != null ? listener.get() : null;
        }
        
        public int getType() {
            return type;
        }
    }
    
    /**
     * The callback is held weakly, so an expiry for a callback nobody else holds does nothing when
     * it fires.
     */
    private static class QrExpiryTask implements Runnable {
        private WeakReference<QrLoginCallback> listener;
        private long requestId;
        private int type;
        
        public QrExpiryTask(final int type, final int invokeId, QrLoginCallback listener, long requestId) {
            this.type = type;
            this.listener = new WeakReference<QrLoginCallback>(listener);
            this.requestId = requestId;
        }

        @Override
        public void run() {
            QrLoginCallback callback = listener != null ? listener.get() : null;
            if (callback != null) {
                callback.onQrStatus(requestId, type, 15,
                        "QrCode expired, need relogin", null);
            }
        }
    }
}
