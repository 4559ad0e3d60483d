package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds two kinds of listener. Global WrapperLoginCallbacks live in listeners. Per-request
 * listeners live in one bucket per login type, keyed by invokeId, and each holds the sessionId that
 * is handed back in its callbacks.
 */
class LoginListenerManager {
    // 会话状态改变监听器引用
    protected CallbackList<WrapperLoginCallback> listeners = new CallbackList<>();

    // 监听器会话列表
    private HashMap<Integer, ListenerBucket> sessions = new HashMap<>(4);

    /**
     * Every listener callback is posted to the main looper. It runs on the main thread and always
     * after the notify call has returned.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 获取或创建监听器桶
     * @param loginType 登录类型
     * @return 监听器桶
     */
    private ListenerBucket getOrCreateSession(int loginType) {
        // Get and put happen under one lock, so two threads cannot create separate buckets for the
        // same loginType.
        synchronized (sessions) {
            ListenerBucket bucket = sessions.get(loginType);
            if (bucket == null) {
                bucket = new ListenerBucket();
                sessions.put(loginType, bucket);
            }

            return bucket;
        }
    }

    /**
     * 派发断连事件
     * @param sessionId 任务Id
     */
    private void dispatchDisconnected(int loginType, boolean connected, Object listener, int listenerType, long sessionId) {
        // Null here means the record was missing or its weak reference was cleared, and no
        // callback is sent.
        if (listener == null) {
            return;
        }

        // 监听器类型: 1 二维码监听器, 2 状态监听器, 3 鉴权监听器
        switch (listenerType) {
            // The types match those set by registerLoginEvent (1), registerAccountEvent (2) and
            // registerLogoutEvent (3). A listener whose class does not fit its type is skipped
            // without a callback.
            case 1:
                if (listener instanceof WrapperQrCodeListener) {
                    // Passes invokeId -1 with an explicit listener, so there is no second lookup;
                    // the caller has already removed the record.
                    notifyLoginError((WrapperQrCodeListener) listener, sessionId, loginType, 20, "daemon disconnected", null);
                }
                break;
            case 2:
                if (listener instanceof WrapperStatusListener) {
                    notifyRefreshErrorFor((WrapperStatusListener) listener, sessionId, loginType, connected, 20, "daemon disconnected");
                }
                break;
            case 3:
                if (listener instanceof WrapperAuthListener) {
                    notifyLogoutErrorFor((WrapperAuthListener) listener, sessionId, loginType, connected, 20, "daemon disconnected");
                }
                break;
        }
    }

    /**
     * 派发二维码监听器错误回调
     * @param listener [in] 指定的监听器实例
     * @param sessionId [in] 指定的会话Id
     * @param loginType [in] 指定的登录类型
     * @param invokeId [in] 指定请求跨进程获取的Id
     * @param autoRelease [in] 是否需要自动释放
     * @param errorCode [in] 错误码
     * @param errorString 错误描述
     * @param extraDatas 附加数据
     */
    private void dispatchQrCodeError(final WrapperQrCodeListener listener, final long sessionId, final int loginType,
                           final long invokeId, final boolean autoRelease, final int errorCode, final String errorString, final Bundle extraDatas) {
        // With an explicit listener, it is called with the given sessionId and the registry is not
        // read. Only a null listener leads to a lookup by invokeId, and the post is skipped if no
        // record exists.
        if ((listener == null) && !hasListener(loginType, invokeId)) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                WrapperQrCodeListener notifyListener = listener;
                long notifyId = sessionId;
                if (notifyListener == null) {
                    // When autoRelease is true, the error consumes the record, so no further
                    // events for this invokeId are delivered.
                    ListenerRecord record = findListener(loginType, invokeId, autoRelease);
                    if (record != null) {
                        notifyListener = (WrapperQrCodeListener) record.getListener();
                        notifyId = record.getSessionId();
                    }
                }

                if (notifyListener != null) {
                    notifyListener.onTaskResult(notifyId, loginType, errorCode, errorString, extraDatas);
                }
            }
        });
    }

    /**
     * 派发鉴权监听器错误回调
     * @param listener [in] 指定的监听器实例
     * @param sessionId [in] 指定的会话Id
     * @param loginType [in] 指定的登录类型
     * @param isPass [in] 是否通过
     * @param invokeId [in] 指定请求跨进程获取的Id
     * @param autoRelease [in] 是否需要自动释放
     * @param errorCode [in] 错误码
     * @param errorString 错误描述
     */
    private void dispatchAuthError(final WrapperAuthListener listener, final long sessionId, final int loginType, final boolean isPass, final long invokeId,
                           final boolean autoRelease, final int errorCode, final String errorString) {
        if ((listener == null) && !hasListener(loginType, invokeId)) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                WrapperAuthListener notifyListener = listener;
                long notifyId = sessionId;
                if (notifyListener == null) {
                    ListenerRecord record = findListener(loginType, invokeId, autoRelease);
                    if (record != null) {
                        notifyListener = (WrapperAuthListener) record.getListener();
                        notifyId = record.getSessionId();
                    }
                }

                if (notifyListener != null) {
                    notifyListener.onLogoutFailure(notifyId, loginType, isPass, errorCode, errorString);
                }
            }
        });
    }

    /**
     * 派发状态监听器错误回调
     * @param listener [in] 指定的监听器实例
     * @param sessionId [in] 指定的会话Id
     * @param loginType [in] 指定的登录类型
     * @param isPass [in] 是否通过
     * @param invokeId [in] 指定请求跨进程获取的Id
     * @param autoRelease [in] 是否需要自动释放
     * @param errorCode [in] 错误码
     * @param errorString 错误描述
     */
    private void dispatchStatusError(final WrapperStatusListener listener, final long sessionId, final int loginType, final boolean isPass, final long invokeId,
                           final boolean autoRelease, final int errorCode, final String errorString) {
        if ((listener == null) && !hasListener(loginType, invokeId)) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                WrapperStatusListener notifyListener = listener;
                long notifyId = sessionId;
                if (notifyListener == null) {
                    ListenerRecord record = findListener(loginType, invokeId, autoRelease);
                    if (record != null) {
                        notifyListener = (WrapperStatusListener) record.getListener();
                        notifyId = record.getSessionId();
                    }
                }

                if (notifyListener != null) {
                    notifyListener.onRefreshFailure(notifyId, loginType, isPass, errorCode, errorString);
                }
            }
        });
    }

    // 监听器记录
    protected static class ListenerRecord<T> {
        private int type = 0;
        /**
         * Held weakly. If the caller keeps no other reference, the listener can be collected and
         * its events are then dropped without notice, while the record stays until removed.
         */
        private WeakReference<T> listenerRef;
        private long sessionId;

        public ListenerRecord(int type, T listener, long sessionId) {
            this.listenerRef = new WeakReference<>(listener);
            this.sessionId = sessionId;
            this.type = type;
        }

        public long getSessionId() {
            return sessionId;
        }

        public T getListener() {
            if (listenerRef != null) {
                return listenerRef.get();
            }

            return null;
        }

        public int getType() {
            return type;
        }
    }

    // 对应指定loginType的监听
    private static class ListenerBucket {
        /**
         * Keyed by invokeId, with at most one record per key.
         */
        private HashMap<Long, ListenerRecord> listeners = new HashMap<>();

        /**
         * With canRemove true the record is removed and returned; with false it is only read.
         * Returns null when no record exists.
         */
        private ListenerRecord findOrRemove(long invokeId, boolean canRemove) {
            synchronized (listeners) {
                ListenerRecord record;
                if (canRemove) {
                    record = listeners.remove(invokeId);
                } else {
                    record = listeners.get(invokeId);
                }
                Logger2.debug("ListenerManager", "getListener, invokeId:" + invokeId + " remove:" + canRemove + " listener:" + record + "mListener2InvokeIdMap size:" + listeners.size());

                return record;
            }

        }

        public ArrayList<Long> getInvokeIds() {
            ArrayList<Long> ids = new ArrayList<>();
            synchronized (listeners) {
                ids.addAll(listeners.keySet());
            }

            return ids;
        }

        public void put(long invokeId, ListenerRecord record) {
            synchronized (listeners) {
                // Replaces any record already under invokeId, and the replaced listener gets no
                // further events.
                listeners.put(invokeId, record);
                Logger2.debug("ListenerManager", "setListener, mInvokeId2ListenerMap size:" + listeners.size());
            }
        }
    }

    /**
     * Reads the bucket under the sessions lock and releases it before taking the bucket lock, so
     * the two are never held together here. Unlike hasListener, a missing session is not created.
     */
    protected ListenerRecord findListener(int loginType, long invokeId, boolean canRemove) {
        ListenerBucket bucket;
        synchronized (sessions) {
            bucket = sessions.get(loginType);
        }
        if (bucket == null) {
            return null;
        }

        return bucket.findOrRemove(invokeId, canRemove);
    }

    public boolean hasListener(int loginType, long invokeId) {
        // Even a plain check creates an empty bucket for a loginType not seen before, so the
        // sessions map gains an entry for each id queried.
        ListenerBucket bucket = getOrCreateSession(loginType);
        return bucket.findOrRemove(invokeId, false) != null;
    }

    /**
     * Null is ignored, a second add of the same instance has no effect, and the callback is held
     * weakly.
     */
    public void registerListener(WrapperLoginCallback callback) {
        listeners.add(callback);
    }

    public void unregisterListener(WrapperLoginCallback callback) {
        listeners.remove(callback);
    }

    /**
     * Stores a type 1 record. Events addressed by this invokeId cast the listener to
     * WrapperQrCodeListener, and it is held weakly, so the caller must keep it alive.
     */
    public void registerLoginEvent(int loginType, long invokeId, Object listener, long sessionId) {
        ListenerBucket bucket = getOrCreateSession(loginType);
        ListenerRecord record = new ListenerRecord<>(1, listener, sessionId);
        bucket.put(invokeId, record);
    }

    /**
     * Stores a type 3 record. Events cast the listener to WrapperAuthListener.
     */
    public void registerLogoutEvent(int loginType, long invokeId, Object listener, long sessionId) {
        ListenerBucket bucket = getOrCreateSession(loginType);
        ListenerRecord record = new ListenerRecord<>(3, listener, sessionId);
        bucket.put(invokeId, record);
    }

    /**
     * Stores a type 2 record. Events cast the listener to WrapperStatusListener.
     */
    public void registerAccountEvent(int loginType, long invokeId, Object listener, long sessionId) {
        ListenerBucket bucket = getOrCreateSession(loginType);
        ListenerRecord record = new ListenerRecord<>(2, listener, sessionId);
        bucket.put(invokeId, record);
    }

    /**
     * The callback list is read when the runnable runs, so a callback added after this call but
     * before it runs is still notified.
     */
    public void notifyAccountInfo(int loginType, boolean isMainSession, IVBLoginBaseAccountInfo account) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listeners.forEach(new CallbackList.CallbackVisitor<WrapperLoginCallback>() {
                    @Override
                    public void onVisit(WrapperLoginCallback listener) {
                        listener.onAccountLogout(loginType, isMainSession, account);
                    }
                });
            }
        });
    }

    /**
     * 通知登录状态改变
     * @param loginType 登录类型
     * @param isMainSession 是否主会话
     * @param account 账号信息
     */
    public void notifyLoginState(int loginType, boolean isMainSession, IVBLoginBaseAccountInfo account) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listeners.forEach(new CallbackList.CallbackVisitor<WrapperLoginCallback>() {
                    @Override
                    public void onVisit(WrapperLoginCallback listener) {
                        listener.onAccountBind(loginType, isMainSession, account);
                    }
                });
            }
        });
    }

    /**
     * 通知登录状态改变
     * @param loginType 登录类型
     * @param isMainSession 是否主会话
     */
    public void notifyLogout(int loginType, boolean isMainSession) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listeners.forEach(new CallbackList.CallbackVisitor<WrapperLoginCallback>() {
                    @Override
                    public void onVisit(WrapperLoginCallback listener) {
                        listener.onLoginStateChanged(loginType, isMainSession);
                    }
                });
            }
        });
    }

    public void notifyAccountUpdate(int loginType, boolean isMainSession, IVBLoginBaseAccountInfo accountInfo) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listeners.forEach(new CallbackList.CallbackVisitor<WrapperLoginCallback>() {
                    @Override
                    public void onVisit(WrapperLoginCallback listener) {
                        listener.onAccountRefresh(loginType, isMainSession, accountInfo);
                    }
                });
            }
        });
    }

    public void notifyAccountChange(int loginType, boolean isMainSession, IVBLoginBaseAccountInfo accountInfo) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listeners.forEach(new CallbackList.CallbackVisitor<WrapperLoginCallback>() {
                    @Override
                    public void onVisit(WrapperLoginCallback listener) {
                        listener.onAccountLogin(loginType, isMainSession, accountInfo);
                    }
                });
            }
        });
    }

    public void notifyAllDestroyed() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listeners.forEach(new CallbackList.CallbackVisitor<WrapperLoginCallback>() {
                    @Override
                    public void onVisit(WrapperLoginCallback listener) {
                        listener.onTimeout();
                    }
                });
            }
        });
    }

    public void notifyBitmapResult(final int loginType, final long invokeId, final Bitmap bitmap, final long timeOut) {
        // This check only avoids posting. The record is looked up again on the main thread because
        // it may be removed in between, and then nothing is delivered.
        if (!hasListener(loginType, invokeId)) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // The record must hold a WrapperQrCodeListener, as registered by
                // registerLoginEvent. Any other type makes the cast throw on the main thread.
                ListenerRecord record = findListener(loginType, invokeId, false);
                WrapperQrCodeListener notifyListener = null;
                // -1 never reaches a listener: it is kept only when no record exists, and then
                // there is no listener to call.
                long notifyId = -1;

                if (record != null) {
                    notifyListener = (WrapperQrCodeListener) record.getListener();
                    notifyId = record.getSessionId();
                }

                if (notifyListener != null) {
                    notifyListener.onQrCodeReady(notifyId, loginType, bitmap, timeOut);
                }
            }
        });
    }

    public void notifyQrCodeScanned(final int loginType, final long invokeId) {
        if (!hasListener(loginType, invokeId)) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Keeps the record, so later events for this invokeId still reach the listener.
                ListenerRecord record = findListener(loginType, invokeId, false);
                WrapperQrCodeListener notifyListener = null;
                long notifyId = -1;

                if (record != null) {
                    notifyListener = (WrapperQrCodeListener) record.getListener();
                    notifyId = record.getSessionId();
                }

                if (notifyListener != null) {
                    notifyListener.onQrCodeExpired(notifyId, loginType);
                }
            }
        });
    }

    /**
     * Lookup variant: autoRelease is true, so the record under invokeId is removed by this error.
     */
    public void notifyGlobalError(final int loginType, final long invokeId, final int errorCode, final String errorString, final Bundle extraDatas) {
        dispatchQrCodeError(null, -1, loginType, invokeId, true, errorCode, errorString, extraDatas);
    }

    /**
     * Direct variant: invokeId is -1 and autoRelease is false, so a non-null listener leaves the
     * registry untouched.
     */
    public void notifyLoginError(WrapperQrCodeListener listener, long sessionId, final int loginType, final int errorCode, final String errorString, final Bundle extraDatas) {
        dispatchQrCodeError(listener, sessionId, loginType, -1, false, errorCode, errorString, extraDatas);
    }

    public void notifyLoginCancelled(final int loginType, final long invokeId) {
        if (!hasListener(loginType, invokeId)) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // A cancel ends the login: the record is removed, so this is the last event
                // delivered for this invokeId.
                ListenerRecord record = findListener(loginType, invokeId, true);
                WrapperQrCodeListener notifyListener = null;
                long notifyId = -1;

                if (record != null) {
                    notifyListener = (WrapperQrCodeListener) record.getListener();
                    notifyId = record.getSessionId();
                }

                if (notifyListener != null) {
                    notifyListener.onQrCodeScanned(notifyId, loginType);
                }
            }
        });
    }

    public void notifyLoginAccount(final int loginType, final long invokeId, final boolean isRealLogin, final IVBLoginBaseAccountInfo accountInfo) {
        if (!hasListener(loginType, invokeId)) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Removes the record, so no later event for this invokeId is delivered.
                ListenerRecord record = findListener(loginType, invokeId, true);
                WrapperQrCodeListener notifyListener = null;
                long notifyId = -1;

                if (record != null) {
                    notifyListener = (WrapperQrCodeListener) record.getListener();
                    notifyId = record.getSessionId();
                }

                if (notifyListener != null) {
                    notifyListener.onAccountUpdated(notifyId, loginType, isRealLogin, accountInfo);
                }
            }
        });
    }

    /**
     * Lookup variant: consumes the record under invokeId.
     */
    public void notifyLogoutError(final int loginType, final boolean isPass, final long invokeId, final int errorCode, final String errorString) {
        dispatchAuthError(null, -1, loginType, isPass, invokeId, true, errorCode, errorString);
    }

    /**
     * Direct variant: with a non-null listener the registry is not touched.
     */
    public void notifyLogoutErrorFor(WrapperAuthListener listener, long sessionId, final int loginType, final boolean isPass, final int errorCode, final String errorString) {
        dispatchAuthError(listener, sessionId, loginType, isPass, -1, false, errorCode, errorString);
    }

    public void notifyLogoutStart(final int loginType, final boolean isPass, final long invokeId) {
        if (!hasListener(loginType, invokeId)) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Keeps the record, so later events for this invokeId still reach the listener.
                ListenerRecord record = findListener(loginType, invokeId, false);
                WrapperAuthListener notifyListener = null;
                long notifyId = -1;

                if (record != null) {
                    notifyListener = (WrapperAuthListener) record.getListener();
                    notifyId = record.getSessionId();
                }

                if (notifyListener != null) {
                    notifyListener.onLogoutStart(notifyId, loginType, isPass);
                }
            }
        });
    }

    public void notifyLogoutSuccess(final int loginType, final long invokeId, final boolean isAuthed) {
        if (!hasListener(loginType, invokeId)) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Removes the record, so no later event for this invokeId is delivered.
                ListenerRecord record = findListener(loginType, invokeId, true);
                WrapperAuthListener notifyListener = null;
                long notifyId = -1;

                if (record != null) {
                    notifyListener = (WrapperAuthListener) record.getListener();
                    notifyId = record.getSessionId();
                }

                if (notifyListener != null) {
                    notifyListener.onLogoutSuccess(notifyId, loginType, isAuthed);
                }
            }
        });
    }

    public void notifyLoginStart(final int loginType, final long invokeId) {
        if (!hasListener(loginType, invokeId)) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Keeps the record, so later events for this invokeId still reach the listener.
                ListenerRecord record = findListener(loginType, invokeId, false);
                WrapperQrCodeListener notifyListener = null;
                long notifyId = -1;

                if (record != null) {
                    notifyListener = (WrapperQrCodeListener) record.getListener();
                    notifyId = record.getSessionId();
                }

                if (notifyListener != null) {
                    notifyListener.onTaskStarted(notifyId, loginType);
                }
            }
        });
    }

    /**
     * Lookup variant: consumes the record under invokeId.
     */
    public void notifyRefreshError(final int loginType, final boolean isPass, final long invokeId, final int errorCode, final String errorString) {
        dispatchStatusError(null, -1, loginType, isPass, invokeId, true, errorCode, errorString);
    }

    /**
     * Direct variant: with a non-null listener the registry is not touched.
     */
    public void notifyRefreshErrorFor(WrapperStatusListener listener, final long sessionId, final int loginType, final boolean isPass, final int errorCode, final String errorString) {
        dispatchStatusError(listener, sessionId, loginType, isPass, -1, false, errorCode, errorString);
    }

    public void notifyRefreshStart(final int loginType, final boolean isPass, final long invokeId) {
        if (!hasListener(loginType, invokeId)) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Keeps the record, so later events for this invokeId still reach the listener.
                ListenerRecord record = findListener(loginType, invokeId, false);
                WrapperStatusListener notifyListener = null;
                long notifyId = -1;

                if (record != null) {
                    notifyListener = (WrapperStatusListener) record.getListener();
                    notifyId = record.getSessionId();
                }

                if (notifyListener != null) {
                    notifyListener.onRefreshStart(notifyId, loginType, isPass);
                }
            }
        });
    }

    public void notifyRefreshSuccess(final int loginType, final long invokeId, final boolean isMainSession, IVBLoginBaseAccountInfo accountInfo) {
        if (!hasListener(loginType, invokeId)) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Removes the record, so no later event for this invokeId is delivered.
                ListenerRecord record = findListener(loginType, invokeId, true);
                WrapperStatusListener notifyListener = null;
                long notifyId = -1;

                if (record != null) {
                    notifyListener = (WrapperStatusListener) record.getListener();
                    notifyId = record.getSessionId();
                }

                if (notifyListener != null) {
                    notifyListener.onRefreshSuccess(notifyId, loginType, isMainSession, accountInfo);
                }
            }
        });
    }

    /**
     * Fails every pending per-request listener in every session with error 20 "daemon
     * disconnected" and removes its record. The connected flag passed on is true only for the
     * bucket whose key equals loginType. The buckets themselves stay in the map, empty.
     */
    public void notifyAllSessions(int loginType) {
        // Lock order is sessions first, then a bucket's own lock inside findOrRemove. No path
        // takes them the other way round, and that must hold to avoid deadlock.
        synchronized (sessions) {
            for (Map.Entry<Integer, ListenerBucket> entry : sessions.entrySet()) {
                int curLoginType = entry.getKey();
                ListenerBucket bucket = entry.getValue();
                // Walk a copy of the keys, because findOrRemove(id, true) removes from the map
                // being walked.
                ArrayList<Long> invokeIds = bucket.getInvokeIds();
                if (invokeIds != null && !invokeIds.isEmpty()) {
                    boolean isConnected = loginType == curLoginType ? true : false;
                    for (Long id : invokeIds) {
                        ListenerRecord record = bucket.findOrRemove(id, true);
                        Object listener = null;
                        int listenerType = 0;
                        long sessionId = -1;
                        if (record != null) {
                            listener = record.getListener();
                            sessionId = record.getSessionId();
                            listenerType = record.getType();
                        }

                        // This only posts. The callbacks run later on the main thread, after the
                        // sessions lock is released.
                        dispatchDisconnected(curLoginType, isConnected, listener, listenerType, sessionId);
                    }
                }
            }
        }
    }
}
