/*
 * Lazily built singleton that fronts a login daemon reached through LoginDaemonClient. Each of
 * login, logout and refresh takes a fresh session id, sends a typed bundle to the daemon
 * asynchronously, and then reads the invoke id in the reply: -1 means an immediate failure,
 * reported after the cached account is resynced, while any other value registers the caller's
 * callback in LoginEventDispatcher under (type, invokeId). Later progress arrives through
 * onDaemonMessage, where numeric message ids select BundleHandlers that unpack the bundle, update
 * AccountManager and notify per-session and global listeners. Daemon connects resync every
 * registered account type, and disconnects mark the cached accounts invalid. Setup runs once in
 * the constructor; if it fails, initialized stays false and the guarded methods return -1, false
 * or null.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcel;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class LoginManager implements LoginDaemonClient.DaemonListener {
    /**
     * Shared source of session ids; incrementAndGet on a counter starting at 0 yields 1 first, so
     * a real session id never equals the -1 that the public methods return on a failed
     * precondition.
     */
    private static final AtomicLong invokeCounter = new AtomicLong(0L);
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile LoginManager instance;

    /**
     * Held weakly so that an Activity passed to bindActivity can still be collected;
     * finishActivity reads it when a type 1 flow ends.
     */
    private WeakReference<Activity> activityRef;
    private AccountManager accountStore;
    private LoginDaemonClient daemonClient;
    private LoginEventDispatcher callbacks;
    /**
     * Daemon message id to handler, filled once by registerHandlers and read in onDaemonMessage.
     */
    private Map<Integer, BundleHandler> handlers;
    /**
     * Becomes true only as the last step of init, after daemonClient exists, so every
     * checkInitialized guard also ensures daemonClient is usable.
     */
    private boolean initialized;
    /**
     * The first onDaemonConnected fills the store without raising change events. Later ones, such as
     * after a reconnect, report changes.
     */
    private boolean firstSync;

    private LoginManager() {
        this.accountStore = new AccountManager();
        this.callbacks = new LoginEventDispatcher();
        this.handlers = new ConcurrentHashMap();
        this.initialized = false;
        this.firstSync = true; // NOTE: set true before the first sync
        // Context and config come from LoginConfigProvider2, so VBLoginInitializer.init has to run
        // before the first getInstance call; init is never called again for the instance that
        // getInstance keeps.
        this.init(LoginConfigProvider2.getContext(), LoginConfigProvider2.getConfig());
    }

    private void init(Context context, LoginConfigProvider config) {
        // Setup needs at least one of the QQ or WX configs; without one, setup stops and nothing
        // is registered.
        if (!checkConfig(config)) {
            return;
        }
        if (context == null) {
            Logger2.error("VBLoginCenter", "context is null");
            return;
        }

        // Handlers and account types are registered before the listener is attached, so the first
        // daemon callbacks find both in place.
        registerHandlers();
        registerAccountTypes(config);

        daemonClient = new LoginDaemonClient(context);
        daemonClient.setListener(this);

        initialized = true;
        Logger2.info("VBLoginCenter", "LoginCenter init:" + config);
    }

    private void registerAccountTypes(@NonNull LoginConfigProvider config) {
        // Type 0 is bound to the QQ account class and its CREATOR, and type 1 to the WX one; a
        // type is registered only when its config is present, and syncAllAccounts walks the
        // store's account types.
        if (config.getQqLoginConfig() != null)
            this.accountStore.registerAccountType(0, VBLoginQQAccountInfo.class, VBLoginQQAccountInfo.CREATOR);

        if (config.getWxLoginConfig() != null)
            this.accountStore.registerAccountType(1, VBLoginWXAccountInfo.class, VBLoginWXAccountInfo.CREATOR);
    }

    /**
     * The guard stops a second call from re-registering. Daemon message ids 0 to 9 map to the
     * handlers below; any other id is dropped in onDaemonMessage.
     */
    private void registerHandlers() {
        if (!this.handlers.isEmpty()) {
            return;
        }

        // Message 0 marks the start of a login session for (type, invokeId).
        registerHandler(0, new BundleHandler() {
            @Override
            public Bundle handleBundle(Bundle bundle) {
                int type = getLoginType(bundle);
                int invokeId = getInvokeId(bundle);
                onPrepareTokenStart(type, invokeId);
                // onDaemonMessage discards the returned bundle, so every handler returns null.
                return null;
            }
        });
        // Message 1 carries the QR image as bytes or as a file path, together with its expiry
        // time.
        registerHandler(1, new BundleHandler() {
            @Override
            public Bundle handleBundle(Bundle bundle) {
                int type = getLoginType(bundle);
                int invokeId = getInvokeId(bundle);
                String path = getQrCodePath(bundle);
                byte[] bytes = getQrCodeBytes(bundle);
                long expireTime = getQrCodeExpireTime(bundle);
                onGetQrCode(type, invokeId, path, bytes, expireTime);
                return null;
            }
        });
        registerHandler(2, new BundleHandler() {
            @Override
            public Bundle handleBundle(Bundle bundle) {
                int type = getLoginType(bundle);
                int invokeId = getInvokeId(bundle);
                onQRCodeScanned(type, invokeId);
                return null;
            }
        });
        // Message 3 reports that the user cancelled the login.
        registerHandler(3, new BundleHandler() {
            @Override
            public Bundle handleBundle(Bundle bundle) {
                int loginType = getLoginType(bundle);
                int invokeId = getInvokeId(bundle);
                onLoginCancel(loginType, invokeId);
                return null;
            }
        });
        registerHandler(4, new BundleHandler() {
            @Override
            public Bundle handleBundle(Bundle bundle) {
                int type = getLoginType(bundle);
                int invokeId = getInvokeId(bundle);
                onPrepareTokenFinish(type, invokeId);
                return null;
            }
        });
        // Message 5 ends a login and may carry an account parcel, an error code and message, and
        // extra data.
        registerHandler(5, new BundleHandler() {
            @Override
            public Bundle handleBundle(Bundle bundle) {
                int type = getLoginType(bundle);
                int errcode = BundleHandler.getErrorCode(bundle);
                String errmsg = BundleHandler.getErrorMessage(bundle);
                int invokeId = getInvokeId(bundle);
                Bundle exData = getExData(bundle);

                VBLoginAccountInfo account = null;
                // The parcel is decoded with the creator registered for this type and then
                // recycled; when no parcel is present, the null account is still passed on and
                // stored.
                Parcel parcel = BundleHandler.getAccountParcel(bundle);
                if (parcel != null) {
                    account = accountStore.readAccount(type, parcel);
                    parcel.recycle();
                }
                onRequestLoginFinish(type, invokeId, errcode, errmsg, account, exData);
                return null;
            }
        });
        // Message 6 ends a logout; it decodes the account the same way as message 5.
        registerHandler(6, new BundleHandler() {
            @Override
            public Bundle handleBundle(Bundle bundle) {
                int type = getLoginType(bundle);
                int errcode = BundleHandler.getErrorCode(bundle);
                String errmsg = BundleHandler.getErrorMessage(bundle);
                int invokeId = getInvokeId(bundle);

                VBLoginAccountInfo account = null;
                Parcel parcel = BundleHandler.getAccountParcel(bundle);
                if (parcel != null) {
                    account = accountStore.readAccount(type, parcel);
                    parcel.recycle();
                }
                onRequestLogoutFinish(type, invokeId, errcode, errmsg, account);
                return null;
            }
        });
        // Message 7 ends a refresh; it decodes the account the same way as message 5.
        registerHandler(7, new BundleHandler() {
            @Override
            public Bundle handleBundle(Bundle bundle) {
                int type = getLoginType(bundle);
                int errcode = BundleHandler.getErrorCode(bundle);
                String errmsg = BundleHandler.getErrorMessage(bundle);
                int invokeId = getInvokeId(bundle);

                VBLoginAccountInfo account = null;
                Parcel parcel = BundleHandler.getAccountParcel(bundle);
                if (parcel != null) {
                    account = accountStore.readAccount(type, parcel);
                    parcel.recycle();
                }
                onRequestRefreshFinish(type, invokeId, errcode, errmsg, account);
                return null;
            }
        });
        // Messages 8 and 9 mark the start of a refresh and of a logout.
        registerHandler(8, new BundleHandler() {
            @Override
            public Bundle handleBundle(Bundle bundle) {
                int type = getLoginType(bundle);
                int invokeId = getInvokeId(bundle);
                onRequestRefreshStart(type, invokeId);
                return null;
            }
        });
        registerHandler(9, new BundleHandler() {
            @Override
            public Bundle handleBundle(Bundle bundle) {
                int type = getLoginType(bundle);
                int invokeId = getInvokeId(bundle);
                onRequestLogoutStart(type, invokeId);
                return null;
            }
        });
    }

    /**
     * Always tagged as type 1 and sent as daemon call 4 with no result callback, so the outcome
     * arrives only through later daemon messages.
     */
    private void forwardIntent(Intent intent) {
        Bundle bundle = createTypeBundle(1);
        bundle.putParcelable("intent", intent);
        daemonClient.invokeAsync(4, bundle, null);
    }

    /**
     * Daemon call 1. An invoke id of -1, including the case of a null reply bundle, means the
     * daemon did not start a session: the error code defaults to 20, the account is resynced
     * without raising change events, and the callback is answered at once. Otherwise the callback
     * waits under (type, invokeId) for messages 9 and 6.
     */
    private void requestLogout(final int type, final LogoutCallback callback, final long sessionId) {
        Bundle bundle = createTypeBundle(type);
        this.daemonClient.invokeAsync(1, bundle, new LoginDaemonClient.ResultCallback() {
            @Override
            public void onResult(Bundle bundle) {
                int invokeId = getInvokeId(bundle);
                if (invokeId == -1) {
                    int errCode = getErrorCode(bundle, 20);
                    String errmsg = getErrorMessage(bundle);
                    // 同步账号
                    syncAccount(type, false);
                    callbacks.notifyLogoutTo(callback, sessionId, type, errCode, errmsg);
                } else {
                    callbacks.addLogoutListener(type, invokeId, callback, sessionId);
                }
            }
        });
    }

    /**
     * Daemon call 0 carrying the QR and request-way flags; an accepted session is keyed by
     * invokeId for messages 0 to 5, and a rejected one is reported as a QR status with null extra
     * data.
     */
    private void requestLogin(final int type, boolean useQrCode, boolean requestWay, final QrLoginCallback callback, final long sessionId) {
        Bundle bundle = createTypeBundle(type);
        bundle.putBoolean("use_qr_code", useQrCode);
        bundle.putBoolean("request_way", requestWay);

        this.daemonClient.invokeAsync(0, bundle, new LoginDaemonClient.ResultCallback() {
            @Override
            public void onResult(Bundle bundle) {
                int invokeId = getInvokeId(bundle);
                if (invokeId == -1) {
                    int errCode = getErrorCode(bundle, 20);
                    String errmsg = getErrorMessage(bundle);
                    // 同步账号
                    syncAccount(type, false);
                    callbacks.notifyQrStatusTo(callback, sessionId, type, errCode, errmsg, null);
                } else {
                    callbacks.addQrListener(type, invokeId, callback, sessionId);
                }
            }
        });
    }

    /**
     * Daemon call 3 with renew_type; an accepted session waits for messages 8 and 7, following the
     * same -1 rule as requestLogout.
     */
    private void requestRefresh(final int type, int renewType, final RefreshCallback callback, final long sessionId) {
        Bundle bundle = createTypeBundle(type);
        bundle.putInt("renew_type", renewType);

        this.daemonClient.invokeAsync(3, bundle, new LoginDaemonClient.ResultCallback() {
            @Override
            public void onResult(Bundle bundle) {
                int invokeId = getInvokeId(bundle);
                if (invokeId == -1) {
                    int errCode = getErrorCode(bundle, 20);
                    String errmsg = getErrorMessage(bundle);
                    // 同步账号
                    syncAccount(type, false);
                    callbacks.notifyRefreshTo(callback, sessionId, type, errCode, errmsg);
                } else {
                    callbacks.addRefreshListener(type, invokeId, callback, sessionId);
                }
            }
        });
    }

    /**
     * The valid flag is set by a successful syncAccount and cleared for all types on daemon
     * disconnect.
     */
    private boolean isStoredType(int accountType) {
        return accountStore.isAccountValid(accountType);
    }

    private Bundle createTypeBundle(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("login_type", type);
        return bundle;
    }

    private static long nextSessionId() {
        return invokeCounter.incrementAndGet();
    }

    private void onLoginCancel(int type, int invokeId) {
        Logger2.info("VBLoginCenter", "onLoginCancel, type:" + type);
        // Only type 1 flows finish the bound Activity; any pending QR expiry is cancelled before
        // listeners hear of the cancel.
        if (type == 1) {
            finishActivity();
        }
        cancelQrExpiry(type);
        callbacks.notifyQrCancelled(type, invokeId);
    }

    private void onPrepareTokenFinish(int type, int invokeId) {
        Logger2.info("VBLoginCenter", "onPrepareTokenFinish, type:" + type + " invokeId:" + invokeId);
        if (type == 1) {
            finishActivity();
        }
    }

    private void onGetQrCode(final int type, final int invokeId, final String path, final byte[] bytes, final long expireTime) {
        Logger2.info("VBLoginCenter", "onGetQRCode, type:" + type + " path:" + path + " bytes:" + bytes);
        // 根据 invokeId 校验当前对话是否有效
        if (!callbacks.hasListener(type, invokeId)) {
            return;
        }

        // Decoding runs on the executor from TaskExecutorHolder, which VBLoginDependencies must
        // have installed first.
        TaskExecutorHolder.execute(new Runnable() {
            @Override
            public void run() {

                Bitmap bitmap;
                // Inline bytes take precedence over the file path; an empty array or empty path
                // counts as absent, and if neither is given the session gets error 20.
                if (bytes != null && bytes.length > 0) {
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } else if (path != null && path.length() > 0) {
                    bitmap = BitmapFactory.decodeFile(path);
                } else {
                    bitmap = null;
                }

                if (bitmap != null) {
                    callbacks.notifyQrImage(type, invokeId, bitmap, expireTime);
                    // The image goes out first and the expiry timer starts afterwards, keyed by
                    // type and invokeId with the daemon's expireTime.
                    callbacks.scheduleExpiry(type, invokeId, expireTime);
                } else {
                    callbacks.notifyQrStatus(type, invokeId, 20, "wx qrcode decode error", null);
                }
            }
        });
    }

    private void onQRCodeScanned(int type, int invokeId) {
        Logger2.info("VBLoginCenter", "onQRCodeScanned, type:" + type);
        if (!this.callbacks.hasListener(type, invokeId)) {
            return;
        }
        // A scan stops the expiry timer, so the shown code cannot expire while the user confirms.
        cancelQrExpiry(type);
        callbacks.notifyQrScanned(type, invokeId);
    }

    private void onPrepareTokenStart(int type, int invokeId) {
        Logger2.info("VBLoginCenter", "onPrepareTokenStart : type:" + type);
        this.callbacks.notifyLoginStart(type, invokeId);
    }

    private void onRequestLoginFinish(int type, int invokeId, int code, String msg, VBLoginAccountInfo account, Bundle exData) {
        Logger2.info("VBLoginCenter", "onRequestLoginFinish, type:" + type + " invokeId:" + invokeId + " code:" + code + " msg:" + msg + " exData:" + exData + " " + account);
        // The account is stored before the result code is checked, so a failed login with a null
        // account also overwrites the cached one.
        this.accountStore.updateUserAccount(type, account, false);
        this.cancelQrExpiry(type);

        // Code 0 notifies both the session callback and the global login listeners; any other code
        // reaches the session only, as a QR status with extra data.
        if (isSuccessCode(code)) {
            callbacks.notifyQrLoginFinished(type, invokeId, account);
            callbacks.notifyAccountLogin(type, account);
        } else {
            callbacks.notifyQrStatus(type, invokeId, code, msg, exData);
        }
    }

    private void onRequestRefreshFinish(int type, int invokeId, int code, String msg, VBLoginAccountInfo account) {
        Logger2.debug("VBLoginCenter", "onRequestRefreshFinish, type:" + type + " invokeId:" + invokeId + " code:" + code + " msg:" + msg + " account:" + account);
        this.accountStore.updateUserAccount(type, account, false);
        if (isSuccessCode(code)) {
            this.callbacks.notifyRefreshSucceeded(type, invokeId, account);
            this.callbacks.notifyAccountRefresh(type, account);
        } else {
            this.callbacks.notifyRefreshError(type, invokeId, code, msg);
        }
        // Code 4 is not a success, so the session first gets a refresh error and then global
        // listeners also get an overdue event.
        if (code == 4) {
            this.callbacks.notifyAccountOverdue(type, account);
        }
    }

    private void registerHandler(int type, BundleHandler handler) {
        if (handler == null) {
            return;
        }
        // A second handler for the same id replaces the first.
        handlers.put(type, handler);
    }

    private void cancelQrExpiry(int type) {
        this.callbacks.cancelExpiry(type);
    }

    /**
     * Fetches the account with a blocking daemon call 2. Any non-null reply counts as success even
     * without an account parcel, in which case a null account is stored and marked valid. With no
     * daemon or no reply, the store falls back to loadUserAccount. Old and new snapshots around
     * the update feed notifyAccountChange when notifyChanged is set.
     */
    private void syncAccount(int type, boolean notifyChanged) {
        Bundle result = null;
        boolean success = false;
        VBLoginAccountInfo account = null;

        if (daemonClient != null) {
            Bundle bundle = createTypeBundle(type);
            result = daemonClient.invokeSync(2, bundle);
            if (result != null) {
                Parcel parcel = BundleHandler.getAccountParcel(result);
                if (parcel != null) {
                    account = accountStore.readAccount(type, parcel);
                    parcel.recycle();
                }
                success = true;
            }
        }
        // Read before the update so that the comparison sees the prior state.
        VBLoginAccountInfo oldAccount = accountStore.getAccount(type, false, false);
        if (success) {
            accountStore.updateUserAccount(type, account, false);
            accountStore.setAccountValid(type, true);
        } else {
            Logger2.error("VBLoginCenter", "syncUserAccount ERROR:" + type);
            accountStore.loadUserAccount(type, true);
        }
        VBLoginAccountInfo newAccount = accountStore.getAccount(type, false, false);
        if (notifyChanged) {
            notifyAccountChange(oldAccount, newAccount);
        }
    }

    private void syncAllAccounts(boolean notifyChanged) {
        for (Integer loginType : this.accountStore.getAccountTypes()) {
            this.syncAccount(loginType, notifyChanged);
        }
    }

    private void finishActivity() {
        Activity activity = null;
        if (this.activityRef != null) {
            activity = this.activityRef.get();
        }
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Turns an old/new account pair into global events. Example: both logged in but not equal: the
     * same video user id gives a refresh, while a different one gives logout then login. Old
     * logged in and new null gives logout; old null and new overdue gives overdue.
     */
    private void notifyAccountChange(VBLoginAccountInfo oldAccount, VBLoginAccountInfo newAccount) {
        // Reference check only; value equality is tested with equals further down.
        if (newAccount == oldAccount) {
            return;
        }

        if (oldAccount == null || newAccount == null) {
            if (oldAccount != null && oldAccount.isLogin()) {
                this.callbacks.notifyAccountLogout(oldAccount.getLoginType());
            } else if (newAccount != null && newAccount.isOverdue()) {
                this.callbacks.notifyAccountOverdue(newAccount.getLoginType(), newAccount);
            } else if (newAccount != null && newAccount.isLogin()) {
                this.callbacks.notifyAccountLogin(newAccount.getLoginType(), newAccount);
            }
            return;
        }

        if (newAccount.isOverdue()) {
            if (oldAccount.isOverdue()) {
                if (!newAccount.equals(oldAccount)) {
                    this.callbacks.notifyAccountOverdue(newAccount.getLoginType(), newAccount);
                }
            } else {
                this.callbacks.notifyAccountOverdue(newAccount.getLoginType(), newAccount);
            }
        } else if (newAccount.isLogin()) {
            if (oldAccount.isOverdue()) {
                this.callbacks.notifyAccountLogin(newAccount.getLoginType(), newAccount);
            } else if (oldAccount.isLogin()) {
                if (!newAccount.equals(oldAccount)) {
                    if (newAccount.getVideoUserId() == oldAccount.getVideoUserId()) {
                        this.callbacks.notifyAccountRefresh(newAccount.getLoginType(), newAccount);
                    } else {
                        this.callbacks.notifyAccountLogout(oldAccount.getLoginType());
                        this.callbacks.notifyAccountLogin(newAccount.getLoginType(), newAccount);
                    }
                }
            } else {
                this.callbacks.notifyAccountLogin(newAccount.getLoginType(), newAccount);
            }
        } else if (oldAccount.isOverdue() || oldAccount.isLogin()) {
            this.callbacks.notifyAccountLogout(newAccount.getLoginType());
        }
    }

    private boolean checkConfig(LoginConfigProvider config) {
        if (config == null) {
            Logger2.error("VBLoginCenter", "config is null");
            return false;
        }
        if (config.getWxLoginConfig() == null && config.getQqLoginConfig() == null) {
            Logger2.error("VBLoginCenter", "config.mWXLoginConfig and config.mQQLoginConfig is null");
            return false;
        }
        return true;
    }

    private boolean checkInitialized() {
        if (!initialized) {
            Logger2.error("VBLoginCenter", "VBLoginCenter NOT Init!");
            return false;
        }
        return true;
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    private int getErrorCode(Bundle bundle, int defaultValue) {
        return bundle == null ? defaultValue : bundle.getInt("error_code", defaultValue);
    }

    private String getErrorMessage(Bundle bundle) {
        // Only a null bundle yields ""; a bundle with no error_message key gives null from
        // getString.
        return bundle == null ? "" : bundle.getString("error_message");
    }

    /**
     * -1 is the "no session" marker that the request callbacks test for.
     */
    private int getInvokeId(Bundle bundle) {
        return bundle == null ? -1 : bundle.getInt("invoke_id", -1);
    }

    private VBLoginAccountInfo getAccountInfo(int type) {
        return accountStore.getAccount(type, true, false);
    }

    public boolean isLoggedIn(int type) {
        if (!checkInitialized()) {
            return false;
        }
        if (!isValidType(type)) {
            return false;
        }
        IVBLoginBaseAccountInfo accountInfo = getAccountInfo(type);
        return (accountInfo != null && accountInfo.isLogin());
    }


    /**
     * Only a flag value of exactly 1 selects QR login. A pending QR expiry is cancelled before the
     * daemon request is sent.
     */
    public long login(int type, int useQrCodeFlag, boolean requestWay, QrLoginCallback callback) {
        if (!checkInitialized()) {
            return -1L;
        }
        if (!isValidType(type)) {
            return -1L;
        }
        // The id is taken before the asynchronous request and returned straight away; the callback
        // later receives the same id.
        long sessionId = nextSessionId();
        boolean useQrCode = useQrCodeFlag == 1;
        Logger2.info("VBLoginCenter", "login, type:" + type + " useQrCode:" + useQrCodeFlag + " sessionId:" + sessionId);
        cancelQrExpiry(type);
        requestLogin(type, useQrCode, requestWay, callback, sessionId);
        return sessionId;
    }

    //注销操作
    public long logout(int type, LogoutCallback callback) {
        if (!checkInitialized()) {
            return -1L;
        }
        if (!isValidType(type)) {
            return -1L;
        }
        long sessionId = nextSessionId();
        Logger2.info("VBLoginCenter", "logout, type:" + type + " sessionId:" + sessionId);
        // Short-cut only when the cached account is valid and known to be logged out; after a
        // disconnect the account is invalid, so the request still goes to the daemon.
        if (isStoredType(type) && !isLoggedIn(type)) {
            // Answered synchronously with code 1 without contacting the daemon.
            callbacks.notifyLogoutTo(callback, sessionId, type, 1, "not login");
            return sessionId;
        }
        requestLogout(type, callback, sessionId);
        return sessionId;
    }

    void onRequestLogoutFinish(int type, int invokeId, int errcode, String errmsg, VBLoginAccountInfo account) {
        Logger2.info("VBLoginCenter", "onRequestLogoutFinish, type:" + type + " invokeId:" + invokeId + " code:" + errcode + " msg:" + errmsg + " account:" + account);
        this.accountStore.updateUserAccount(type, account, false);
        if (isSuccessCode(errcode)) {
            this.callbacks.notifyLogoutCompleted(type, invokeId);
            this.callbacks.notifyAccountLogout(type);
        } else {
            this.callbacks.notifyLogoutError(type, invokeId, errcode, errmsg);
        }
    }

    void onRequestLogoutStart(int type, int invokeId) {
        Logger2.info("VBLoginCenter", "onRequestLogoutStart, type:" + type + " invokeId:" + invokeId);
        this.callbacks.notifyLogoutStart(type, invokeId);
    }

    void onRequestRefreshStart(int type, int invokeId) {
        Logger2.info("VBLoginCenter", "onRequestRefreshStart, type:" + type + " invokeId:" + invokeId);
        this.callbacks.notifyRefreshStart(type, invokeId);
    }

    public long refresh(final int type, final int renewType, final RefreshCallback callback) {
        if (!checkInitialized()) {
            return -1L;
        }
        if (!isValidType(type)) {
            return -1L;
        }
        final long sessionId = nextSessionId();
        Logger2.info("VBLoginCenter", "refresh, type:" + type + " sessionId:" + sessionId);
        // 未登录直接回调
        if (isStoredType(type) && !isLoggedIn(type)) {
            callbacks.notifyRefreshTo(callback, sessionId, type, 1, "not login");
            return sessionId;
        }
        // 更新账号
        requestRefresh(type, renewType, callback, sessionId);
        return sessionId;
    }

    @Override
    public void onDaemonDisconnected() {
        if (!checkInitialized()) {
            return;
        }
        // 如果断开连接将所有的登录信息标识为无效
        accountStore.setAllValid(false);
        // Listeners are told of the disconnect after the accounts are marked invalid, so anything
        // they read then already sees the invalid state.
        callbacks.dispatchDaemonDisconnects();
    }

    @Override
    public void onDaemonMessage(int msg, Bundle data) {
        if (!checkInitialized()) {
            return;
        }
        Logger2.debug("VBLoginCenter", "onDaemonInvoke, msg:" + msg + " data:" + data);
        // Ids with no registered handler are ignored.
        BundleHandler handler = handlers.get(msg);
        if (handler != null) {
            handler.handleBundle(data);
        }
    }

    /**
     * Not guarded by checkInitialized, so listeners can be added even when setup failed.
     */
    public void setLoginListener(AccountStateListener listener) {
        this.callbacks.addStateListener(listener);
    }

    public void removeLoginListener(AccountStateListener listener) {
        this.callbacks.removeStateListener(listener);
    }

    @Override
    public void onDaemonConnected() {
        if (!checkInitialized()) {
            return;
        }
        syncAllAccounts(!firstSync);
        firstSync = false;
    }

    public IVBLoginBaseAccountInfo getLoginInfo(int type) {
        if (!checkInitialized()) {
            return null;
        }
        if (!isValidType(type)) {
            return null;
        }
        return getAccountInfo(type);
    }

    public void bindActivity(Activity activity, Intent intent) {
        if (!checkInitialized()) {
            return;
        }
        // Stored before forwarding, so that a later type 1 cancel or token-prepare finish can
        // close this Activity.
        activityRef = new WeakReference<>(activity);
        forwardIntent(intent);
    }

    private boolean isSuccessCode(int code) {
        return code == 0;
    }

    /**
     * Only -1 is rejected; other types pass even if no account class was registered for them.
     */
    private boolean isValidType(int type) {
        return type != -1;
    }

}
