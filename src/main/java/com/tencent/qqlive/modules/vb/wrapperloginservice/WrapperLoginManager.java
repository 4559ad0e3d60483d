/*
 * Keeps a process-wide login manager that forwards login, bind, logout and refresh requests to a
 * separate daemon through WrapperLoginDaemonClient and relays the daemon's results to listeners.
 * Each public request first takes a new session id, then sends an async call; the reply either
 * reports an immediate error to the caller's listener or registers that listener in
 * LoginListenerManager under the daemon's invoke id. Later daemon pushes arrive in onMessage, are
 * routed by message number to a handler in listeners, and end in an on... method that usually
 * resyncs the local account cache before notifying. The cache in accountStore carries a timestamp
 * and a valid flag: syncUserAccount rebuilds it only when the daemon's timestamp differs,
 * onConnected and onDisconnected set or clear the flag, and the account getters sync while it is
 * clear.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcel;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class WrapperLoginManager implements WrapperLoginDaemonClient.DaemonCallback {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference to a
     * half-built manager.
     */
    private static volatile WrapperLoginManager instance;
    /**
     * Starts at 100 and is read with incrementAndGet, so the first session id is 101 and ids stay
     * unique across threads; -1 is left free for the public methods to report a rejected type.
     */
    private static final AtomicLong sessionIdCounter = new AtomicLong(100L);

    /**
     * Held weakly so binding an activity does not keep it alive; finishActivity copes with the
     * reference being unset or cleared.
     */
    private WeakReference<Activity> activityRef;
    private WrapperLoginDaemonClient daemonConnection;
    /**
     * Maps a daemon message number to the handler that unpacks it; filled once by
     * registerDaemonHandlers and read by onMessage.
     */
    private Map<Integer, DaemonRequestHandler> listeners = new ConcurrentHashMap<>();
    private LoginListenerManager loginCallbacks = new LoginListenerManager();
    /**
     * Local copy of the accounts per login type, with the timestamp and valid flag that decide
     * when syncUserAccount and syncIfNeeded go back to the daemon.
     */
    private AccountStore accountStore = new AccountStore(true);
    /**
     * The first onConnected syncs without change notifications; every later connect passes true so
     * listeners hear about accounts that changed while disconnected.
     */
    private boolean firstRun = true;

    /**
     * The context comes from AppContextHolder, which LoginServiceInitializer.initialize fills, so
     * that must run before the first getInstance; with a null context no daemon connection or
     * handlers are set up.
     */
    private WrapperLoginManager() {
        initialize(AppContextHolder.getAppContext());
    }

    private void initialize(Context context) {
        if (context == null) {
            Logger2.error("VBWrapperLogin", "context is null");
            return;
        }
        // Creators are registered first, keyed by login type, so readAccountInfo can rebuild a
        // parcel for type 0 with the QQ creator and type 1 with the WX creator in any handler or
        // sync that follows.
        registerAccountParcelables();
        createDaemonConnection(context);
        registerDaemonHandlers();
    }

    private void registerAccountParcelables() {
        accountStore.registerCreator(0, WrapperLoginQQAccountInfo.CREATOR);
        accountStore.registerCreator(1, WrapperLoginWXAccountInfo.CREATOR);
    }

    private void createDaemonConnection(Context context) {
        daemonConnection = new WrapperLoginDaemonClient(context);
        // The manager is its own daemon callback, so connect, disconnect and message events all
        // land in onConnected, onDisconnected and onMessage below.
        daemonConnection.setDaemonCallback(this);
    }

    private void registerDaemonHandlers() {
        // A non-empty map means handlers are already in place, so a second call registers nothing.
        if (!listeners.isEmpty()) {
            return;
        }
        // Each handler reads its fields with fixed defaults (type -1, invoke id -1, error code 20,
        // account type 0), forwards them to one on... method and returns null, so no reply bundle
        // is produced.
        registerHandler(0, new DaemonRequestHandler() {
            @Override
            public Bundle handle(Bundle data) {
                int type = LoginBundleUtil.getLoginType(data, -1);
                long invokeId = LoginBundleUtil.getInvokeId(data, -1L);
                onLoginStart(type, invokeId);
                return null;
            }
        });
        registerHandler(1, new DaemonRequestHandler() {
            @Override
            public Bundle handle(Bundle data) {
                int type = LoginBundleUtil.getLoginType(data, -1);
                long invokeId = LoginBundleUtil.getInvokeId(data, -1L);
                // Message 1 carries the QR code image bytes and an expiry that defaults to 0 when
                // absent.
                byte[] bytes = LoginBundleUtil.getQrCodeBytes(data);
                long expireTime = LoginBundleUtil.getQrCodeExpireTime(data, 0L);
                onGetQRCode(type, invokeId, bytes, expireTime);
                return null;
            }
        });
        registerHandler(2, new DaemonRequestHandler() {
            @Override
            public Bundle handle(Bundle data) {
                int type = LoginBundleUtil.getLoginType(data, -1);
                long invokeId = LoginBundleUtil.getInvokeId(data, -1L);
                onQRCodeScanned(type, invokeId);
                return null;
            }
        });
        registerHandler(3, new DaemonRequestHandler() {
            @Override
            public Bundle handle(Bundle data) {
                int type = LoginBundleUtil.getLoginType(data, -1);
                long invokeId = LoginBundleUtil.getInvokeId(data, -1L);
                onLoginCancel(type, invokeId);
                return null;
            }
        });
        registerHandler(4, new DaemonRequestHandler() {
            @Override
            public Bundle handle(Bundle data) {
                int type = LoginBundleUtil.getLoginType(data, -1);
                int retCode = LoginBundleUtil.getErrorCode(data, 20);
                String retMsg = LoginBundleUtil.getErrorMessage(data, null);
                long invokeId = LoginBundleUtil.getInvokeId(data, -1L);
                // Only the login-finish message carries extra data, which is passed through to the
                // error notification on failure.
                Bundle exData = LoginBundleUtil.getExData(data);
                int accountType = LoginBundleUtil.getAccountType(data, 0);
                // parseAccountInfo recycles this parcel after reading it, so it must not be used
                // again here.
                Parcel parcel = LoginBundleUtil.getAccountParcel(data);
                WrapperLoginAccountInfo accountInfo = parseAccountInfo(type, parcel);
                onLoginFinish(type, invokeId, retCode, retMsg, exData, accountType, accountInfo);
                return null;
            }
        });
        // Message 6 ends a logout; it uses the same field layout as message 4 apart from the extra
        // data.
        registerHandler(6, new DaemonRequestHandler() {
            @Override
            public Bundle handle(Bundle data) {
                int type = LoginBundleUtil.getLoginType(data, -1);
                int retCode = LoginBundleUtil.getErrorCode(data, 20);
                String retMsg = LoginBundleUtil.getErrorMessage(data, null);
                long invokeId = LoginBundleUtil.getInvokeId(data, -1L);
                int accountType = LoginBundleUtil.getAccountType(data, 0);
                Parcel parcel = LoginBundleUtil.getAccountParcel(data);
                WrapperLoginAccountInfo accountInfo = parseAccountInfo(type, parcel);
                onLogoutFinish(type, invokeId, retCode, retMsg, accountType, accountInfo);
                return null;
            }
        });
        registerHandler(7, new DaemonRequestHandler() {
            @Override
            public Bundle handle(Bundle data) {
                int type = LoginBundleUtil.getLoginType(data, -1);
                int retCode = LoginBundleUtil.getErrorCode(data, 20);
                String retMsg = LoginBundleUtil.getErrorMessage(data, null);
                long invokeId = LoginBundleUtil.getInvokeId(data, -1L);
                int accountType = LoginBundleUtil.getAccountType(data, 0);
                Parcel parcel = LoginBundleUtil.getAccountParcel(data);
                WrapperLoginAccountInfo accountInfo = parseAccountInfo(type, parcel);
                onRefreshFinish(type, invokeId, retCode, retMsg, accountType, accountInfo);
                return null;
            }
        });
        registerHandler(8, new DaemonRequestHandler() {
            @Override
            public Bundle handle(Bundle data) {
                int type = LoginBundleUtil.getLoginType(data, -1);
                long invokeId = LoginBundleUtil.getInvokeId(data, -1L);
                int accountType = LoginBundleUtil.getAccountType(data, 0);
                onRefreshStart(type, accountType, invokeId);
                return null;
            }
        });
        // Message 5 is registered after 8; the map is keyed by number, so registration order does
        // not affect dispatch.
        registerHandler(5, new DaemonRequestHandler() {
            @Override
            public Bundle handle(Bundle data) {
                int type = LoginBundleUtil.getLoginType(data, -1);
                long invokeId = LoginBundleUtil.getInvokeId(data, -1L);
                int accountType = LoginBundleUtil.getAccountType(data, 0);
                onLogoutStart(type, accountType, invokeId);
                return null;
            }
        });
        // Messages 9 to 13 are account-state pushes without an invoke id, so they go to broadcast
        // notifications rather than to one session's listener.
        registerHandler(9, new DaemonRequestHandler() {
            @Override
            public Bundle handle(Bundle data) {
                int type = LoginBundleUtil.getLoginType(data, -1);
                int accountType = LoginBundleUtil.getAccountType(data, 0);
                Parcel parcel = LoginBundleUtil.getAccountParcel(data);
                WrapperLoginAccountInfo accountInfo = parseAccountInfo(type, parcel);
                onAccountLogin(type, accountType, accountInfo);
                return null;
            }
        });
        registerHandler(10, new DaemonRequestHandler() {
            @Override
            public Bundle handle(Bundle data) {
                int type = LoginBundleUtil.getLoginType(data, -1);
                int accountType = LoginBundleUtil.getAccountType(data, 0);
                Parcel parcel = LoginBundleUtil.getAccountParcel(data);
                WrapperLoginAccountInfo accountInfo = parseAccountInfo(type, parcel);
                onAccountLogout(type, accountType, accountInfo);
                return null;
            }
        });
        registerHandler(11, new DaemonRequestHandler() {
            @Override
            public Bundle handle(Bundle data) {
                int type = LoginBundleUtil.getLoginType(data, -1);
                int accountType = LoginBundleUtil.getAccountType(data, 0);
                Parcel parcel = LoginBundleUtil.getAccountParcel(data);
                WrapperLoginAccountInfo accountInfo = parseAccountInfo(type, parcel);
                onAccountRefresh(type, accountType, accountInfo);
                return null;
            }
        });
        registerHandler(12, new DaemonRequestHandler() {
            @Override
            public Bundle handle(Bundle data) {
                int type = LoginBundleUtil.getLoginType(data, -1);
                int accountType = LoginBundleUtil.getAccountType(data, 0);
                Parcel parcel = LoginBundleUtil.getAccountParcel(data);
                WrapperLoginAccountInfo accountInfo = parseAccountInfo(type, parcel);
                onAccountOverdue(type, accountType, accountInfo);
                return null;
            }
        });
        registerHandler(13, new DaemonRequestHandler() {
            @Override
            public Bundle handle(Bundle data) {
                int type = LoginBundleUtil.getLoginType(data, -1);
                int accountType = LoginBundleUtil.getAccountType(data, 0);
                Parcel parcel = LoginBundleUtil.getAccountParcel(data);
                WrapperLoginAccountInfo accountInfo = parseAccountInfo(type, parcel);
                onAccountFreeze(type, accountType, accountInfo);
                return null;
            }
        });
    }

    /**
     * Wraps the intent in a bundle built for login type 1 and sends daemon call 4 with a null
     * callback, so any reply is ignored.
     */
    private void sendActivityIntent(Intent intent) {
        Bundle args = LoginBundleUtil.createLoginBundle(1);
        LoginBundleUtil.setIntent(args, intent);
        daemonConnection.invokeAsync(4, args, null);
    }

    /**
     * eventType is written as the account type: login passes 1 and bind passes 2. The reply's
     * invoke id decides the outcome: -1 (also the default when missing) reports the daemon's error
     * code and message, -11 reports code 3 "has login", and any other id registers the listener
     * under that type and invoke id so later daemon messages carrying the same id reach it.
     */
    private void startLoginRequest(final int type, int loginMode, boolean autoLogin,
                                   final WrapperQrCodeListener listener, final long sessionId,
                                   final int eventType) {
        Bundle args = LoginBundleUtil.createLoginBundle(type);
        LoginBundleUtil.setLoginMode(args, loginMode);
        LoginBundleUtil.setRequestWay(args, autoLogin);
        LoginBundleUtil.setAccountType(args, eventType);
        daemonConnection.invokeAsync(0, args, new WrapperLoginDaemonClient.ResultCallback() {
            @Override
            public void onResult(Bundle result) {
                long invokeId = LoginBundleUtil.getInvokeId(result, -1L);
                if (invokeId == -1L) {
                    // The cache is resynced before the listener hears the error, so account
                    // getters called from inside the error callback read the daemon's current
                    // state.
                    syncUserAccount(false);
                    int retCode = LoginBundleUtil.getErrorCode(result, 20);
                    String retMsg = LoginBundleUtil.getErrorMessage(result, null);
                    loginCallbacks.notifyLoginError(listener, sessionId, type, retCode, retMsg, null);
                    return;
                }
                if (invokeId == -11L) {
                    syncUserAccount(false);
                    loginCallbacks.notifyLoginError(listener, sessionId, type, 3, "has login", null);
                    return;
                }
                loginCallbacks.registerLoginEvent(type, invokeId, listener, sessionId);
            }
        });
    }

    /**
     * The login type and account type for the error or registration are taken from the reply, not
     * from the request; logoutAll sends type -1 here. An invoke id of -10 is reported as code 1
     * "not login".
     */
    private void startLogoutRequest(int type, final WrapperAuthListener listener, final long sessionId) {
        Bundle args = LoginBundleUtil.createLoginBundle(type);
        daemonConnection.invokeAsync(1, args, new WrapperLoginDaemonClient.ResultCallback() {
            @Override
            public void onResult(Bundle result) {
                long invokeId = LoginBundleUtil.getInvokeId(result, -1L);
                int loginType = LoginBundleUtil.getLoginType(result, -1);
                int renewType = LoginBundleUtil.getAccountType(result, 0);
                if (invokeId == -1L) {
                    syncUserAccount(false);
                    int retCode = LoginBundleUtil.getErrorCode(result, 20);
                    String retMsg = LoginBundleUtil.getErrorMessage(result, null);
                    loginCallbacks.notifyLogoutErrorFor(listener, sessionId, loginType,
                            isExtendedAccountType(renewType), retCode, retMsg);
                    return;
                }
                if (invokeId == -10L) {
                    syncUserAccount(false);
                    loginCallbacks.notifyLogoutErrorFor(listener, sessionId, loginType,
                            isExtendedAccountType(renewType), 1, "not login");
                    return;
                }
                loginCallbacks.registerLogoutEvent(loginType, invokeId, listener, sessionId);
            }
        });
    }

    /**
     * renewType is sent with the request, but the reply handler below reads its own account type
     * into a local of the same name, which shadows this parameter; the -1 and -10 cases match
     * startLogoutRequest.
     */
    private void startRefreshRequest(int type, int renewType, final WrapperStatusListener listener, final long sessionId) {
        Bundle args = LoginBundleUtil.createLoginBundle(type);
        LoginBundleUtil.setRenewType(args, renewType);
        daemonConnection.invokeAsync(3, args, new WrapperLoginDaemonClient.ResultCallback() {
            @Override
            public void onResult(Bundle result) {
                long invokeId = LoginBundleUtil.getInvokeId(result, -1L);
                int loginType = LoginBundleUtil.getLoginType(result, -1);
                int renewType = LoginBundleUtil.getAccountType(result, 0);
                if (invokeId == -1L) {
                    syncUserAccount(false);
                    int retCode = LoginBundleUtil.getErrorCode(result, 20);
                    String retMsg = LoginBundleUtil.getErrorMessage(result, null);
                    loginCallbacks.notifyRefreshErrorFor(listener, sessionId, loginType,
                            isExtendedAccountType(renewType), retCode, retMsg);
                    return;
                }
                if (invokeId == -10L) {
                    syncUserAccount(false);
                    loginCallbacks.notifyRefreshErrorFor(listener, sessionId, loginType,
                            isExtendedAccountType(renewType), 1, "not login");
                    return;
                }
                loginCallbacks.registerAccountEvent(loginType, invokeId, listener, sessionId);
            }
        });
    }

    /**
     * Atomic increment, so concurrent requests from different threads never share an id.
     */
    private static long nextSessionId() {
        return sessionIdCounter.incrementAndGet();
    }

    /**
     * onAccountLogin, onAccountLogout and onAccountRefresh all sync before notifying, so listeners
     * see a cache that already holds the pushed change.
     */
    private void onAccountLogin(int type, int renewType, WrapperLoginAccountInfo details) {
        Logger2.debug("VBWrapperLogin", "onAccountLogin, type:" + type + " accountType:" + renewType + " " + details);
        syncUserAccount(false);
        loginCallbacks.notifyLoginState(type, isExtendedAccountType(renewType), details);
    }

    private void onAccountLogout(int type, int renewType, WrapperLoginAccountInfo details) {
        Logger2.debug("VBWrapperLogin", "onAccountLogout, type:" + type + " accountType:" + renewType + " " + details);
        syncUserAccount(false);
        loginCallbacks.notifyLogout(type, isExtendedAccountType(renewType));
    }

    private void onAccountRefresh(int type, int renewType, WrapperLoginAccountInfo details) {
        Logger2.debug("VBWrapperLogin", "onAccountRefresh, type:" + type + " accountType:" + renewType + " " + details);
        syncUserAccount(false);
        loginCallbacks.notifyAccountChange(type, isExtendedAccountType(renewType), details);
    }

    /**
     * The work stops early when no listener is registered for this type and invoke id, so an
     * unclaimed image is never decoded.
     */
    private void onGetQRCode(int type, long invokeId, byte[] image, final long expireTs) {
        Logger2.debug("VBWrapperLogin", "onGetQRCode, type:" + type + " bytes:" + image);
        if (!loginCallbacks.hasListener(type, invokeId)) {
            return;
        }
        final long eventId = invokeId;
        // Decoding and notification are posted through MainThreadExecutor; an empty, null or
        // undecodable byte array yields error 20 instead of a bitmap.
        MainThreadExecutor.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                if (image != null && image.length > 0) {
                    bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
                }
                if (bitmap != null) {
                    loginCallbacks.notifyBitmapResult(type, eventId, bitmap, expireTs);
                } else {
                    loginCallbacks.notifyGlobalError(type, eventId, 20, "wrapper wx qrcode decode error", null);
                }
            }
        });
    }

    private void onLoginCancel(int type, long invokeId) {
        Logger2.debug("VBWrapperLogin", "onLoginCancel, type:" + type);
        // Only type 1 closes the bound activity; the same rule applies in onLoginFinish.
        if (type == 1) {
            finishActivity();
        }
        loginCallbacks.notifyLoginCancelled(type, invokeId);
    }

    /**
     * Code 0 delivers the account to the session's listener; any other code goes to
     * notifyGlobalError together with the daemon's extra data, after the cache has been resynced
     * either way.
     */
    private void onLoginFinish(int type, long invokeId, int retCode, String retMsg, Bundle exData, int renewType, WrapperLoginAccountInfo details) {
        Logger2.debug("VBWrapperLogin", "onLoginFinish, type:" + type + " invokeId:" + invokeId + " code:" + retCode + " msg:" + retMsg + " exdata:" + exData + " accountType:" + renewType + " " + details);
        if (type == 1) {
            finishActivity();
        }
        syncUserAccount(false);
        if (retCode == 0) {
            loginCallbacks.notifyLoginAccount(type, invokeId, isExtendedAccountType(renewType), details);
        } else {
            loginCallbacks.notifyGlobalError(type, invokeId, retCode, retMsg, exData);
        }
    }

    private void onLoginStart(int type, long invokeId) {
        Logger2.debug("VBWrapperLogin", "onLoginStart : type:" + type + " invokeId:" + invokeId);
        loginCallbacks.notifyLoginStart(type, invokeId);
    }

    private void onQRCodeScanned(int type, long invokeId) {
        Logger2.debug("VBWrapperLogin", "onQRCodeScanned, type:" + type);
        loginCallbacks.notifyQrCodeScanned(type, invokeId);
    }

    private void onRefreshFinish(int type, long invokeId, int retCode, String retMsg, int renewType, WrapperLoginAccountInfo details) {
        Logger2.info("VBWrapperLogin", "onRefreshFinish, type:" + type + " invokeId:" + invokeId + " code:" + retCode + " msg:" + retMsg + " accountType:" + renewType + " " + details);
        syncUserAccount(false);
        // Code 0 is success; code 4 also marks the cached account of this type overdue. That flag
        // is set after the resync, so it stays until a later sync with a new timestamp rewrites
        // the cache.
        if (retCode == 0) {
            loginCallbacks.notifyRefreshSuccess(type, invokeId, isExtendedAccountType(renewType), details);
        } else {
            if (retCode == 4) {
                accountStore.setAccountOverdue(type, true);
            }
            loginCallbacks.notifyRefreshError(type, isExtendedAccountType(renewType), invokeId, retCode, retMsg);
        }
    }

    /**
     * A null handler is dropped; a second handler for the same number replaces the first.
     */
    private void registerHandler(int type, DaemonRequestHandler handler) {
        if (handler == null) {
            return;
        }
        listeners.put(type, handler);
    }

    /**
     * Sends the local timestamp in a synchronous daemon call 5 outside the lock; a null response
     * returns false and leaves the cache untouched. Under the lock, equal timestamps return true
     * with no change, for example local 7 and daemon 7. Otherwise the cache is rebuilt from the
     * response and stamped with the daemon's value; with notify set, a snapshot taken before the
     * rebuild is diffed against the result afterwards.
     */
    private boolean syncUserAccount(boolean notify) {
        Logger2.debug("VBWrapperLogin", "syncUserAccount start:" + notify);
        Bundle payload = LoginBundleUtil.createBundle();
        LoginBundleUtil.setTimeStamp(payload, accountStore.getTimestamp());
        Bundle response = daemonConnection.invokeSync(5, payload);
        if (response == null) {
            Logger2.error("VBWrapperLogin", "syncUserAccount error.");
            return false;
        }
        synchronized (this) {
            // A reply without a timestamp reads as -1, the same value onDisconnected stores
            // locally.
            long serverTs = LoginBundleUtil.getTimeStamp(response, -1L);
            long localTs = accountStore.getTimestamp();
            Logger2.info("VBWrapperLogin", "syncUserAccount timestamp, src:" + localTs + " dst:" + serverTs);
            if (localTs == serverTs) {
                Logger2.info("VBWrapperLogin", "syncUserAccount has same timestamp");
                return true;
            }
            List<LoginTypeAccount> oldList = null;
            if (notify) {
                // The old list is only captured when notify is true, since checkAccountChanges is
                // the sole reader.
                oldList = accountStore.getAllUserAccounts(false);
            }
            WrapperAccountPattern pattern = LoginBundleUtil.getWrapperAccountPattern(response);
            // replaceCache is given the response's pattern before the per-type accounts are
            // written back one by one below.
            accountStore.replaceCache(pattern, -1, null);
            List<Bundle> accounts = LoginBundleUtil.getAccountList(response);
            if (accounts != null) {
                for (Bundle acc : accounts) {
                    int loginType = LoginBundleUtil.getLoginType(acc, -1);
                    WrapperLoginAccountInfo info = null;
                    Parcel parcel = LoginBundleUtil.getAccountParcel(acc);
                    // A missing parcel leaves info null, and updateUserAccount is still called for
                    // that login type; a present parcel is recycled right after reading.
                    if (parcel != null) {
                        info = accountStore.readAccountInfo(loginType, parcel);
                        parcel.recycle();
                    }
                    accountStore.updateUserAccount(loginType, info);
                }
            }
            // The timestamp is stored only after every account is written, so a matching stamp
            // always means the cache holds that version.
            accountStore.setTimestamp(serverTs);
            if (notify) {
                checkAccountChanges(oldList, accountStore.getAllUserAccounts(false));
            }
            return true;
        }
    }

    /**
     * Does nothing when no activity was bound or it has already been collected.
     */
    private void finishActivity() {
        Activity act = null;
        if (activityRef != null) {
            act = activityRef.get();
        }
        if (act != null) {
            act.finish();
        }
    }

    /**
     * current's overdue state is checked before its login state. With both present: current
     * overdue sends an update unless old was also overdue and equal; current logged in after old
     * overdue sends login state; both logged in but unequal sends an account change when the video
     * user id matches, otherwise a logout for old then login state for current. With one side
     * null: old logged in sends logout, current overdue sends update, current logged in sends
     * login state.
     */
    private void checkAccountChange(IVBLoginBaseAccountInfo old, int oldRenew, IVBLoginBaseAccountInfo current, int curRenew) {
        Logger2.debug("VBWrapperLogin", "checkAccountChange, old:" + old + " new:" + current + " old type:" + oldRenew + " new type:" + curRenew);
        if (old != null && current != null) {
            if (current.isOverdue()) {
                if (old.isOverdue()) {
                    if (!current.equals(old)) {
                        loginCallbacks.notifyAccountUpdate(current.getLoginType(), LoginBundleUtil.intToRequestWay(curRenew), current);
                    }
                    return;
                }
                loginCallbacks.notifyAccountUpdate(current.getLoginType(), LoginBundleUtil.intToRequestWay(curRenew), current);
                return;
            }
            if (current.isLogin()) {
                if (old.isOverdue()) {
                    loginCallbacks.notifyLoginState(current.getLoginType(), LoginBundleUtil.intToRequestWay(curRenew), current);
                    return;
                }
                if (old.isLogin()) {
                    if (!current.equals(old)) {
                        if (current.getVideoUserId() == old.getVideoUserId()) {
                            loginCallbacks.notifyAccountChange(current.getLoginType(), LoginBundleUtil.intToRequestWay(curRenew), current);
                        } else {
                            loginCallbacks.notifyLogout(old.getLoginType(), LoginBundleUtil.intToRequestWay(oldRenew));
                            loginCallbacks.notifyLoginState(current.getLoginType(), LoginBundleUtil.intToRequestWay(curRenew), current);
                        }
                    }
                    return;
                }
                loginCallbacks.notifyLoginState(current.getLoginType(), LoginBundleUtil.intToRequestWay(curRenew), current);
                return;
            }
            // Current is neither overdue nor logged in here, so a previously active old account is
            // reported as logged out.
            if (old.isOverdue() || old.isLogin()) {
                loginCallbacks.notifyLogout(old.getLoginType(), LoginBundleUtil.intToRequestWay(oldRenew));
            }
            return;
        }
        if (old != null && old.isLogin()) {
            loginCallbacks.notifyLogout(old.getLoginType(), LoginBundleUtil.intToRequestWay(oldRenew));
            return;
        }
        if (current != null && current.isOverdue()) {
            loginCallbacks.notifyAccountUpdate(current.getLoginType(), LoginBundleUtil.intToRequestWay(curRenew), current);
            return;
        }
        if (current != null && current.isLogin()) {
            loginCallbacks.notifyLoginState(current.getLoginType(), LoginBundleUtil.intToRequestWay(curRenew), current);
        }
    }

    /**
     * Walks every account type the store lists; a null type list stops the diff with no
     * notifications.
     */
    private void checkAccountChanges(List<LoginTypeAccount> old, List<LoginTypeAccount> current) {
        List<Integer> types = accountStore.listAccountTypes();
        if (types == null) {
            return;
        }
        for (Integer type : types) {
            int typeValue = type;
            LoginTypeAccount oldItem = findAccountById(typeValue, old);
            WrapperLoginAccountInfo oldInfo = oldItem != null ? oldItem.getAccount() : null;
            LoginTypeAccount newItem = findAccountById(typeValue, current);
            WrapperLoginAccountInfo newInfo = newItem != null ? newItem.getAccount() : null;
            // Compared by reference, so two nulls or the same object are skipped; unequal
            // references go to checkAccountChange, which uses equals where content matters.
            if (newInfo == oldInfo) {
                continue;
            }
            // A type absent from a list counts as account type 0.
            int oldRenew = (oldItem != null) ? oldItem.getAccountType() : 0;
            int newRenew = (newItem != null) ? newItem.getAccountType() : 0;
            checkAccountChange(oldInfo, oldRenew, newInfo, newRenew);
        }
    }

    /**
     * The valid flag is set only by a successful onConnected sync and cleared by onDisconnected,
     * so while it is clear each getter makes a synchronous daemon call.
     */
    private void syncIfNeeded() {
        if (accountStore.isValid()) {
            return;
        }
        syncUserAccount(false);
    }

    private LoginTypeAccount findAccountById(int id, List<LoginTypeAccount> list) {
        // Type -1 never matches, and a null list yields null.
        if (id != -1 && list != null) {
            for (LoginTypeAccount item : list) {
                if (item.getLoginType() == id) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Returns null for a null parcel; otherwise the parcel is recycled after reading and must not
     * be reused by the caller.
     */
    private WrapperLoginAccountInfo parseAccountInfo(int type, Parcel parcel) {
        WrapperLoginAccountInfo info = null;
        if (parcel != null) {
            info = accountStore.readAccountInfo(type, parcel);
            parcel.recycle();
        }
        return info;
    }

    public static WrapperLoginManager getInstance() {
        if (instance == null) {
            synchronized (WrapperLoginManager.class) {
                if (instance == null) {
                    instance = new WrapperLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * The true argument is passed through to the store as is; onDisconnected asks for the same
     * value with false.
     */
    public int getCurrentAccountType() {
        return accountStore.getMainAccountType(true);
    }

    /**
     * The activity is stored before the intent is sent, so a login finish or cancel for type 1 can
     * close it.
     */
    public void bindActivity(Activity activity, Intent intent) {
        activityRef = new WeakReference<>(activity);
        sendActivityIntent(intent);
    }

    /**
     * Requires the account not to be overdue, unlike isLoggedInType, which checks only isLogin.
     */
    public boolean isLoggedIn() {
        IVBLoginBaseAccountInfo info = getCurrentAccount();
        return info != null && info.isLogin() && !info.isOverdue();
    }

    public boolean isLoggedInType(int type) {
        if (!isValidType(type)) {
            return false;
        }
        IVBLoginBaseAccountInfo info = getAccount(type);
        return info != null && info.isLogin();
    }

    /**
     * Type -1 returns -1 without contacting the daemon; any other type returns the new session id
     * before the daemon replies.
     */
    public long login(int type, int mode, boolean autoLogin, WrapperQrCodeListener listener) {
        if (!isValidType(type)) {
            return -1L;
        }
        long sessionId = nextSessionId();
        Logger2.debug("VBWrapperLogin", "login, type:" + type + " loginMode:" + mode + " sessionId:" + sessionId);
        startLoginRequest(type, mode, autoLogin, listener, sessionId, 1);
        return sessionId;
    }

    public long logout(int type, WrapperAuthListener listener) {
        if (!isValidType(type)) {
            return -1L;
        }
        long sessionId = nextSessionId();
        Logger2.debug("VBWrapperLogin", "logout: sessionId:" + sessionId);
        startLogoutRequest(type, listener, sessionId);
        return sessionId;
    }

    /**
     * Sends type -1, the value the single-type logout rejects, and skips the type check.
     */
    public long logoutAll(WrapperAuthListener listener) {
        long sessionId = nextSessionId();
        Logger2.debug("VBWrapperLogin", "logout: sessionId:" + sessionId);
        startLogoutRequest(-1, listener, sessionId);
        return sessionId;
    }

    public void onAccountFreeze(int type, int renewType, WrapperLoginAccountInfo details) {
        Logger2.debug("VBWrapperLogin", "onAccountFreeze, type:" + type + " accountType:" + renewType + " " + details);
        syncUserAccount(false);
        loginCallbacks.notifyAccountInfo(type, isExtendedAccountType(renewType), details);
    }

    public void onAccountOverdue(int type, int renewType, WrapperLoginAccountInfo details) {
        Logger2.debug("VBWrapperLogin", "onAccountOverdue, type:" + type + " accountType:" + renewType + " " + details);
        syncUserAccount(false);
        loginCallbacks.notifyAccountUpdate(type, isExtendedAccountType(renewType), details);
    }

    /**
     * Clearing the flag makes the getters sync again, and the -1 stamp makes the next sync rebuild
     * whenever the daemon reports any other timestamp; every session is then notified with the
     * main account type.
     */
    @Override
    public void onDisconnected() {
        Logger2.debug("VBWrapperLogin", "onDaemonDisconnected");
        accountStore.setValid(false);
        accountStore.setTimestamp(-1L);
        loginCallbacks.notifyAllSessions(accountStore.getMainAccountType(false));
    }

    /**
     * Message numbers with no registered handler are logged and ignored.
     */
    @Override
    public void onMessage(int msg, Bundle data) {
        Logger2.debug("VBWrapperLogin", "onDaemonInvoke, msg:" + msg + " data:" + data);
        DaemonRequestHandler handler = listeners.get(msg);
        if (handler != null) {
            handler.handle(data);
        }
    }

    /**
     * Code 0 reports success to the session; any other code is reported as a logout error, both
     * after the cache is resynced.
     */
    void onLogoutFinish(int type, long invokeId, int retCode, String retMsg, int renewType, WrapperLoginAccountInfo details) {
        Logger2.debug("VBWrapperLogin", "onLogoutFinish, type:" + type + " invokeId:" + invokeId + " code:" + retCode + " msg:" + retMsg + " accountType:" + renewType + " " + details);
        syncUserAccount(false);
        if (retCode == 0) {
            loginCallbacks.notifyLogoutSuccess(type, invokeId, isExtendedAccountType(renewType));
            return;
        }
        loginCallbacks.notifyLogoutError(type, isExtendedAccountType(renewType), invokeId, retCode, retMsg);
    }

    /**
     * The first connect syncs without diffing; later connects diff old and new accounts. The valid
     * flag is set only when the sync succeeds, while firstRun is cleared either way.
     */
    @Override
    public void onConnected() {
        Logger2.debug("VBWrapperLogin", "onDaemonConnected, firstrun:" + firstRun);
        boolean success = syncUserAccount(!firstRun);
        if (success) {
            accountStore.setValid(true);
        }
        firstRun = false;
        loginCallbacks.notifyAllDestroyed();
    }

    void onLogoutStart(int type, int renewType, long invokeId) {
        Logger2.debug("VBWrapperLogin", "onLogoutStart, type:" + type + " invokeId:" + invokeId);
        loginCallbacks.notifyLogoutStart(type, isExtendedAccountType(renewType), invokeId);
    }

    void onRefreshStart(int type, int renewType, long invokeId) {
        Logger2.debug("VBWrapperLogin", "onRefreshStart, type:" + type + " invokeId:" + invokeId);
        loginCallbacks.notifyRefreshStart(type, isExtendedAccountType(renewType), invokeId);
    }

    public long refresh(int type, int renewType, WrapperStatusListener listener) {
        if (!isValidType(type)) {
            return -1L;
        }
        long sessionId = nextSessionId();
        Logger2.debug("VBWrapperLogin", "refresh: sessionId:" + sessionId);
        startRefreshRequest(type, renewType, listener, sessionId);
        return sessionId;
    }

    /**
     * No type check: type -1 is sent with the priority in the renew-type slot.
     */
    public long refreshWithPriority(int priority, WrapperStatusListener listener) {
        long sessionId = nextSessionId();
        Logger2.debug("VBWrapperLogin", "refresh, priority:" + priority + " sessionId:" + sessionId);
        startRefreshRequest(-1, priority, listener, sessionId);
        return sessionId;
    }

    public void setListener(WrapperLoginCallback callback) {
        loginCallbacks.registerListener(callback);
    }

    public void removeListener(WrapperLoginCallback callback) {
        loginCallbacks.unregisterListener(callback);
    }

    /**
     * Same path as login except the account type sent to the daemon is 2 instead of 1.
     */
    public long bind(int type, int mode, boolean autoLogin, WrapperQrCodeListener listener) {
        if (!isValidType(type)) {
            return -1L;
        }
        long sessionId = nextSessionId();
        Logger2.debug("VBWrapperLogin", "bind, type:" + type + " loginMode:" + mode + " sessionId:" + sessionId);
        startLoginRequest(type, mode, autoLogin, listener, sessionId, 2);
        return sessionId;
    }

    /**
     * Returns null rather than an empty list when nothing is cached or every entry lacks an
     * account; syncIfNeeded runs after the read on every path, so this call returns the pre-sync
     * snapshot.
     */
    public List<IVBLoginBaseAccountInfo> getAccounts() {
        List<LoginTypeAccount> accounts = accountStore.getAllUserAccounts(true);
        if (accounts == null || accounts.isEmpty()) {
            syncIfNeeded();
            return null;
        }
        List<IVBLoginBaseAccountInfo> result = new ArrayList<>();
        for (LoginTypeAccount acc : accounts) {
            if (acc.getAccount() != null) {
                result.add(acc.getAccount());
            }
        }
        if (result.isEmpty()) {
            syncIfNeeded();
            return null;
        }
        syncIfNeeded();
        return result;
    }

    public IVBLoginBaseAccountInfo getCurrentAccount() {
        // The record is read before syncIfNeeded, so an invalid cache is refreshed for later calls
        // but not for this result.
        LoginTypeAccount record = accountStore.getMainUserAccount(true);
        syncIfNeeded();
        return record != null ? record.getAccount() : null;
    }

    public IVBLoginBaseAccountInfo getAccount(int type) {
        if (!isValidType(type)) {
            return null;
        }
        LoginTypeAccount record = accountStore.getUserAccount(type, true);
        syncIfNeeded();
        return record != null ? record.getAccount() : null;
    }

    /**
     * Only 1 counts as the extended type; 0 and any other value give false.
     */
    private boolean isExtendedAccountType(int renewType) {
        return renewType == 1;
    }

    /**
     * -1 is the only rejected value; any other int passes.
     */
    private boolean isValidType(int type) {
        return type != -1;
    }
}
