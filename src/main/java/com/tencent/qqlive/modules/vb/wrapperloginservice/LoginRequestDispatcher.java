/*
 * Writes the login account pattern and the per-account header data to the key-value store, and
 * turns the store's asynchronous per-key callbacks into one success or failure result for each
 * write session. Each write enqueues a StoreRequest at the tail of a FIFO queue, and every store
 * callback is credited to the request at the head. Results therefore match requests only by
 * arrival order. The head is removed and the DispatchCallback is fired once both the pattern part
 * and the info part have reported. The static read methods rebuild LoginTypeAccount objects from
 * the stored pattern and the per-type JSON entries.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;
import com.tencent.qqlive.modules.vb.loginservice.LogSink;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 分发登录存储请求
 */
class LoginRequestDispatcher implements LogSink {
    /**
     * FIFO of in-flight writes, guarded by synchronizing on the list; only the head is ever
     * inspected or removed.
     */
    private LinkedList<StoreRequest> requests = new LinkedList<>();

    /**
     * 请求回调
     */
    interface DispatchCallback {
        void onSuccess(long sessionId, int type, Object data);

        void onFailure(long sessionId, int type, Object data);
    }

    /**
     * When this is null, the constructor registers no store listeners, so queued requests never
     * receive results.
     */
    private DispatchCallback callback = null;

    public LoginRequestDispatcher(DispatchCallback callback) {
        this.callback = callback;

        // 注册回调
        if (null != callback) {
            // This instance listens on the two keys that writeAccountPatternAndPbHeader writes,
            // and the handlers below tell the two apart by key.
            LoginKvHolder.registerListener(PbHeaderRecorder.getStorageKey(), this);
            LoginKvHolder.registerListener("vb_wrapperloginservice_account_type", this);
        }
    }

    // 用于并发控制
    private void enqueue(@NonNull StoreRequest request) {
        // 添加到队列队尾
        synchronized (requests) {
            requests.add(request);
            Logger2.info(TAG, "addStoreRequest:" + requests.size());
        }
    }

    /**
     * 创建对应类型的WrapperLoginAccountInfo
     */
    private static WrapperLoginAccountInfo createAccountInfo(int type, String json) {
        // Type 0 builds a QQ account and type 1 a WX account; any other type, or a fromJson that
        // reports failure, yields null.
        WrapperLoginAccountInfo accountInfo = null;
        boolean parseSuccess = false;
        if (type == 0) {
            accountInfo = new WrapperLoginQQAccountInfo();
            parseSuccess = accountInfo.fromJson(json);
        } else if (type == 1) {
            accountInfo = new WrapperLoginWXAccountInfo();
            parseSuccess = accountInfo.fromJson(json);
        }
        if (parseSuccess) {
            return accountInfo;
        }
        return null;
    }

    private static final String TAG = "WrapperLoginDataStore";

    // 用于并发控制
    private StoreRequest peekRequest() {
        // Peeking rather than removing lets the two store callbacks for one request both update
        // the same head entry before it is retired.
        synchronized (requests) {
            if (requests.size() > 0) {
                return requests.getFirst();
            }
            return null;
        }
    }

    /**
     * This is the store's failure callback for a key; the failure is recorded on the head
     * request's matching part, and the request only completes when the other part has also
     * reported.
     */
    @Override
    public void onLog(String key) {
        Logger2.info(TAG, "onValueUpdateFailure, key:" + key);
        StoreRequest request = peekRequest();
        if (null == request) {
            Logger2.info(TAG, "onValueUpdateFailure, request is null.");
            return;
        }

        if (PbHeaderRecorder.getStorageKey().equals(key)) {
            request.setInfoResult(false);
        } else if ("vb_wrapperloginservice_account_type".equals(key)) {
            request.setPatternResult(false);
        }

        // 全部结束后，回调通知
        if (request.isDone()) {
            removeFirstRequest();
            if (request.isNotify()) {
                callback.onFailure(request.getSessionId(), request.getType(), request.getData());
            }
        }
    }

    /**
     * This is the success callback. A key matching neither storage key, such as the empty string
     * passed internally, changes no result and only re-checks whether the head request is
     * complete.
     */
    @Override
    public void onLogWithData(String key, Object value) {
        Logger2.info(TAG, "onValueUpdateSuccess, key:" + key);
        StoreRequest request = peekRequest();
        if (null == request) {
            Logger2.info(TAG, "onValueUpdateSuccess, request is null.");
            return;
        }

        if (PbHeaderRecorder.getStorageKey().equals(key)) {
            request.setInfoResult(true);
        } else if ("vb_wrapperloginservice_account_type".equals(key)) {
            request.setPatternResult(true);
        }

        // For example, infoResult 1 with patternResult 2 is done but not both succeeded, so the
        // else branch retires the request and reports onFailure.
        if (request.isBothSucceeded()) {
            removeFirstRequest();
            if (request.isNotify()) {
                callback.onSuccess(request.getSessionId(), request.getType(), request.getData());
            }
        } else {
            if (request.isDone()) {
                removeFirstRequest();
                if (request.isNotify()) {
                    callback.onFailure(request.getSessionId(), request.getType(), request.getData());
                }
            }
        }
    }

    /**
     * Entry point for a write session. It compares the requested pattern and header info with what
     * is stored, marks each unchanged part as already successful, and writes only the parts that
     * changed. The outcome is delivered later through the callback when isNotify is true.
     */
    public void writeAccountPatternAndPbHeader(long sessionId, int type, WrapperAccountPattern accountPattern, LoginTypeAccount account, LoginTypeAccount bindAccount,
                                        boolean isNotify, Object reqData) {
        Logger2.info(TAG, "writeAccountPatternAndPbHeader, sessionId:" + sessionId
                + " accountpattern:" + accountPattern + " account:" + account + " bindAccount:" + bindAccount);

        WrapperLoginAccountInfo basicAccountInfo = null, bindAccountInfo = null;

        // account 需要设置为主账号
        if (account != null) {
            // Only an account of the main type may be stored as the basic account; anything else
            // aborts before a request is queued, so no callback ever fires for this session.
            if (!account.isAccountTypeOne()) {
                Logger2.error(TAG, "writeAccountTypeAndPbHeader error : NOT main account!! ");
                return;
            }
            basicAccountInfo = account.getAccount();
        }

        if (bindAccount != null) {
            bindAccountInfo = bindAccount.getAccount();
        }

        // 读取之前存储的信息
        WrapperAccountPattern storedAccountPattern = readAccountPattern();
        PbHeaderRecorder.PbHeaderInfo storedPbHeaderInfo = PbHeaderRecorder.readPbHeaderInfo();
        Logger2.info(TAG, "writeAccountTypeAndPbHeader,  storePattern:" + storedAccountPattern + " storeInfo:" + (storedPbHeaderInfo != null));

        // The request is enqueued before any write starts, so a store callback arriving
        // immediately still finds it at the head.
        StoreRequest request = new StoreRequest(sessionId, type, reqData, isNotify);
        enqueue(request);

        // An unchanged pattern is marked successful right away because no write, and so no store
        // callback, will follow for that key.
        if (WrapperAccountPattern.isEquivalent(accountPattern, storedAccountPattern)) {
            // 相等不用存
            request.setPatternResult(true);
            Logger2.info(TAG, "writeAccountTypeAndPbHeader, is same pattern.");
        } else {
            // A null pattern is written as a null string, and readAccountPattern later treats that
            // as no pattern.
            String json = accountPattern != null ? accountPattern.toJson() : null;
            // 存账号类型
            writeAccountPattern(json);
        }

        if (PbHeaderRecorder.isHeaderInfoMatched(basicAccountInfo, bindAccountInfo, storedPbHeaderInfo)) {
            // 和之前存储的一样，不用存，直接返回store成功
            request.setInfoResult(true);
            Logger2.info(TAG, "writeAccountTypeAndPbHeader, is same info.");
            // Nothing else will call back when both parts were unchanged, so this empty-key call
            // makes the success path run at once and retire the request.
            onLogWithData("", null);
        } else {
            // 存pb信息
            saveAccountInfo(basicAccountInfo, bindAccountInfo);
        }

        Logger2.info(TAG, "writeAccountTypeAndPbHeader finsished, sessionId:" + sessionId);
    }

    /**
     * An empty or missing stored value yields null. Otherwise the JSON is parsed into a fresh
     * WrapperAccountPattern, and the boolean result of fromJson is ignored here.
     */
    public static WrapperAccountPattern readAccountPattern() {
        String pattern = LoginKvHolder.getString("vb_wrapperloginservice_account_type", null);
        Logger2.info(TAG, "readAccountPattern, pattern:" + pattern);
        if (TextUtils.isEmpty(pattern)) {
            return null;
        }

        WrapperAccountPattern accountPattern = new WrapperAccountPattern();
        accountPattern.fromJson(pattern);
        return accountPattern;
    }

    /**
     * Per-type storage key; for example, login type 1 maps to "vb_loginservice_1".
     */
    protected static String kvKey(int loginType) {
        return "vb_loginservice_" + loginType;
    }

    /**
     * Type -1 is the marker for no type and short-circuits to null before any store read.
     */
    private static WrapperLoginAccountInfo readAccountInfo(int type) {
        if (type == -1) {
            return null;
        }

        final String infoStr = LoginKvHolder.getString(kvKey(type), null);
        Logger2.debug(TAG, "readAccountFromLoginService, type:" + type + " json length:" + (infoStr == null ? 0 : infoStr.length()));
        return createAccountInfo(type, infoStr);
    }

    /**
     * read login account
     *
     * @return null if no info or account pattern
     */
    public static LoginTypeAccount readAccount(int type) {
        Logger2.info(TAG, "readAccount, type:" + type);
        if (type == -1) {
            return null;
        }

        WrapperAccountPattern accountPattern = readAccountPattern();
        if (accountPattern == null) {
            return null;
        }

        // The account-type code is 1 for the pattern's main type and 2 for a bound type. A type
        // the pattern does not list stays 0, and nothing is returned for it.
        int accountType = 0;
        if (accountPattern.isMainType(type)) {
            accountType = 1;
        } else if (accountPattern.hasBindType(type)) {
            accountType = 2;
        }

        if (accountType == 0) {
            return null;
        }

        WrapperLoginAccountInfo accountInfo = readAccountInfo(type);
        Logger2.debug(TAG, "readAccount:" + accountInfo);
        if (null == accountInfo) {
            return null;
        }

        LoginTypeAccount account = new LoginTypeAccount(type, accountType, accountInfo);
        return account;
    }

    /**
     * @return null if no main login type
     */
    public static LoginTypeAccount readMainAccount() {
        Logger2.info(TAG, "readMainAccount start");
        WrapperAccountPattern accountPattern = readAccountPattern();
        if (accountPattern == null) {
            return null;
        }

        // A pattern whose main type is -1 means no main login exists, so no stored info is read.
        int mainType = accountPattern.getMainType();
        if (mainType == -1) {
            return null;
        }

        WrapperLoginAccountInfo accountInfo = readAccountInfo(mainType);
        Logger2.info(TAG, "readMainAccount:" + accountInfo);
        if (null == accountInfo) {
            return null;
        }

        LoginTypeAccount account = new LoginTypeAccount(mainType, 1, accountInfo);
        return account;
    }

    /**
     * @return null if no accounts
     */
    public static List<LoginTypeAccount> readAllAccounts() {
        Logger2.info(TAG, "readAllAccounts start");
        WrapperAccountPattern accountPattern = readAccountPattern();
        if (accountPattern == null) {
            Logger2.info(TAG, "readAllAccounts pattern is null");
            return null;
        }

        List<LoginTypeAccount> accounts = new ArrayList<>();
        // handle main
        int mainType = accountPattern.getMainType();
        // A main type of -1 is handled inside readAccountInfo, which returns null, so only bound
        // accounts can then be collected.
        WrapperLoginAccountInfo accountInfo = readAccountInfo(mainType);
        if (null != accountInfo) {
            accounts.add(new LoginTypeAccount(mainType, 1, accountInfo));
        }

        // handle bind
        List<Integer> bindTypes = accountPattern.getBindTypes();
        // Each bound type whose stored JSON fails to parse is skipped rather than failing the
        // whole read.
        if (null != bindTypes) {
            for (Integer type : bindTypes) {
                accountInfo = readAccountInfo(type);
                if (null != accountInfo) {
                    LoginTypeAccount account = new LoginTypeAccount(type, 2, accountInfo);
                    accounts.add(account);
                }
            }
        }

        // An empty result is reported as null, not as an empty list, so callers must null-check
        // rather than test for size zero.
        if (accounts.size() > 0) {
            return accounts;
        }

        // if no readable account, return null
        return null;
    }

    private void writeAccountPattern(String pattern) {
        Logger2.info(TAG, "writeAccountPattern:" + pattern);
        LoginKvHolder.putString("vb_wrapperloginservice_account_type", pattern);
    }

    private boolean saveAccountInfo(IVBLoginBaseAccountInfo account, IVBLoginBaseAccountInfo bindAccount) {
        return PbHeaderRecorder.writeAccountInfo(account, bindAccount);
    }

    /**
     * 用于存在请求，关联所有回调的结果，最终返回给上层。只有所有的回调都完成时才算完成
     * 包含：
     * 1.写入帐号类型，并有一个回调
     * 2.写入Account到pb，也会有一次回调
     */
    static class StoreRequest {
        /**
         * This value is echoed back unchanged in the DispatchCallback so the caller can match
         * results to sessions; type and data are passed through the same way.
         */
        private long sessionId;     // 写入会话的id
        private int type;
        private int infoResult = 0; // 写入pb的结果，0：未返回；1：成功；2：失败
        private int patternResult = 0;  // 写入账号模式的结果,0:未返回；1：成功；2：失败
        private boolean notify = false; // 是否需要通知回调
        private Object data;

        public StoreRequest(long sessionId, int type, Object data, boolean isNotify) {
            this.sessionId = sessionId;
            this.type = type;
            this.notify = isNotify;
            this.data = data;
        }

        public Object getData() {
            return data;
        }

        public long getSessionId() {
            return sessionId;
        }

        public int getType() {
            return type;
        }

        /**
         * The request is complete when both parts have reported, whether they succeeded or failed.
         */
        public boolean isDone() {
            return !(infoResult == 0 || patternResult == 0);
        }

        /**
         * 两个回调都成功
         */
        public boolean isBothSucceeded() {
            return infoResult == 1 && patternResult == 1;
        }

        public boolean isNotify() {
            return notify;
        }

        public void setPatternResult(boolean success) {
            if (success) {
                patternResult = 1;
            } else {
                patternResult = 2;
            }
        }

        public void setInfoResult(boolean success) {
            if (success) {
                infoResult = 1;
            } else {
                infoResult = 2;
            }
        }
    }

    /**
     * @return always null
     */
    private StoreRequest removeFirstRequest() {
        // The queue head is removed rather than this particular object; this only matches the
        // finished request because callers peeked it from the head just before.
        synchronized (requests) {
            if (requests.size() > 0) {
                requests.removeFirst();
            }
            Logger2.info(TAG, "removeFirstRequest:" + requests.size());
        }
        return null;
    }
}
