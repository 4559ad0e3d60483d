/*
 * Runs the daemon-side login logic as a lazily created singleton. onCreate sets up request
 * handlers keyed by message id, a worker thread and the LoginManager callbacks; onDestroy2
 * releases the manager. An incoming request goes to dispatchRequest, which finds the handler for
 * its msgId and returns that handler's Bundle, or null for an unknown id. LoginManager reports
 * progress through the listener interfaces this class implements. Each callback packs a Bundle
 * with LoginBundleUtil and posts it under an outgoing message id to the worker thread, which
 * broadcasts it to every registered IWrapperLoginDaemonListener. The initialized flag gates each
 * request path, so a call before onCreate or after onDestroy2 gets a "not init" bundle, null, or
 * no action.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;
import com.tencent.raft.raftframework.RAApplicationContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class WrapperLoginDaemonImpl implements WrapperQrCodeListener, WrapperStatusListener,
        WrapperAuthListener, WrapperLoginCallback {
    /**
     * Double-checked locking: volatile makes a thread that reads a non-null instance also see it
     * fully constructed.
     */
    private static volatile WrapperLoginDaemonImpl instance;

    /**
     * Holds the remote listeners that clients register. All access in this class holds this list's
     * own monitor.
     */
    private RemoteCallbackList<IWrapperLoginDaemonListener> callbacks =
            new RemoteCallbackList<>();

    /**
     * Maps an incoming request msgId to its handler. registerHandlers fills it, and
     * dispatchRequest reads it, possibly from several threads at once.
     */
    private Map<Integer, DaemonRequestHandler> handlers = new ConcurrentHashMap<>();
    private LoginManager loginManager = new LoginManager();
    /**
     * Worker-thread handler that postMessage uses. It stays null until onCreate runs
     * startWorkerThread, so onCreate must run before any callback posts a message.
     */
    private Handler handler;
    /**
     * Set true by onCreate and false by onDestroy2. Every request path checks it before using
     * loginManager.
     */
    private boolean initialized = false;

    private WrapperLoginDaemonImpl() {}

    static WrapperLoginDaemonImpl getInstance() {
        if (instance == null) {
            synchronized (WrapperLoginDaemonImpl.class) {
                if (instance == null) {
                    instance = new WrapperLoginDaemonImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Delivers one outgoing message to all registered listeners on the worker thread.
     */
    private class MessageRunnable implements Runnable {
        private int msgId;
        private Bundle bundle;

        public MessageRunnable(int msgId, Bundle bundle) {
            this.msgId = msgId;
            this.bundle = bundle;
        }

        @Override
        public void run() {
            // Holding the list's monitor stops register and unregister from running mid-broadcast
            // and stops two broadcasts from overlapping, which beginBroadcast does not allow.
            synchronized (callbacks) {
                int size = callbacks.beginBroadcast();
                Logger2.info("WrapperLoginDaemonImpl","MessageRunnable run, msgId=" + msgId + " callBack size:" + size);
                // Walks the indices from size-1 down to 0; with 3 listeners it calls items 2, 1,
                // 0. A RemoteException from one listener is logged, and the remaining listeners
                // are still notified.
                for (int i = size; i > 0; i--) {
                    try {
                        callbacks.getBroadcastItem(i - 1).onResult(msgId, bundle);
                    } catch (RemoteException e) {
                        Logger2.infoWithThrowable("WrapperLoginDaemonImpl", e);
                    }
                }
                // Must pair with beginBroadcast, otherwise the next broadcast cannot begin.
                callbacks.finishBroadcast();
            }
        }
    }

    /**
     * Moves delivery to the worker thread, so the calling thread does not wait on binder calls to
     * the listeners.
     */
    private void postMessage(int msgId, Bundle bundle) {
        handler.post(new MessageRunnable(msgId, bundle));
    }

    /**
     * Answers request 5. It returns null before init; otherwise it returns the timestamp, pattern
     * and account list of the LoginSyncData that findAccount gives for the requested timestamp,
     * which is -1 when the request had none.
     */
    private Bundle buildSyncData(long timeStamp) {
        if (!isInitialized()) {
            return null;
        }
        Logger2.info("WrapperLoginDaemonImpl", "getSyncData, timestamp:" + timeStamp);
        Bundle result = new Bundle();
        // The result is used without a null check, so findAccount must return a non-null value.
        AccountStore.LoginSyncData loginSyncData =  loginManager.findAccount(timeStamp);
        LoginBundleUtil.setTimeStamp(result, loginSyncData.getTimestamp());
        LoginBundleUtil.setWrapperAccountPattern(result, loginSyncData.getPattern());
        LoginBundleUtil.setAccountList(result, loginSyncData.getAccounts());
        return result;
    }

    /**
     * Answers request 4. Before init the intent is ignored; otherwise it goes to
     * loginManager.handleWxIntent.
     */
    private void handleIntent(Intent intent) {
        if (!isInitialized()) {
            return;
        }
        loginManager.handleWxIntent(intent);
    }

    private boolean isInitialized() {
        return initialized;
    }

    /**
     * Reads a persisted counter from the KV service and skips the check if that service is
     * missing. If LoginServiceHolder has no service, it increments the counter and exits the
     * process.
     */
    private void checkMultiSwitch() {
        IVBKVService service = RAApplicationContext.getGlobalContext().getService(IVBKVService.class);
        if (service == null) {
            return;
        }
        int saveCount =
                service.getInteger("vbwrapperlogin_check_multi_switch_key_count", 0);
        // Example: stored counts 0, 1 and 2 still run the check. After three exits the stored 3
        // skips it on every later launch, because this method never resets the counter.
        if (saveCount > 2) {
            Logger2.debug("WrapperLoginDaemonImpl", "count :" + saveCount);
            return;
        }

        if (LoginServiceHolder.getService() == null) {
            Logger2.debug("WrapperLoginDaemonImpl", "write count :" + saveCount);
            saveCount++;
            service.put(
                    "vbwrapperlogin_check_multi_switch_key_count", saveCount);
            // The counter is written before System.exit, so the next launch sees the new value.
            System.exit(0);
        }
        Logger2.debug("WrapperLoginDaemonImpl", "checkSwitch finish");
    }

    /**
     * Registers only ids 0, 1, 3, 4 and 5, so any other id, including 2, makes dispatchRequest
     * return null. The early return keeps the first registrations when onCreate runs again after
     * onDestroy2.
     */
    private void registerHandlers() {
        if (!handlers.isEmpty()) {
            return;
        }
        registerHandler(3, new DaemonRequestHandler() {
            @Override
            public Bundle handle(Bundle inBundle) {
                // Missing keys default to renewType 1 and loginType -1. In getLastLoginInfo, -1
                // selects refresh2 instead of refreshing one specific type.
                int renewType = LoginBundleUtil.getRenewType(inBundle, 1);
                int loginType =
                        LoginBundleUtil.getLoginType(inBundle, -1);

                return getLastLoginInfo(loginType, renewType);
            }
        });
        // Request 1 logs out: loginType -1 uses logout2, and any other type uses logoutByType.
        registerHandler(1, new DaemonRequestHandler() {
            @Override
            public Bundle handle(Bundle inBundle) {
                int loginType =
                        LoginBundleUtil.getLoginType(inBundle, -1);
                return getLoginInfo(loginType);
            }
        });
        registerHandler(0, new DaemonRequestHandler() {
            @Override
            public Bundle handle(Bundle inBundle) {
                int loginType =
                        LoginBundleUtil.getLoginType(inBundle, -1);
                // Missing keys default to loginType -1, loginMode 0, requestWay true and
                // accountType 0. getAccountLoginInfo rejects accountType 0 with error code 20.
                int loginMode = LoginBundleUtil.getLoginMode(inBundle, 0);
                boolean requestWay =
                        LoginBundleUtil.getRequestWay(inBundle, true);
                int accountType =
                        LoginBundleUtil.getAccountType(inBundle, 0);

                return getAccountLoginInfo(loginType, loginMode, requestWay, accountType);
            }
        });
        registerHandler(4, new DaemonRequestHandler() {
            @Override
            public Bundle handle(Bundle inBundle) {
                Intent intent = LoginBundleUtil.getIntent(inBundle);
                handleIntent(intent);
                // Request 4 produces no reply bundle.
                return null;
            }
        });
        registerHandler(5, new DaemonRequestHandler() {
            @Override
            public Bundle handle(Bundle inBundle) {
                long timeStamp = LoginBundleUtil.getTimeStamp(inBundle, -1L);
                return buildSyncData(timeStamp);
            }
        });
    }

    /**
     * Passes this object in all four argument positions, so LoginManager's events reach the
     * callback methods below.
     */
    private void registerLoginCallbacks() {
        loginManager.init(this, this, this, this);
    }

    /**
     * Runs once. Because handler stays set after onDestroy2, a later onCreate reuses the same
     * thread.
     */
    private void startWorkerThread() {
        if (handler != null) {
            return;
        }
        HandlerThread handlerThread = new HandlerThread("WrapperLoginDaemonImpl");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    // invoke in binder thread
    private Bundle getAccountLoginInfo(int loginType, int loginMode, boolean requestWay,
                                       int accountType) {
        // Before init, replies with error code 20, the message "not init" and session -1.
        if (!isInitialized()) {
            return LoginBundleUtil.createAccountBundle(loginType, accountType,
                    -1L, 20, "not init", null);
        }
        LoginManager.LoginResult result;
        // accountType picks the path: 0 is an error reply, a value that intToRequestWay maps to
        // true uses login2, and anything else uses addLogin.
        if (accountType == 0) {
            return LoginBundleUtil.createAccountBundle(loginType, accountType,
                    -1L, 20, "error account type", null);
        } else if (LoginBundleUtil.intToRequestWay(accountType)) {
            result = loginManager.login2(loginType, loginMode, requestWay);
        } else {
            result = loginManager.addLogin(loginType, loginMode, requestWay);
        }

        // sessionId stays -1 when LoginManager returns no result. The reply carries only the login
        // type, the account type and this session id.
        long sessionId = -1L;
        if (result != null) {
            sessionId = result.getSessionId();
        }
        return LoginBundleUtil.createInvokeBundle(loginType, accountType, sessionId);
    }

    // invoke in binder thread
    private Bundle getLoginInfo(int loginType) {
        if (!isInitialized()) {
            return LoginBundleUtil.createAccountBundle(loginType, 0, -1L, 20, "not init", null);
        }
        LoginManager.LoginResult result;
        int accountType = 0;
        // With loginType -1, the reply reports the type and account type of the record logout2
        // returns, falling back to -1 and 1 when there is none. A specific type goes to
        // logoutByType and always replies with account type 0.
        if (loginType == -1) {
            loginType = -1;
            accountType = 1;
            result = loginManager.logout2();
            if (result != null && result.getRecord() != null) {
                loginType = result.getRecord().getLoginType();
                accountType = result.getRecord().getAccountType();
            }
        } else {
            result = loginManager.logoutByType(loginType);
        }
        long sessionId = -1L;
        if (result != null) {
            sessionId = result.getSessionId();
        }
        return LoginBundleUtil.createInvokeBundle(loginType, accountType, sessionId);
    }

    // invoke in binder thread
    private Bundle getLastLoginInfo(int loginType, int renewType) {
        if (!isInitialized()) {
            // Unlike the other not-init replies, this one always reports login type -1.
            return LoginBundleUtil.createAccountBundle(-1, 0, -1L, 20, "not init", null);
        }
        LoginManager.LoginResult result;
        int accountType;
        // A found record overrides both the type and the account type. Otherwise the -1 path falls
        // back to account type 1 and the typed path to 2. Example: if refreshByType(3, 1) returns
        // null, the reply is type 3, account type 2, session -1.
        if (loginType == -1) {
            loginType = -1;
            result = loginManager.refresh2(renewType);
            if (result != null && result.getRecord() != null) {
                loginType = result.getRecord().getLoginType();
                accountType = result.getRecord().getAccountType();
            } else {
                accountType = 1;
            }
        } else {
            result = loginManager.refreshByType(loginType, renewType);
            if (result != null && result.getRecord() != null) {
                loginType = result.getRecord().getLoginType();
                accountType = result.getRecord().getAccountType();
            } else {
                accountType = 2;
            }
        }
        long sessionId = -1L;
        if (result != null) {
            sessionId = result.getSessionId();
        }
        return LoginBundleUtil.createInvokeBundle(loginType, accountType, sessionId);
    }

    /**
     * Null handlers are skipped, and a repeated msgId replaces the earlier handler.
     */
    private void registerHandler(int msgId, DaemonRequestHandler handler) {
        if (handler == null) {
            return;
        }
        handlers.put(msgId, handler);
    }

    /**
     * Returns null both for unknown ids and for handlers that reply with nothing, so callers
     * cannot tell these two cases apart.
     */
    Bundle dispatchRequest(int msgId, Bundle bundle) {
        DaemonRequestHandler handler = handlers.get(msgId);
        if (handler != null) {
            return handler.handle(bundle);
        }
        return null;
    }

    /**
     * The multi-switch check runs first, so nothing is set up in a process it may exit. Handlers
     * and the worker thread exist before LoginManager gets its callbacks. Returns true whether or
     * not it was already initialized.
     */
    boolean onCreate(Context context) {
        Logger2.debug("WrapperLoginDaemonImpl", "onCreate, init:" + initialized);
        if (initialized) {
            return true;
        }

        checkMultiSwitch();
        registerHandlers();
        startWorkerThread();
        registerLoginCallbacks();
        initialized = true;

        return true;
    }

    /**
     * Releases the manager and clears the flag but keeps the handlers, the listeners and the
     * worker thread. Requests that follow get not-init replies, and a new onCreate initializes the
     * manager again.
     */
    void onDestroy2() {
        Logger2.debug("WrapperLoginDaemonImpl", "onDestroy()");
        if (!isInitialized()) {
            return ;
        }
        loginManager.release();
        initialized = false;
    }

    // invoke in binder thread
    void registerListener(IWrapperLoginDaemonListener listener) {
        // Null listeners are ignored, and RemoteCallbackList itself drops a listener whose process
        // dies.
        Logger2.debug("WrapperLoginDaemonImpl", "registerListener: " + listener);
        if (listener == null) {
            return;
        }
        synchronized (callbacks) {
            callbacks.register(listener);
        }
    }

    // invoke in binder thread
    void unregisterListener(IWrapperLoginDaemonListener listener) {
        Logger2.debug("WrapperLoginDaemonImpl", "unregisterListener: " + listener);
        if (listener == null) {
            return;
        }
        synchronized (callbacks) {
            callbacks.unregister(listener);
        }
    }

    /**
     * Outgoing ids: 0 scanned, 1 QR ready, 2 task started, 3 QR expired, 4 task result or account
     * updated, 5 logout start, 6 logout result, 7 refresh result, 8 refresh start, 9 bind, 10
     * state change, 11 login, 12 refresh, 13 logout. This bundle shares id 4 with onAccountUpdated
     * but has account type 0 and carries exInfo as extra data.
     */
    @Override
    public void onTaskResult(long sessionId, int loginType, int errorCode, String errorMsg, Bundle exInfo) {
        Bundle result = LoginBundleUtil.createAccountBundle(loginType,
                0, sessionId, errorCode, errorMsg,
                    null);
        LoginBundleUtil.setExData(result, exInfo);
        postMessage(4, result);
    }

    @Override
    public void onTaskStarted(long sessionId, int loginType) {
        postMessage(2, LoginBundleUtil.createAccountBundle(
                loginType, 0, sessionId, 0, "",
                null));
    }

    /**
     * Puts the Bitmap and its timeout into the bundle, so the image itself travels to every
     * listener.
     */
    @Override
    public void onQrCodeReady(long sessionId, int loginType, Bitmap bitmap, long timeout) {
        Bundle result = LoginBundleUtil.createAccountBundle(loginType,
                0, sessionId, 0,
                "", null);
        LoginBundleUtil.setQrCode(result, bitmap);
        LoginBundleUtil.setQrCodeExpireTime(result, timeout);

        postMessage(1, result);
    }

    @Override
    public void onQrCodeExpired(long sessionId, int loginType) {
        postMessage(3,
                LoginBundleUtil.createAccountBundle(loginType,
                        0, sessionId,
                        0, "", null));
    }

    @Override
    public void onQrCodeScanned(long sessionId, int loginType) {
        postMessage(0,
                LoginBundleUtil.createAccountBundle(loginType,
                        0, sessionId,
                        0, "", null));
    }

    /**
     * Account events put requestWay, converted by requestWayToInt, into the account-type slot,
     * with session -1 and a null message.
     */
    @Override
    public void onAccountLogin(int loginType, boolean requestWay,
                               IVBLoginBaseAccountInfo loginbase) {
        postMessage(11, (LoginBundleUtil.createAccountBundle(loginType,
                LoginBundleUtil.requestWayToInt(requestWay),
                -1L, 0,
                        null, loginbase)));
    }

    @Override
    public void onRefreshStart(long sessionId, int loginType, boolean requestWay) {
        postMessage(8,
                LoginBundleUtil.createAccountBundle(loginType,
                        LoginBundleUtil.requestWayToInt(requestWay), sessionId,
                        0, "", null));
    }

    @Override
    public void onRefreshSuccess(long sessionId, int loginType, boolean requestWay,
                               IVBLoginBaseAccountInfo loginbase) {
        postMessage(7,
                LoginBundleUtil.createAccountBundle(loginType,
                        LoginBundleUtil.requestWayToInt(requestWay), sessionId,
                        0, "", loginbase));

    }

    @Override
    public void onAccountUpdated(long sessionId, int loginType, boolean requestWay,
                                 IVBLoginBaseAccountInfo loginbase) {
        postMessage(4, LoginBundleUtil.createAccountBundle(loginType,
                LoginBundleUtil.requestWayToInt(requestWay), sessionId, 0,
                "", loginbase));

    }

    /**
     * Differs from the other account events by carrying code 21 instead of 0.
     */
    @Override
    public void onAccountLogout(int loginType, boolean requestWay,
                                IVBLoginBaseAccountInfo loginbase) {
        postMessage(13, LoginBundleUtil.createAccountBundle(loginType,
                LoginBundleUtil.requestWayToInt(requestWay), -1L, 21, null, loginbase));

    }

    @Override
    public void onAccountRefresh(int loginType, boolean requestWay,
                                 IVBLoginBaseAccountInfo loginbase) {
        postMessage(12, (LoginBundleUtil.createAccountBundle(loginType,
                LoginBundleUtil.requestWayToInt(requestWay),
                -1L, 0,
                        null, loginbase)));

    }

    @Override
    public void onAccountBind(int loginType, boolean requestWay,
                              IVBLoginBaseAccountInfo loginbase) {
        postMessage(9,
                (LoginBundleUtil.createAccountBundle(loginType,
                        LoginBundleUtil.requestWayToInt(requestWay),
                        -1L,
                        0, null, loginbase)));
    }

    @Override
    public void onLogoutSuccess(long sessionId, int loginType, boolean requestWay) {
        postMessage(6,
                LoginBundleUtil.createAccountBundle(loginType,
                        LoginBundleUtil.requestWayToInt(requestWay), sessionId,
                        0, "", null));

    }

    @Override
    public void onLoginStateChanged(int loginType, boolean requestWay) {
        postMessage(10,
                (LoginBundleUtil.createAccountBundle(loginType,
                        LoginBundleUtil.requestWayToInt(requestWay),
                        -1L,
                        0, null, null)));
    }

    @Override
    public void onLogoutStart(long sessionId, int loginType, boolean requestWay) {
        postMessage(5,
                LoginBundleUtil.createAccountBundle(loginType,
                        LoginBundleUtil.requestWayToInt(requestWay), sessionId,
                        0, "", null));
    }

    @Override
    public void onRefreshFailure(long taskId, int loginType, boolean requestWay, int errorcode, String errormessage) {
        // Shares message id 7 with onRefreshSuccess, but carries the given error code and message
        // instead of 0 and "".
        postMessage(7, LoginBundleUtil.createAccountBundle(loginType,
                LoginBundleUtil.requestWayToInt(requestWay), taskId, errorcode, errormessage, null));
    }

    @Override
    public void onLogoutFailure(long sessionId, int loginType, boolean requestWay, int errorcode,
                            String errormessage) {
        // Shares message id 6 with onLogoutSuccess, but carries the given error code and message.
        postMessage(6, LoginBundleUtil.createAccountBundle(loginType,
                LoginBundleUtil.requestWayToInt(requestWay), sessionId, errorcode, errormessage, null));
    }

    /**
     * No message is posted for a timeout.
     */
    @Override
    public void onTimeout() {

    }
}
