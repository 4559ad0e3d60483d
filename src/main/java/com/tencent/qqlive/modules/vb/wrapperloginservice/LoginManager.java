/*
 * Bridges the app's login screens to an underlying login service and keeps a local account store
 * in step with it. Public calls such as login2, addLogin, logout2 and refresh2 start a service
 * session and record it in pendingSessions. Service callbacks either go straight to one of four
 * wrapper listeners, or queue an AccountTask that writes the new pattern and account records
 * through LoginRequestDispatcher. Queued tasks run one at a time. The next task starts only when
 * onSuccess or onFailure calls finishUpdateTask, and those two methods then update the store and
 * fire the matching listener event. Three counters make the following account-level callback be
 * swallowed after certain failures or untracked logouts.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.loginservice.AccountStateListener;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;
import com.tencent.qqlive.modules.vb.loginservice.LogoutCallback;
import com.tencent.qqlive.modules.vb.loginservice.QrLoginCallback;
import com.tencent.qqlive.modules.vb.loginservice.RefreshCallback;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Receives callbacks from the login service (QR, logout, refresh, account state) and from the
 * dispatcher (onSuccess/onFailure). It holds all session and queue state itself, so every callback
 * below reads or changes the same fields.
 */
class LoginManager
        implements QrLoginCallback, LogoutCallback, RefreshCallback, AccountStateListener, LoginRequestDispatcher.DispatchCallback {


    /**
     * Carries the result of a queued task to onSuccess through the dispatcher's data argument: the
     * pattern to store, the new account info (null for logout) and the autoLogin flag. For logins,
     * autoLogin holds whether pattern.updateType changed the pattern.
     */
    static class CacheUpdate {
        private boolean autoLogin = false;
        private WrapperLoginAccountInfo accountInfo;
        private WrapperAccountPattern pattern;
        public CacheUpdate(boolean autoLogin, WrapperAccountPattern pattern, WrapperLoginAccountInfo accountInfo) {
            this.autoLogin = autoLogin;
            this.accountInfo = accountInfo;
            this.pattern = pattern;
        }

        WrapperLoginAccountInfo getAccountInfo() {
            return this.accountInfo;
        }

        public WrapperAccountPattern getPattern() {
            return this.pattern;
        }

        boolean isAutoLogin() {
            return this.autoLogin;
        }
    }

    /**
     * A queued store update. Subclasses build the main and bound records in run() and hand them to
     * writeAccountPatternAndPbHeader. The fields only carry the callback's session, type, account
     * info and manual flag into run().
     */
    static abstract class AccountTask implements Runnable {
        private int type = -1;
        private long sessionId = -1;
        private boolean manual = false;
        private WrapperLoginAccountInfo accountInfo;
        public AccountTask(long sessionId, int type, WrapperLoginAccountInfo info, boolean manual) {
            this.sessionId = sessionId;
            this.type = type;
            this.accountInfo = info;
            this.manual = manual;
        }

        public WrapperLoginAccountInfo getAccountInfo() {
            return this.accountInfo;
        }

        public int getType() {
            return this.type;
        }

        public long getSessionId() {
            return sessionId;
        }

        public boolean isManual() {
            return this.manual;
        }
    }

    /**
     * Remembers what a service session was started for, so onSuccess and onFailure can pick the
     * listener and the store update.
     */
    static class PendingRequest {

        // 1: login, 2: refresh, 3: logout
        private int requestType;
        /**
         * For logins this is true from login2 and false from addLogin, and onQrLoginFinished turns
         * it into role 1 or 2 for updateType. For logout and refresh it is copied from
         * record.isAccountTypeOne().
         */
        private boolean manual;

        public PendingRequest(int requestType, boolean manual) {
            this.requestType = requestType;
            this.manual = manual;
        }

        public int getRequestType() {
            return requestType;
        }

        public boolean isManual() {
            return this.manual;
        }
    }

    /**
     * Returned to callers of the public login, logout and refresh methods. The session id is -10
     * when there is no logged-in account to act on and -11 when addLogin is refused. Other values
     * come from the service, and a -1 from the service is returned without being tracked.
     */
    static class LoginResult {
        private long sessionId = -1L;
        private LoginTypeAccount record;

        public LoginResult(long sessionId, LoginTypeAccount pattern) {
            this.sessionId = sessionId;
            this.record = pattern;
        }

        public long getSessionId() {
            return sessionId;
        }

        public LoginTypeAccount getRecord() {
            return record;
        }

    }
    
    /**
     * Local account cache: the pattern (main type plus bound types) and one account record per
     * type. Every read in this class passes false as its second argument.
     */
    AccountStore accountStore = new AccountStore(false);
    /**
     * Built with this manager as its DispatchCallback. Writes started by queued tasks report back
     * through onSuccess and onFailure.
     */
    private LoginRequestDispatcher requestDispatcher = new LoginRequestDispatcher(this);
    /**
     * Each of the four listeners may be null before init or after release. Every notifier checks
     * for null and drops the event.
     */
    private WrapperLoginCallback accountListener;
    private WrapperQrCodeListener loginListener;
    private WrapperAuthListener logoutListener;
    private WrapperStatusListener refreshListener;
    /**
     * Set in onSuccess for a stored logout to the pattern as it was before the logout, then read
     * and cleared by the next onAccountLogout that is not swallowed.
     */
    private WrapperAccountPattern pendingPattern;

    /**
     * Keyed by the service's session id. Entries are added when a public call gets a session id
     * other than -1. Success and failure paths remove them, but onRefreshSucceeded and
     * onQrLoginFinished only read them, so the entry stays until onSuccess or onFailure.
     */
    private ConcurrentHashMap<Long, PendingRequest> pendingSessions = new ConcurrentHashMap<>();
    /**
     * Each counter is the number of upcoming onAccountLogout, onAccountLogin or onAccountRefresh
     * calls to swallow. incrementCount and decrementCount keep each counter at zero or above.
     */
    private int logoutCount = 0;
    private int loginCount = 0;
    private int refreshCount = 0;

    /**
     * FIFO of store updates. The head is the task currently running. It is removed only in
     * finishUpdateTask, which then runs the new head.
     */
    private LinkedList<AccountTask> updateTasks = new LinkedList<>();
    /**
     * Makes initAccountManager run once per instance. release does not reset it, so a second init
     * re-registers listeners but does not reload the store.
     */
    private boolean initialized = false;

    public LoginManager() {

    }

    /**
     * Listeners are stored before registerListener and initAccountManager, so service callbacks
     * that arrive during the store load can already reach them. Always returns true.
     */
    public boolean init(WrapperLoginCallback accountListener, WrapperQrCodeListener loginListener,
                        WrapperAuthListener logoutListener, WrapperStatusListener refreshListener) {
        Logger2.info("LoginManager", "init");
        this.accountListener = accountListener;
        this.loginListener = loginListener;
        this.logoutListener = logoutListener;
        this.refreshListener = refreshListener;
        LoginServiceHolder.getService().registerListener(this);
        initAccountManager();
        return true;
    }

    public void handleWxIntent(Intent intent) {
        LoginServiceHolder.getService().handleWXIntent(null, intent);
    }
    
    /**
     * Unregisters from the service and drops the listeners. Later callbacks still change the store
     * and the queue but notify no one.
     */
    public void release() {
        LoginServiceHolder.getService().unregisterListener(this);
        this.accountListener = null;
        this.loginListener = null;
        this.logoutListener = null;
        this.refreshListener = null;
    }

    /**
     * Starts a login whose account is to become the main one: manual is true, so onQrLoginFinished
     * updates the pattern with role 1.
     */
    public LoginResult login2(int vbLoginType, int targetMode, boolean targetKeep) {
        Logger2.debug("LoginManager", "login, type:" + vbLoginType + " mode:" + targetMode + " manual:" + targetKeep);
        return startLogin(vbLoginType, targetMode, targetKeep, true);
    }
    /**
     * Binds a second account (role 2). If the type is already the main one or already bound, the
     * service is not called and -11 is returned.
     */
    public LoginResult addLogin(int vbLoginType, int targetMode, boolean targetKeep) {
        Logger2.debug("LoginManager", "addLogin, type:" + vbLoginType + " mode:" + targetMode + " manual:" + targetKeep);
        // Example: with type 0 as the main account, addLogin(0, …) returns -11 without starting a
        // session.
        if (accountStore.isMainAccountType(vbLoginType, false) || accountStore.hasAccount(vbLoginType, false)) {
            return new LoginResult(-11L, null);
        }
        return startLogin(vbLoginType, targetMode, targetKeep, false);
    }

    /**
     * Logs out the main account. startLogout returns -10 when there is none or it is not logged
     * in.
     */
    public LoginResult logout2() {
        Logger2.debug("LoginManager", "logout");
        return startLogout(accountStore.getMainUserAccount(false));
    }

    public LoginResult logoutByType(int vbLoginType) {
        Logger2.debug("LoginManager", "logout, type:" + vbLoginType);
        return startLogout(accountStore.getUserAccount(vbLoginType, false));
    }

    /**
     * The level is passed to the service as the refresh mode. The target is the main account, and
     * -10 is returned when it is missing or logged out.
     */
    public LoginResult refresh2(int level) {
        Logger2.debug("LoginManager", "refresh, priority:" + level);
        return startRefresh(accountStore.getMainUserAccount(false), level);
    }
    public LoginResult refreshByType(int vbLoginType, int level) {
        Logger2.debug("LoginManager", "refresh, type:" + vbLoginType + " priority:" + level);
        return startRefresh(accountStore.getUserAccount(vbLoginType, false), level);
    }

    public AccountStore.LoginSyncData findAccount(long sessionId) {
        return accountStore.getSyncData(sessionId, false);
    }
    
    /**
     * Wraps the service's account object by its login type: 1 gives the WX wrapper, 0 the QQ
     * wrapper, and any other type or a null input gives null.
     */
    private WrapperLoginAccountInfo toAccountInfo(IVBLoginBaseAccountInfo obj) {
        if (obj == null) {
            return null;
        }
        if (obj.getLoginType() == 1) {
            return new WrapperLoginWXAccountInfo(obj);
        }
        if (obj.getLoginType() == 0) {
            return new WrapperLoginQQAccountInfo(obj);
        }
        return null;
    }

    /**
     * Builds the role-2 record shown next to the main account. It uses only the first bound type
     * and the account the store holds for it. Returns null when there are no bound types, when the
     * first entry is null, or when the store has no account for it.
     */
    private LoginTypeAccount createDefaultRecord(@NonNull WrapperAccountPattern pattern) {

        List<Integer> bindTypes = pattern.getBindTypes();
        LoginTypeAccount record = null;
        Integer type = null;
        // Example: bind types [1, 0] with an account stored for type 1 give a record (1, role 2,
        // that account), and type 0 is ignored. With [1] and no stored account for type 1 the
        // result is null.
        if (bindTypes != null && !bindTypes.isEmpty()) {
            // 只展示一个
            type = bindTypes.get(0);
            if (type == null) {
                return null;
            }
            LoginTypeAccount accountInfo = accountStore.getUserAccount(type, false);
            if (accountInfo == null) {
                return null;
            }
            record = new LoginTypeAccount(type, 2, accountInfo.getAccount());
        }
        
        return record;
    }
    
    private WrapperLoginCallback getAccountListener() {
        return this.accountListener;
    }

    /**
     * Loads the saved pattern into the store, then checks each bound type and the main type
     * against the service. It marks the store valid and writes the resulting pattern back without
     * a session.
     */
    private void initAccountManager() {
        if (initialized) {
            return;
        }
        initialized = true;

        // Creators are registered before the saved pattern is read, so stored type 0 and type 1
        // accounts can be rebuilt into their wrapper classes.
        accountStore.registerCreator(0, WrapperLoginQQAccountInfo.CREATOR);
        accountStore.registerCreator(1, WrapperLoginWXAccountInfo.CREATOR);

        final WrapperAccountPattern wrapperAccountPattern = LoginRequestDispatcher.readAccountPattern();
        // Session -1 and a null account replace only the pattern. The account records are filled
        // in by the service checks below.
        accountStore.replaceCache(wrapperAccountPattern, -1, null);
        Logger2.debug("LoginManager", "initAccountManager, wrapperAccountPattern:" + wrapperAccountPattern);
        //obtain data from loginservice
        List<Integer> types = wrapperAccountPattern != null ? wrapperAccountPattern.getBindTypes() : null;
        // A bound type the service no longer knows is set to role 0 in the store with no account,
        // so it stops counting as bound.
        if (types != null) {
            IVBLoginBaseAccountInfo info;
            for (Integer type : types) {
                info = LoginServiceHolder.getService().getLoginAccountInfo(type);
                if (info == null) {
                    accountStore.updateAccountType(type, 0, null);
                    Logger2.debug("LoginManager", "initAccountManager, type:" + type + " is invalid");
                } else {
                    accountStore.updateUserAccount(type, toAccountInfo(info));
                }
            }
        }

        // The main type is read after the bound-type loop, and -1 means no main account. A main
        // type the service has no info for is also set to role 0.
        int mainType = accountStore.getMainAccountType(false);
        if (mainType == -1) {
            Logger2.debug("LoginManager", "initAccountManager, main type is none");
        } else {
            IVBLoginBaseAccountInfo info = LoginServiceHolder.getService().getLoginAccountInfo(mainType);
            if (info != null) {
                Logger2.debug("LoginManager", "initAccountManager, account has logined.");
                accountStore.updateUserAccount(mainType, toAccountInfo(info));
            } else {
                Logger2.debug("LoginManager", "initAccountManager, loginservice has no main account info");
                accountStore.updateAccountType(mainType, 0, null);
            }
        }
        // The store is marked valid only after it has been reconciled with the service.
        accountStore.setValid(true);
        // 尝试更新默认的二级
        WrapperAccountPattern serviceAccountPattern = accountStore.getPattern(false);
        // Writes the reconciled state once with session -1, the third-to-last argument false and
        // no CacheUpdate, unlike the queued tasks, which pass true and a CacheUpdate.
        requestDispatcher.writeAccountPatternAndPbHeader(
                -1L, 
                mainType, 
                serviceAccountPattern, 
                accountStore.getMainUserAccount(false), 
                createDefaultRecord(serviceAccountPattern), 
                false, 
                null);
        Logger2.info("LoginManager", "initAccountManager end");
   }

    private WrapperQrCodeListener getLoginListener() {
        return this.loginListener;
    }

    private WrapperAuthListener getLogoutListener() {
        return this.logoutListener;
    }
    
    private WrapperStatusListener getRefreshListener() {
        return this.refreshListener;
    }

    /**
     * Forwards to onAccountLogin on the account listener; hasLogin is whatever the caller
     * computed.
     */
    private void notifyAccountRefreshed(int type, boolean hasLogin, IVBLoginBaseAccountInfo accountInfo) {
        WrapperLoginCallback accountListener = getAccountListener();
        if (accountListener == null) {
            return;
        }
        accountListener.onAccountLogin(type, hasLogin, accountInfo);
    }
    
    private LoginTypeAccount createRecord(int type, int role, WrapperLoginAccountInfo accountInfo) {
        return new LoginTypeAccount(type, role, accountInfo);
    }
    
    private CacheUpdate createCacheUpdate(boolean autoLogin, WrapperAccountPattern pattern, WrapperLoginAccountInfo wrapperLoginAccountInfo) {
        return new CacheUpdate(autoLogin, pattern, wrapperLoginAccountInfo);
    }

    /**
     * Adds the task and runs it at once only when the queue was empty. Example: task A is added to
     * an empty queue and runs. Task B is added while A's write is outstanding, so the size is 2
     * and B waits until finishUpdateTask removes A and runs B.
     */
    private void startUpdateTask(@NonNull AccountTask t) {
        Logger2.debug("LoginManager", "startUpdateTask, list size: " + updateTasks.size());
        updateTasks.add(t);
        if (updateTasks.size() == 1) {
            updateTasks.getFirst().run();
        }
    }


    /**
     * mainAnother becomes PendingRequest.manual: true for login2, false for addLogin. The
     * LoginResult has no record, because the account is not known until onQrLoginFinished.
     */
    private LoginResult startLogin(int vbLoginType, int targetMode, boolean targetKeep, boolean mainAnother) {
        PendingRequest pendingRequest = new PendingRequest(1, mainAnother);
        long sessionId = LoginServiceHolder.getService().login(vbLoginType, targetMode, targetKeep, this);
        // A -1 session id is not stored, so no later callback for it can find a pending request.
        if (sessionId != -1L) {
            pendingSessions.put(sessionId, pendingRequest);
        }
        return new LoginResult(sessionId, null);
    }
    
    /**
     * Called on every exit of onSuccess and onFailure. It drops the finished head and runs the
     * next task synchronously, so that task's write starts from inside the previous task's
     * callback.
     */
    private void finishUpdateTask() {
        if (!updateTasks.isEmpty()) {
            updateTasks.removeFirst();
        }
        if (updateTasks.size() > 0) {
            updateTasks.getFirst().run();
        }
        Logger2.debug("LoginManager", "finishUpdateTask, list size: " + updateTasks.size());
    }

    /**
     * Needs a record with an account that reports isLogin(). Otherwise it returns -10 and the
     * service is not called.
     */
    private LoginResult startLogout(LoginTypeAccount record) {
        if (record == null || record.getAccount() == null || !record.getAccount().isLogin()) {
            return new LoginResult(-10L, null);
        }
        PendingRequest pendingRequest = new PendingRequest(3, record.isAccountTypeOne());
        long sessionId = LoginServiceHolder.getService().logout(record.getLoginType(), this);
        if (sessionId != -1L) {
            pendingSessions.put(sessionId, pendingRequest);
        }
        return new LoginResult(sessionId, record);
    }


    /**
     * Same checks as startLogout. targetMode is the level given to refresh2 or refreshByType.
     */
    private LoginResult startRefresh(LoginTypeAccount record, int targetMode) {
        if (record == null || record.getAccount() == null || !record.getAccount().isLogin()) {
            return new LoginResult(-10L, null);
        }
        PendingRequest pendingRequest = new PendingRequest(2, record.isAccountTypeOne());
        long sessionId = LoginServiceHolder.getService().refresh(record.getLoginType(), targetMode, this);
        if (sessionId != -1L) {
            pendingSessions.put(sessionId, pendingRequest);
        }
        return new LoginResult(sessionId, record);
    }

    /**
     * Reports a login session's status to the QR listener and clears its pending entry. Both the
     * status report and the logout notice below are skipped when no QR listener is set.
     */
    @Override
    public void onQrStatus(long sessionId, int vbLoginType, int vbErrCode, String message, Bundle data) {
        Logger2.info("LoginManager", "onLoginFailure, sessionId:" + sessionId + " type:" + vbLoginType + " errCode:" + vbErrCode + " errMsg:" + message + " exData:" + data);
        PendingRequest pendingRequest = pendingSessions.remove(sessionId);
        WrapperQrCodeListener loginListener = getLoginListener();
        if (loginListener == null) {
            return;
        }
        loginListener.onTaskResult(sessionId, vbLoginType, vbErrCode, message, data);
        // 当前账号登出
        if (vbErrCode  == 21) {
            // Existing comment above: error 21 is passed on as a logout of the current account,
            // and the account listener gets a separate onAccountLogout.
            WrapperLoginCallback accountListener = getAccountListener();
            if (accountListener == null) {
                return;
            }
            WrapperLoginAccountInfo accountInfo = null;
            // With data present, types 1 and 0 get a fresh wrapper holding only the
            // "video_user_id" value (-1 if absent). Other types, or a null bundle, give a null
            // account info.
            if (data != null) {
                if (vbLoginType == 1) {
                    accountInfo = new WrapperLoginWXAccountInfo();
                } else if (vbLoginType == 0) {
                    accountInfo =  new WrapperLoginQQAccountInfo();
                }
                if (accountInfo != null) {
                    accountInfo.setVideoUserId(data.getLong("video_user_id", -1L));
                }
            }
            // The manual flag comes from the removed pending request. It is false when the session
            // was not tracked.
            accountListener.onAccountLogout(vbLoginType, pendingRequest == null ? false : pendingRequest.isManual(), accountInfo);
        }
    }

    /**
     * Forwards a scan to the QR listener as onTaskStarted. The pending entry is kept.
     */
    @Override
    public void onQrScanned(long sessionId, int vbLoginType) {
        Logger2.info("LoginManager", "onQRCodeScanned, sessionId:" + sessionId + " type:" + vbLoginType);
        WrapperQrCodeListener loginListener = getLoginListener();
        if (loginListener == null) {
            return;
        }
        loginListener.onTaskStarted(sessionId, vbLoginType);
    }

    /**
     * Passes the QR bitmap and its expiry time through unchanged.
     */
    @Override
    public void onQrImage(long sessionId, int vbLoginType, Bitmap bitmap, long expireTime) {
        Logger2.info("LoginManager", "onGetQRCode, sessionId:" + sessionId + " type:" + vbLoginType);
        WrapperQrCodeListener loginListener = getLoginListener();
        if (loginListener == null) {
            return;
        }
        loginListener.onQrCodeReady(sessionId, vbLoginType, bitmap, expireTime);
    }

    /**
     * The cancelled session is removed from pendingSessions, so later callbacks for it find no
     * request. The listener hears it as onQrCodeExpired.
     */
    @Override
    public void onQrCancelled(long sessionId, int vbLoginType) {
        Logger2.info("LoginManager", "onLoginCancel, sessionId:" + sessionId + " type:" + vbLoginType);
        pendingSessions.remove(sessionId);
        WrapperQrCodeListener loginListener = getLoginListener();
        if (loginListener == null) {
            return;
        }
        loginListener.onQrCodeExpired(sessionId, vbLoginType);
    }

    /**
     * Forwarded to the QR listener as onQrCodeScanned; the pending entry is kept.
     */
    @Override
    public void onLoginStart(long sessionId, int vbLoginType) {
        Logger2.info("LoginManager", "onLoginStart, sessionId:" + sessionId + " type:" + vbLoginType);
        WrapperQrCodeListener loginListener = getLoginListener();
        if (loginListener == null) {
            return;
        }
        loginListener.onQrCodeScanned(sessionId, vbLoginType);
    }

    /**
     * Queues a store update for a refreshed account. It uses a CacheUpdate with autoLogin true and
     * leaves the pending entry for onSuccess to remove.
     */
    @Override
    public void onRefreshSucceeded(long sessionId, int vbLoginType, IVBLoginBaseAccountInfo vbLoginInfo) {
        Logger2.info("LoginManager", "onRefreshSuccess, sessionId:" + sessionId + " type:" + vbLoginType + " refreshCount:" + refreshCount + " account:" + vbLoginInfo);
        // A missing session is only logged here. The update is still queued, and onSuccess then
        // finds no request, so it advances the queue without firing an event.
        PendingRequest pendingRequest = pendingSessions.get(sessionId);
        if (pendingRequest == null) {
            Logger2.error("LoginManager", "onRefreshSuccess, session not found is PendinMap!!");
        }
        
        startUpdateTask(new AccountTask(sessionId, vbLoginType, toAccountInfo(vbLoginInfo), false) {

            @Override
            public void run() {

                
                WrapperAccountPattern pattern = null;
                LoginTypeAccount mainRecord = null;
                LoginTypeAccount anotherRecord = null;
                
                // For the main type, the new info becomes the role-1 record and the bound record
                // is rebuilt. Otherwise the stored main record is kept and the new info is the
                // role-2 record.
                if (accountStore.isMainAccountType(getType(), false)) {
                    // cache has this type of account
                    mainRecord = createRecord(getType(), 1, getAccountInfo());
                    anotherRecord = createDefaultRecord(accountStore.getPattern(false));
                } else {
                    mainRecord = accountStore.getMainUserAccount(false);
                    anotherRecord = createRecord(getType(), 2, getAccountInfo());
                }
                
                // The pattern itself is not changed by a refresh; the same stored pattern is
                // written and carried in the CacheUpdate.
                pattern = accountStore.getPattern(false);
                requestDispatcher.writeAccountPatternAndPbHeader(
                        getSessionId(), 
                        getType(), 
                        accountStore.getPattern(false),
                        mainRecord, 
                        anotherRecord, 
                        true, 
                        createCacheUpdate(true, pattern, getAccountInfo()));
            }
        });
    }

    /**
     * Queues the store update for a finished login. Unlike refresh, it returns early if the
     * session is not pending, so an untracked login never reaches the store.
     */
    @Override
    public void onQrLoginFinished(long sessionId, int vbLoginType, IVBLoginBaseAccountInfo vbLoginInfo) {
        Logger2.info("LoginManager", "onLoginSuccess, sessionId:" + sessionId + " type:" + vbLoginType + " loginCount:" + loginCount + " account:" + vbLoginInfo);
        PendingRequest pendingRequest = pendingSessions.get(sessionId);
        if (pendingRequest == null) {
            Logger2.error("LoginManager", "onLoginSuccess, request not exist!!");
            return;
        }
        startUpdateTask(new AccountTask(sessionId, vbLoginType, toAccountInfo(vbLoginInfo), pendingRequest.isManual()) {

            @Override
            public void run() {
                WrapperAccountPattern pattern = accountStore.getPattern(false);
                // updateType puts the type in as main (1, from login2) or bound (2, from
                // addLogin). Its result becomes CacheUpdate.autoLogin, which onSuccess uses to
                // reject an addLogin that changed nothing.
                boolean patternChanged = pattern.updateType(getType(), isManual() ? 1 : 2);
                LoginTypeAccount mainRecord = null;
                LoginTypeAccount anotherRecord = null;
                // The main-type check is made on the pattern after updateType. So a login2 type
                // becomes the role-1 record, and for an addLogin type the main record is looked up
                // by pattern.getMainType().
                if (pattern.isMainType(getType())) {
                    mainRecord = createRecord(getType(), 1, getAccountInfo());
                    anotherRecord = createDefaultRecord(pattern);
                } else {
                    mainRecord = accountStore.getUserAccount(pattern.getMainType(), false);
                    anotherRecord = createRecord(getType(), 2, getAccountInfo());
                }
                requestDispatcher.writeAccountPatternAndPbHeader(
                        getSessionId(),
                        getType(),
                        pattern,
                        mainRecord,
                        anotherRecord,
                        true,
                        createCacheUpdate(patternChanged, pattern, getAccountInfo()));
            }
        });
    }

    /**
     * Forwards with whether the type is currently the main account in the store.
     */
    @Override
    public void onRefreshStart(long sessionId, int vbLoginType) {
        Logger2.info("LoginManager", "onRefreshStart, sessionId:" + sessionId + " type:" + vbLoginType);
        WrapperStatusListener refreshListener = getRefreshListener();
        if (refreshListener == null) {
            return;
        }
        refreshListener.onRefreshStart(sessionId, vbLoginType, accountStore.isMainAccountType(vbLoginType, false));
    }

    /**
     * Only logouts started by startLogout are reported. The logout that onFailure issues after a
     * failed login store is not in pendingSessions, so it is skipped here.
     */
    @Override
    public void onLogoutStart(long sessionId, int vbLoginType) {
        Logger2.info("LoginManager", "onLogoutStart, sessionId:" + sessionId + " type:" + vbLoginType);
        if (!pendingSessions.containsKey(sessionId)) {
            Logger2.info("LoginManager", "onLogoutStart, NOT in pending map");
            return;
        }
        WrapperAuthListener logoutListener = getLogoutListener();
        if (logoutListener == null) {
            return;
        }
        logoutListener.onLogoutStart(sessionId, vbLoginType, accountStore.isMainAccountType(vbLoginType, false));
    }


    /**
     * Queues the store update that drops the logged-out type from the pattern. Untracked logouts
     * take the early branch and queue nothing.
     */
    @Override
    public void onLogoutCompleted(final long sessionId, final int vbLoginType) {
        Logger2.info("LoginManager", "onLogoutSuccess, sessionId:" + sessionId + " type:" + vbLoginType + " logoutCount:" + logoutCount);
        
        if (!pendingSessions.containsKey(sessionId)) {
            Logger2.info("LoginManager", "onLogoutSuccess, NOT in pending map");
            // A logout with no pending request, such as the one issued after a failed login store,
            // raises logoutCount so the next onAccountLogout call is not passed on.
            logoutCount = incrementCount(logoutCount);
            return;
        }
        startUpdateTask(new AccountTask(sessionId, vbLoginType, null, false) {

            @Override
            public void run() {
                WrapperAccountPattern pattern = accountStore.getPattern(false);
                // Role 0 removes the type. The changed flag is carried in the CacheUpdate, which
                // has a null account info.
                boolean patternChanged = pattern.updateType(getType(), 0);
                LoginTypeAccount mainRecord = null;
                LoginTypeAccount anotherRecord = null;
                // After the update the main type may be -1 (for example, after logging out the
                // main account), and then the main record is written as null.
                if (pattern.getMainType() != -1) {
                    mainRecord = accountStore.getMainUserAccount(false);
                }
                // The bound record is rebuilt from the updated pattern, so a removed bound type no
                // longer appears as the first entry.
                anotherRecord = createDefaultRecord(pattern);
                requestDispatcher.writeAccountPatternAndPbHeader(
                        getSessionId(),
                        getType(),
                        pattern,
                        mainRecord,
                        anotherRecord,
                        true,
                        createCacheUpdate(patternChanged, pattern, null));
            }
        });
        
    }

    /**
     * Service-wide logout notice. It is swallowed while logoutCount is positive. Otherwise the
     * account listener is told whether the type was the main account.
     */
    @Override
    public void onAccountLogout(int loginType) {
        Logger2.info("LoginManager", "onAccountLogout, type:" + loginType + " logoutCount:" + logoutCount);
        // Example: a failed logout store raises logoutCount from 0 to 1. The next call lowers it
        // to 0 and returns, and the call after that is passed on.
        if (hasPending(logoutCount)) {
            logoutCount = decrementCount(logoutCount);
            return;
        }
        WrapperLoginCallback accountListener = getAccountListener();
        if (accountListener == null) {
            return;
        }
        boolean loggedIn = false;
        // pendingPattern is from before the stored logout, so it still shows whether the type was
        // main. It is cleared so that it answers only this one call.
        if (pendingPattern != null) {
            loggedIn = pendingPattern.isMainType(loginType);
            pendingPattern = null;
        } else {
            loggedIn = accountStore.isMainAccountType(loginType, false);
        }
        accountListener.onLoginStateChanged(loginType, loggedIn);
    }

    /**
     * Service-wide refresh notice. It is swallowed while refreshCount is positive and ignored for
     * a null account. An account equal to a cached one is reported straight away; any other
     * account is written through the queue.
     */
    @Override
    public void onAccountRefresh(int loginType, IVBLoginBaseAccountInfo obj) {
        Logger2.info("LoginManager", "onAccountRefresh, type:" + loginType + " refreshCount:" + refreshCount + " account:" + obj);
        if (hasPending(refreshCount)) {
           refreshCount = decrementCount(refreshCount);
            return;
        }

        if (obj == null) {
            return;
        }
        
        // If the object equals the stored main account, the listener is told at once with the
        // current main-type flag, and nothing is queued or written.
        LoginTypeAccount mainRecord = accountStore.getMainUserAccount(false);
        if (mainRecord != null && obj.equals(mainRecord.getAccount())) {
            Logger2.info("LoginManager", "onAccountRefresh, is same with cache.");
            notifyAccountRefreshed(loginType, accountStore.isMainAccountType(loginType, false), obj);
            return;
        }

        // 检查是否是二级帐号
        if (accountStore.hasAccount(loginType, false)) {
            Logger2.info("LoginManager", "onAccountRefresh, is bind account.");
            // A bound account equal to the cached one is reported with hasLogin false, again
            // without a store write.
            LoginTypeAccount recordTwo = accountStore.getUserAccount(loginType, false);
            if (recordTwo != null && obj.equals(recordTwo.getAccount())) {
                Logger2.info("LoginManager", "onAccountRefresh, is same with cache.");
                notifyAccountRefreshed(loginType, false, obj);
                return;
            }
        }

        // Session -1 on the task and -10000 on the write: onSuccess and onFailure treat -10000 as
        // an update with no pending request.
        startUpdateTask(new AccountTask(-1, loginType, toAccountInfo(obj), false) {

            @Override
            public void run() {
                LoginTypeAccount mainRecord = null;
                LoginTypeAccount anotherRecord = null;

                WrapperAccountPattern pattern = accountStore.getPattern(false);
                if (pattern.isMainType(getType())) {
                    mainRecord = createRecord(getType(), 1, getAccountInfo());
                    anotherRecord = createDefaultRecord(pattern);
                } else {
                    anotherRecord = createRecord(getType(), 2, getAccountInfo());
                    mainRecord = accountStore.getMainUserAccount(false);
                }

                requestDispatcher.writeAccountPatternAndPbHeader(
                        -10000L,
                        getType(),
                        pattern,
                        mainRecord,
                        anotherRecord,
                        true,
                        createCacheUpdate(true, pattern, getAccountInfo()));
            }
        });
        
    }

    /**
     * Completes a queued write. It applies the CacheUpdate to the store by request type, fires the
     * success or error event, and always ends with finishUpdateTask so the next task runs.
     */
    @Override
    public void onSuccess(final long sessionId, int loginType, Object data) {
        Logger2.info("LoginManager", "onDataStoreSuccess, sessionId:" + sessionId + " type:" + loginType);
        // -10000 marks updates queued by onAccountRefresh. They have no pending request, so they
        // only write the account, notify and release the queue.
        if (sessionId == -10000L) {
            if (data instanceof CacheUpdate) {
                accountStore.updateUserAccount(loginType, ((CacheUpdate) data).getAccountInfo());
                notifyAccountRefreshed(loginType, accountStore.isMainAccountType(loginType, false), ((CacheUpdate) data).getAccountInfo());
            }
            
            finishUpdateTask();
            return;
        }

        // The entry is removed here, so a session gets at most one success or failure event
        // through this path. A session with no request only advances the queue.
        PendingRequest pendingRequest = pendingSessions.remove(sessionId);
        if (pendingRequest == null) {
            Logger2.error("LoginManager", "onDataStoreSuccess mPendingMap has not this session!");
            finishUpdateTask();
            return;
        }
        
        int requestType = pendingRequest.getRequestType();
        boolean loginState = false;
        CacheUpdate cacheUpdate = null;
        if (data instanceof CacheUpdate) {
            cacheUpdate = (CacheUpdate) data;
        }
        if (cacheUpdate != null) {
            Logger2.debug("LoginManager", "onDataStoreSuccess update cache, requestType:" + requestType);
            // Login: replaceCache stores the new pattern and account, and loginState is whether
            // the type is main after that.
            if (requestType == 1) {
                accountStore.replaceCache(cacheUpdate.getPattern(), loginType, cacheUpdate.getAccountInfo());
                loginState = accountStore.isMainAccountType(loginType, false);
            } else if (requestType == 3) {
                // loginState and pendingPattern are read before updatePattern, so both describe
                // the state before the logout. onAccountLogout uses pendingPattern once to decide
                // whether the type was the main one.
                loginState = accountStore.isMainAccountType(loginType, false);
                pendingPattern = accountStore.getPattern(false);
                accountStore.replaceCache(cacheUpdate.getPattern(), loginType, cacheUpdate.getAccountInfo());

            } else if (requestType == 2) {
                // Refresh: only the account record is replaced. The pattern in the CacheUpdate is
                // not applied.
                accountStore.updateUserAccount(loginType, cacheUpdate.getAccountInfo());
                loginState = accountStore.isMainAccountType(loginType, false);
            }
        }

        // 情况1: 绑帐号的流程 成功，但是addlogin之前，先确保add本地不会有这种类型的帐号
        if (cacheUpdate != null
                && requestType == 1
                && (!pendingRequest.isManual() && !cacheUpdate.isAutoLogin())) {
            // An addLogin (manual false) whose pattern update changed nothing gets a kv error
            // event instead of success. Example: updateType(type, 2) returns false, so autoLogin
            // is false, and the QR listener gets onTaskResult with code 20.
            Logger2.error("LoginManager", "onDataStoreSuccess bindaccount update cache error, maybe account exist!");

            fireErrorEvent(loginType, false, sessionId, requestType);
            finishUpdateTask();
            return;
        }

        // success
        fireEvent(loginType, loginState, sessionId, requestType, cacheUpdate == null ? null : cacheUpdate.getAccountInfo());
        // When there is no CacheUpdate, loginState stays false and the event carries a null
        // account.
        finishUpdateTask();
    }

    /**
     * Clears the pending entry and reports the failure along with whether the type is currently
     * main. No queued task is involved, so the queue is left alone.
     */
    @Override
    public void onRefreshError(long sessionId, int loginType, int errCode, String errMsg) {
        Logger2.info("LoginManager", "onRefreshFailure, sessionId:" + sessionId + " type:" + loginType);
        pendingSessions.remove(sessionId);
        
        WrapperStatusListener refreshListener = getRefreshListener();
        if (refreshListener == null) {
            return;
        }
        refreshListener.onRefreshFailure(sessionId, loginType, accountStore.isMainAccountType(loginType, false), errCode, errMsg);
    }

    @Override
    public void onAccountOverdue(int type, IVBLoginBaseAccountInfo obj) {
        Logger2.info("LoginManager", "onAccountOverdue, type:" + type
                + " accounttype: " + accountStore.getMainAccountType(false) + " account:" + obj);

        // Ignored unless the type is bound or logged in. The store is marked overdue before the
        // listener hears of it, as a change of login state: the session has ended.
        if (!(accountStore.hasAccount(type, false) || accountStore.isMainAccountType(type, false))) {
            Logger2.info("LoginManager", "onAccountOverdue, discard.");
            return;
        }

        accountStore.setAccountOverdue(type, true);
        WrapperLoginCallback accountListener = getAccountListener();
        if (accountListener == null) {
            return;
        }
        accountListener.onLoginStateChanged(type, accountStore.isMainAccountType(type, false));
    }

    /**
     * Like onRefreshError: the pending entry is dropped and the service's code and message are
     * passed on unchanged.
     */
    @Override
    public void onLogoutError(long sessionId, int loginType, int errCode, String errMsg) {
        Logger2.info("LoginManager", "onLogoutFailure, sessionId:" + sessionId + " type:" + loginType + " errCode:" + errCode + " errMsg:" + errMsg);
        pendingSessions.remove(sessionId);

        WrapperAuthListener logoutListener = getLogoutListener();
        if (logoutListener == null) {
            return;
        }
        
        logoutListener.onLogoutFailure(sessionId, loginType, accountStore.isMainAccountType(loginType, false), errCode, errMsg);
    }

    /**
     * Handles a failed queued write. It reports a kv error to the request's listener, undoes a
     * login in the store and on the service, and arms the counters that swallow the follow-up
     * account notice.
     */
    @Override
    public void onFailure(long sessionId, int vbLoginType, Object data) {
        Logger2.info("LoginManager", "onDataStoreFailure, sessionId:" + sessionId + " type:" + vbLoginType);

        // Refresh-notice writes (-10000) have no pending request, so a failure only releases the
        // queue.
        if (sessionId == -10000L) {
            finishUpdateTask();
            return;
        }

        PendingRequest pendingRequest = pendingSessions.remove(sessionId);
        if (pendingRequest == null) {
            Logger2.error("LoginManager", "onDataStoreFailure mPendingMap has not this session!");
            finishUpdateTask();
            return;
        }
        
        int requestType = pendingRequest.getRequestType();

        // The error event reports the main-type flag from before any of the changes below.
        fireErrorEvent(vbLoginType, accountStore.isMainAccountType(vbLoginType, false), sessionId, requestType);
        // logout
        if (requestType == 1) {
            // loginCount makes the next onAccountLogin be swallowed. The logout started here is
            // not put in pendingSessions, so its completion takes the untracked branch of
            // onLogoutCompleted and raises logoutCount.
            loginCount = incrementCount(loginCount);
            long newSessionId = LoginServiceHolder.getService().logout(vbLoginType, this);
            Logger2.error("LoginManager", "onDataStoreFailure, start logout, logout sessionId: " + newSessionId);

            // The type is set to role 0 in the store before the corrected pattern is written, so
            // the write no longer lists it.
            accountStore.updateAccountType(vbLoginType, 0, null);

            // The write uses the new logout's session id, false and no CacheUpdate, like the write
            // in initAccountManager.
            WrapperAccountPattern pattern = accountStore.getPattern(false);
            requestDispatcher.writeAccountPatternAndPbHeader(
                    newSessionId,
                    vbLoginType,
                    pattern,
                    accountStore.getMainUserAccount(false),
                    createDefaultRecord(pattern),
                    false,
                    null);

        } else if (requestType == 3) {
            // Swallows the next onAccountLogout call.
            logoutCount = incrementCount(logoutCount);
        } else if (requestType == 2) {
            // Swallows the next onAccountRefresh call.
            refreshCount = incrementCount(refreshCount);
        }

        // The queue advances on every path through this method that gets past the -10000 check.
        finishUpdateTask();
    }

    /**
     * Service-wide login notice. It is swallowed while loginCount is positive. Otherwise it is
     * reported as onAccountBind with the type's current main-account flag.
     */
    @Override
    public void onAccountLogin(int loginType, IVBLoginBaseAccountInfo obj) {
        Logger2.info("LoginManager", "onAccountLogin, type:" + loginType + " loginCount:" + loginCount  + " account:" + obj);
        if (hasPending(loginCount)) {
            loginCount = decrementCount(loginCount);
            return;
        }
        WrapperLoginCallback accountListener = getAccountListener();
        if (accountListener == null) {
            return;
        }
        accountListener.onAccountBind(loginType, accountStore.isMainAccountType(loginType, false), obj);
    }


    /**
     * Maps the request type to a failure callback: 2 to the refresh listener, 3 to the logout
     * listener, 1 to the QR listener's onTaskResult. All three use code 20 with "kv error", and
     * any other type is only logged.
     */
    private void fireErrorEvent(int vbLoginType, boolean hasLogined, long sessionId, int requestType) {
        if (requestType == 2) {
            WrapperStatusListener wrapperStatusListener = getRefreshListener();
            if (wrapperStatusListener == null) {
                return;
            }
            wrapperStatusListener.onRefreshFailure(sessionId, vbLoginType, hasLogined,
                    20, "kv error");
        } else if (requestType == 3) {
            WrapperAuthListener wrapperAuthListener = getLogoutListener();
            if (wrapperAuthListener == null) {
                return;
            }
            wrapperAuthListener.onLogoutFailure(sessionId, vbLoginType, hasLogined,
                    20, "kv error");
        } else if (requestType == 1) {
            WrapperQrCodeListener qrCodeListener = getLoginListener();
            if (qrCodeListener == null) {
                return;
            }
            qrCodeListener.onTaskResult(sessionId, vbLoginType,
                    20, "kv error", null);
        } else {
            Logger2.error("LoginManager", "fireEvent requestType ERROR!");
        }
    }

    /**
     * Success counterpart of fireErrorEvent. Refresh and login pass the account info on, logout
     * passes only the main-account flag.
     */
    private void fireEvent(int type, boolean isMainAccount, long sessionId,
                           int requestType, IVBLoginBaseAccountInfo cacheQueryForAccountInfo) {
        if (requestType == 2) {
            WrapperStatusListener wrapperStatusListener = getRefreshListener();
            if (wrapperStatusListener == null) {
                return;
            }
            wrapperStatusListener.onRefreshSuccess(sessionId, type, isMainAccount, cacheQueryForAccountInfo);
        } else if (requestType == 3) {
            WrapperAuthListener wrapperAuthListener = getLogoutListener();
            if (wrapperAuthListener == null) {
                return;
            }
            wrapperAuthListener.onLogoutSuccess(sessionId, type, isMainAccount);
        } else if (requestType == 1) {
            WrapperQrCodeListener qrCodeListener = getLoginListener();
            if (qrCodeListener == null) {
                return;
            }
            qrCodeListener.onAccountUpdated(sessionId, type, isMainAccount, cacheQueryForAccountInfo);
        } else {
            Logger2.error("LoginManager", "fireEvent requestType ERROR!");
        }
    }

    /**
     * Lowers a positive count by one and otherwise returns 0, so a counter never goes negative.
     * Example: 2 gives 1, and 0 gives 0.
     */
    private int decrementCount(int count) {
        if (count > 0) {
            return --count;
        }
        return 0;
    }

    /**
     * A positive count means the next matching account notice is to be swallowed.
     */
    private boolean hasPending(int count) {
        return count > 0;
    }

    /**
     * Negative input is treated as 0 before adding one. Example: -3 gives 1, and 2 gives 3.
     */
    private int incrementCount(int count) {
        if (count < 0) {
            count = 0;
        }
        return ++count;
    }

}
