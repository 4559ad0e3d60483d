/*
 * Runs login, logout, refresh and login-token preparation for one login type, and lets subclasses
 * supply the tokens and build the account. Only one request is tracked at a time, in a RequestData
 * object guarded by synchronized(this). Each new call checks that state, may cancel a running
 * refresh, starts the call on LoginRequestModel and records the requestId the model returns. Model
 * results come back through the LoginResultListener methods, which drop any requestId that no
 * longer matches. Token preparation follows its own path: prepareToken, then the subclass's
 * onPrepareToken, then onRequestTokenFinish, which starts the login under the same invokeId. All
 * listener events are posted to the main thread, and scheduleRefresh works out when the next
 * refresh alarm should fire.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.tencent.spp_rpc.bazel.CurLoginToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 处理登录, 登出, 刷新登录
 */
abstract class LoginRequestHandler implements AccountLoginProvider, LoginRequestModel.LoginResultListener {

    protected static final String TAG = "LoginRequestHandler";

    /**
     * 刷新失败后, 刷新时间控制在1min刷新一次, 刷新次数
     */
    private static final int MAX_REFRESH_FAIL_TIMES = 3;

    /**
     * 1min
     */
    private static final int ONE_MINUTE_TIME = 60 * 1000;

    /**
     * 提前10s刷新
     */
    private static final int REFRESH_AHEAD_TIME = 10 * 1000;

    /**
     * Every listener event is posted through this handler, so listeners always run on the main
     * thread and only after the lock held by the caller that fired them has been released.
     */
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());

    private int mLoginType; //登录类型
    private Context mAppContext; //应用上下文

    /**
     * 定时刷新登录, 唯一id
     */
    private String mIdentity;

    /**
     * 登录、logout、刷新、取消事件监听
     */
    private LoginEventListener mListener;

    /**
     * 调用invoke Id生成
     */
    private static final AtomicInteger mIdGenerator = new AtomicInteger(0);

    /**
     * 登录model对象
     */
    private LoginRequestModel mLoginModel;

    /**
     * 请求数据
     */
    private RequestData mRequestData;

    /**
     * 刷新下一次定时器启动的时间
     */
    private volatile long mNextAlarmTime;


    /**
     * 定时刷新次数
     */
    private volatile int mRefreshTimes;

    /**
     * 登录预处理分配的invokeId
     */
    private int mPrepareInvokeId = -1;

    /**
     * 是否是点击登录产生
     */
    private boolean mIsManual = false;

    public LoginRequestHandler(int loginType, @NonNull Context appContext) {
        // The model is given this handler as its result listener, so its results arrive in
        // onLoginFinish, onRefreshFinish and onLogoutFinish.
        mLoginModel = new LoginRequestModel(this);
        mRequestData = new RequestData();
        mLoginType = loginType;
        mAppContext = appContext;
    }

    @Override
    public int getLoginType() {
        return mLoginType;
    }

    @Override
    public String getTimerId() {
        if (mIdentity != null) {
            return mIdentity;
        }
        synchronized (this) {
            if (mIdentity == null) {
                // The id is built once from the package name, ALARM_NAME and the login type; for
                // login type 2 it ends with ".Alarm.2". Later calls return the cached string.
                mIdentity = mAppContext.getPackageName() + ALARM_NAME + mLoginType;
            }
        }
        return mIdentity;
    }

    /**
     * 设置监听
     *
     * @param listener 设置调用触发回调
     */
    @Override
    public void setListener(LoginEventListener listener) {
        mListener = listener;
    }

    /**
     * 登录
     *
     * @param invokeId 调用Id
     * @param tokens   登录额外需要的数据
     * @param manual   是否是点击登录
     */
    private void login(int invokeId, Bundle tokens, boolean manual) {
        synchronized (this) {
            Logger2.debug(TAG, "login, state:" + mRequestData.getState()
                    + " invokeId:" + invokeId
                    + " tokens:" + tokens
                    + " manual:" + manual);

            // A login or logout already in flight rejects the new login with code 2 and no
            // account, and the in-flight request is left untouched.
            if (mRequestData.isState(RequestData.STATE_LOGIN)
                    || mRequestData.isState(RequestData.STATE_LOGOUT)) {
                fireRequestLoginEvent(invokeId, 2,
                        "in login video", null);
                return;
            }
            // RequestData holds only one request, so a running refresh is cancelled before the
            // login overwrites it.
            checkCancelRefresh();

            ArrayList<CurLoginToken> loginTokens = onGetLoginToken(tokens);
            int requestId = mLoginModel.login(loginTokens, manual);
            // The requestId returned by the model is what onLoginFinish must later match.
            mRequestData.update(RequestData.STATE_LOGIN, invokeId, requestId, manual);
            // The bundle is set after update because update does not touch it. onLoginFinish reads
            // it back to pass to onCreateAccount.
            mRequestData.setTokenBundle(tokens);
        }
    }

    /**
     * 退出登录
     *
     * @param account 账号(包括accessToken)
     * @return 唯一Id
     */
    @Override
    public int logout(VBLoginAccountInfo account) {
        Logger2.info(TAG, "logout, account:" + account);
        // The invokeId is taken before the lock and returned even on rejection, so the caller can
        // match the event posted with that id.
        int invokeId = nextInvokeId();
        synchronized (this) {
            if (mRequestData.isState(RequestData.STATE_LOGOUT)
                    || mRequestData.isState(RequestData.STATE_LOGIN)) {
                /**in logout or login**/
                fireRequestLogoutEvent(invokeId, 3, "in logout or login");
                return invokeId;
            }

            // An automatic or manual refresh is cancelled so the logout can take over the single
            // request slot.
            if (mRequestData.isState(RequestData.STATE_REFRESH)) {
                checkCancelRefresh();
            }

            ArrayList<CurLoginToken> tokens = onGetAccountToken(account);
            int requestId = mLoginModel.logout(tokens);
            // start marks the request as manual.
            mRequestData.start(RequestData.STATE_LOGOUT, invokeId, requestId);
            fireRequestLogoutStartEvent(invokeId);
            // The model's logout result is not awaited. The same requestId is finished here with
            // code 0, which is reentrant under this lock. It resets the request data and posts the
            // finish event after the start event, so listeners see them in that order.
            onLogoutFinish(requestId, 0, "");
            return invokeId;
        }
    }

    /**
     * 刷新登录
     * 如果正在进行手动刷新, 直接返回; 否则取消正在进行的刷新, 重新发起刷新
     *
     * @param account     需要刷新的账号
     * @param refreshType 刷新类型
     * @return 唯一Id
     */
    @Override
    public int refresh(VBLoginAccountInfo account, int refreshType) {
        Logger2.debug(TAG, "refreshLogin, way:" + refreshType + " account:" + account);
        int invokeId = nextInvokeId();
        synchronized (this) {
            // A null or overdue account is rejected with code 4 before any state is checked.
            if (account == null || account.isOverdue()) {
                fireRequestRefreshEvent(invokeId, 4, "account is null or overdue", account);
                return invokeId;
            }

            if (mRequestData.isState(RequestData.STATE_LOGOUT)
                    || mRequestData.isState(RequestData.STATE_LOGIN)) {
                /**in logout or login**/
                fireRequestRefreshEvent(invokeId, 5, "in logout", null);
                return invokeId;
            }

            // Only a manual refresh blocks a new one. An automatic refresh falls through and is
            // replaced by checkCancelRefresh.
            if (mRequestData.isState(RequestData.STATE_REFRESH) && mRequestData.isManual()) {
                /**in manual refreshing, we allow only one refresh request**/
                fireRequestRefreshEvent(invokeId, 5, "in refreshing", null);
                return invokeId;
            }
            checkCancelRefresh();

            ArrayList<CurLoginToken> curLoginTokens = onGetAccountToken(account);
            int requestId = mLoginModel.refresh(curLoginTokens, refreshType);
            // Refresh type 2 is recorded as non-manual and every other type as manual. This flag
            // decides whether a later refresh may replace this one and whether cancelling it posts
            // an event.
            mRequestData.update(RequestData.STATE_REFRESH, invokeId, requestId, refreshType != 2);
            // The stored account is the same object the caller passed in; onRefreshFinish updates
            // it in place.
            mRequestData.setAccount(account);
            fireRequestRefreshStartEvent(invokeId);
        }
        return invokeId;
    }

    /**
     * 发起登录预处理动作
     *
     * @param runOnUI     预处理是否UI线程
     * @param haveWxCheck 是否是点击登录产生
     * @return 唯一Id
     */
    @Override
    public int prepareToken(boolean runOnUI, boolean haveWxCheck) {
        int invokeId = nextInvokeId();
        synchronized (this) {
            // Unlike login, only a login in flight blocks preparation; a logout does not.
            if (mRequestData.isState(RequestData.STATE_LOGIN)) {
                /**
                 * in login, we do not allow login operation
                 */
                fireRequestLoginEvent(invokeId, 2, "in login video", null);
                return invokeId;
            }
            // Any earlier preparation still pending is cancelled first, posting onTokenCancel for
            // its id. This must happen before mPrepareInvokeId is overwritten, or the new id would
            // be the one cancelled.
            onRequestTokenCancel();

            mPrepareInvokeId = invokeId;
            // The flag is kept until onRequestTokenFinish passes it to login as the manual
            // argument.
            mIsManual = haveWxCheck;
            // The subclass reports progress through the onRequestToken* methods, and each of them
            // reads mPrepareInvokeId.
            onPrepareToken(mAppContext, runOnUI, invokeId);
            return invokeId;
        }
    }

    /**
     * 事件回调, 登录端提供登录cgi需要的登录票据
     *
     * @param bundle 登录预处理返回的数据
     * @return 返回登录CGI需要的票据
     */
    protected abstract ArrayList<CurLoginToken> onGetLoginToken(Bundle bundle);

    /**
     * 事件回调, 登录端提供刷新登录/退出登录cgi需要的登录票据
     *
     * @param account 需要刷新的账号
     * @return 登录票据
     */
    protected abstract ArrayList<CurLoginToken> onGetAccountToken(VBLoginAccountInfo account);

    /**
     * Cgi callback
     *
     * @param tokenBundle 登录时使用的数据
     * @param data        登录cgi返回的账号信息
     * @return 登录账号信息
     */
    protected abstract VBLoginAccountInfo onCreateAccount(Bundle tokenBundle, VBLoginAccountInfo data);

    @Override
    public long scheduleRefresh(VBLoginAccountInfo info, boolean rebind) {
        // The return value is an absolute time in milliseconds for the next alarm; 0 means no
        // alarm should be set.
        long addTime = 0;
        if (info == null) {
            return addTime;
        }
        synchronized (this) {
            // A rebind resets the failure count and aims 10 s before the refresh time. For
            // example, a create time of 1,000,000 plus an interval of 600,000 gives 1,600,000, so
            // the alarm is at 1,590,000.
            if (rebind) {
                mRefreshTimes = 0;
                long nextRefreshTime = getNextRefreshTime(info);
                // If subtracting the lead time leaves 0 or less, the raw time is used instead. A
                // logged-out account yields 0 here, so no alarm is set.
                if ((addTime = nextRefreshTime - REFRESH_AHEAD_TIME) <= 0) {
                    addTime = nextRefreshTime;
                }
            } else if (mRefreshTimes < MAX_REFRESH_FAIL_TIMES) {
                long curTime = System.currentTimeMillis();
                long nextTime = curTime + ONE_MINUTE_TIME; // +1分钟
                // A retry is scheduled only if now plus one minute lies after the pending alarm.
                // If an alarm is already at 10:05 and it is 10:00, the 10:01 time is skipped and
                // the count stays the same.
                if (nextTime > mNextAlarmTime) {
                    mRefreshTimes++;
                    addTime = nextTime;
                }
            }

            if (addTime > 0) {
                boolean sameAlarmTime = false;
                // A time equal to the pending alarm is not set again. If that alarm time has
                // already passed, the call still counts as a retry, so repeated calls reach the
                // limit; 0 is returned.
                if (mNextAlarmTime == addTime) {
                    sameAlarmTime = true;
                }
                Logger2.debug(TAG, "nextRefreshTime, at:" + new Date(addTime) + " sameAlarmTime=" + sameAlarmTime);

                // 同一个时间点的定时器不要重复设置
                if (sameAlarmTime) {
                    // 同一个时间点的定时器已过期, 增加刷新次数
                    if (mNextAlarmTime < System.currentTimeMillis()) {
                        mRefreshTimes++;
                    }
                    addTime = 0;
                } else {
                    // The new time is recorded before returning so the next call can compare
                    // against it.
                    mNextAlarmTime = addTime;
                    return addTime;
                }
            }
            Logger2.debug(TAG, "nextRefreshTime, runtime is " + addTime);
        }
        return addTime;
    }

    @Override
    public void cancelScheduleRefresh() {
        synchronized (this) {
            // Setting 0 means any later positive time counts as new, both in the retry check and
            // in the duplicate check.
            mNextAlarmTime = 0;
        }
    }

    /**
     * Callback of Refresh account
     *
     * @param requestId 唯一Id
     * @param errCode   失败code
     * @param errMsg    失败信息
     * @param data      账号信息
     */
    @Override
    public void onRefreshFinish(int requestId, int errCode, String errMsg, VBLoginAccountInfo data) {
        Logger2.info(TAG, "onRefreshFinish requestId:" + requestId
                + " errCode:" + errCode + " account" + data);

        synchronized (this) {
            // If a request was cancelled or replaced, its requestId no longer matches, so its late
            // result is ignored.
            if (!mRequestData.matchesRequestId(requestId)) {
                /**invalid request**/
                Logger2.error(TAG, "invalid request, current id:" + mRequestData.getRequestId());
                return;
            }

            int invokeId = mRequestData.getInvokeId();
            VBLoginAccountInfo account = mRequestData.getAccount();
            // reset clears the state but keeps the account field; the account was read just
            // before.
            mRequestData.reset();

            // The stored account object is changed in place and then passed to the listener, so
            // the caller of refresh sees the same instance updated.
            updateRequestAccount(account, data, errCode);
            fireRequestRefreshEvent(invokeId, errCode, errMsg, account);

            // 上报登录eventId, loginType, errcode
            LoginEventReporter.reportLoginTotalTime(invokeId, LoginEventReporter.loginTypeCode(getLoginType()), errCode, errMsg);
        }
    }

    /**
     * Callback of Login
     *
     * @param requestId 唯一Id
     * @param errCode   失败code
     * @param errMsg    失败信息
     * @param data      账号信息
     */
    @Override
    public void onLoginFinish(int requestId, int errCode, String errMsg, VBLoginAccountInfo data) {
        Logger2.info(TAG, "onLoginFinish requestId:" + requestId
                + " errCode:" + errCode + " account:" + data);
        synchronized (this) {
            if (!mRequestData.matchesRequestId(requestId)) {
                /** invalid request**/
                Logger2.error(TAG, "invalid request, current id:" + mRequestData.getRequestId());
                return;
            }

            int invokeId = mRequestData.getInvokeId();
            // The token bundle is read before reset clears it.
            Bundle tokenBundle = mRequestData.getTokenBundle();
            mRequestData.reset();

            if (data != null) {
                data.setLoginType(getLoginType());
                // Error code 18 marks the returned account overdue; every other code, including
                // other failures that carry data, clears the flag.
                if (errCode == 18) {
                    data.setOverdue(true);
                } else {
                    data.setOverdue(false);
                }
                // The subclass may return a different object. A null result from the model skips
                // this step, and the listener receives null.
                data = onCreateAccount(tokenBundle, data);
            }
            fireRequestLoginEvent(invokeId, errCode, errMsg, data);
        }
    }

    /**
     * LoginModel callback
     *
     * @param requestId 唯一Id
     * @param errCode   失败code
     * @param errMsg    失败信息
     */
    @Override
    public void onLogoutFinish(int requestId, int errCode, String errMsg) {
        Logger2.info(TAG, "onLogoutFinish requestId:" + requestId
                + " errCode:" + errCode + " errmsg:" + errMsg);

        synchronized (this) {
            if (!mRequestData.matchesRequestId(requestId)) {
                /**invalid request**/
                Logger2.error(TAG, "invalid request, current id:" + mRequestData.getRequestId());
                return;
            }
            // The matched request's invokeId is read before reset sets it to -1.
            int invokeId = mRequestData.getInvokeId();
            mRequestData.reset();

            fireRequestLogoutEvent(invokeId, errCode, errMsg);
        }
    }

    /**
     * 准备登录预处理操作
     *
     * @param context 需要上下文操作
     * @param isMain  是否需要主线程处理
     * @param invole  invoke Id
     */
    protected abstract void onPrepareToken(Context context, boolean isMain, int invole);

    /**
     * Callback 登录预处理拉取ticket
     *
     * @param errCode 操作码
     * @param errMsg  错误信息
     * @param data    callback携带数据, 用于登录
     */
    protected void onRequestTokenFinish(int errCode, String errMsg, Bundle data) {

        // 上报登录eventId, loginType, errcode
        LoginEventReporter.reportLoginError(LoginEventReporter.loginTypeCode(getLoginType()), errCode, errMsg);
        synchronized (this) {
            // The pending id is consumed and set to -1, so a later onRequestTokenCancel posts
            // nothing for a finished preparation. If nothing was pending, the events carry -1.
            int invokeId = mPrepareInvokeId;
            mPrepareInvokeId = -1;
            // On failure the listener gets a login event with the error and no account, and no
            // login is started.
            if (errCode != 0) {
                fireRequestLoginEvent(invokeId, errCode, errMsg, null);
                return;
            }
            fireRequestTokenFinishEvent(invokeId, errCode, errMsg);
            // On success the token-finish event is posted first, then login runs under the same
            // invokeId, so the login result carries the id that prepareToken returned.
            login(invokeId, data, mIsManual);
        }
    }

    /**
     * Callback 登录预处理拉取二维码
     *
     * @param url         url
     * @param data        二维码原始数据
     * @param lifeSeconds 二维码有效时间
     */
    protected void onRequestTokenGetQRCode(String url, byte[] data, long lifeSeconds) {
        final int invokeId;
        synchronized (this) {
            invokeId = mPrepareInvokeId;
        }
        // The runnable reads the listener when it runs on the main thread, so a listener set or
        // cleared in the meantime is the one used.
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                LoginEventListener listener = getListener();
                if (listener == null) {
                    return;
                }
                // mPrepareInvokeId is read under the lock when the runnable is posted, not when it
                // runs on the main thread.
                listener.onQrCodeReceived(getLoginType(), invokeId, url, data, lifeSeconds);
            }
        });
    }

    /**
     * 二维码已被扫描登录
     */
    protected void onRequestTokenQRCodeScanned() {
        final int invokeId;
        synchronized (this) {
            // As with the QR code event, the id is taken under the lock when the scanned event is
            // posted.
            invokeId = mPrepareInvokeId;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                LoginEventListener listener = getListener();
                if (listener == null) {
                    return;
                }
                listener.onQrCodeScanned(getLoginType(), invokeId);
            }
        });
    }


    /**
     * 事件回调登录预处理开始
     */
    protected void onRequestTokenStart() {
        final int invokeId;
        synchronized (this) {
            // The start event carries the prepare id current at posting time.
            invokeId = mPrepareInvokeId;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                LoginEventListener listener = getListener();
                if (listener == null) {
                    return;
                }
                listener.onTokenStart(getLoginType(), invokeId);
            }
        });
    }

    /**
     * 事件回调, 登录预处理cancel操作
     */
    protected void onRequestTokenCancel() {
        synchronized (this) {
            // With nothing pending it returns without reporting or posting, so repeated cancels
            // fire at most once per preparation.
            if (!isInvokeIdValid(mPrepareInvokeId)) {
                return;
            }
            // 上报登录EventId
            LoginEventReporter.reportLoginError(LoginEventReporter.loginTypeCode(getLoginType()), 4, null);

            final int invokeId = mPrepareInvokeId;
            // The id is cleared before posting so a finish callback arriving afterwards does not
            // reuse the cancelled id.
            mPrepareInvokeId = -1;
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    LoginEventListener listener = getListener();
                    if (listener == null) {
                        return;
                    }
                    listener.onTokenCancel(getLoginType(), invokeId);
                }
            });
        }
    }

    /**
     * 检查正在刷新的request, 如有则取消该刷新
     * 只有手动发起的刷新才发起取消事件
     */
    private void checkCancelRefresh() {
        // Callers already hold this lock; Java monitors are reentrant, so taking it again here
        // does not block.
        synchronized (this) {
            if (!mRequestData.isState(RequestData.STATE_REFRESH)) {
                return;
            }
            // The model cancels the running refresh by the stored requestId.
            mLoginModel.cancelLogin(mRequestData.getRequestId());
            if (mRequestData.isManual()) {
                // Only a manual refresh posts a cancel event, with code 5, while every cancelled
                // refresh is reported.
                fireRequestRefreshEvent(mRequestData.getInvokeId(), 5, "cancel request by new request", null);
            }
            // 上报登录EventId
            LoginEventReporter.reportLoginTotalTime(mRequestData.getInvokeId(), LoginEventReporter.loginTypeCode(getLoginType()), 5, null);
            // update clears state and ids but leaves the account and token bundle fields as they
            // were.
            mRequestData.update(RequestData.STATE_NONE, -1, -1, false);
        }
    }

    /**
     * 检测invokeId是否有效
     *
     * @param invokeId 需要检测的InvokeId
     * @return 该调用Id是否有效
     */
    private boolean isInvokeIdValid(int invokeId) {
        // -1 is the value mPrepareInvokeId holds when no preparation is pending.
        return invokeId != -1;
    }

    /**
     * 获取下次账号刷新时间
     *
     * @param account 登录账号
     * @return 登录账号需要刷新的时间
     */
    private long getNextRefreshTime(@NonNull VBLoginAccountInfo account) {
        /**如果未登录, 不需要设置定时器**/
        if (account == null || !account.isLogin()) {
            // 0 here means no refresh is scheduled, which scheduleRefresh turns into no alarm.
            return 0;
        }
        long interval = calcRefreshTime(account);
        // The expire value is added to the create time as an offset, and a sum of 0 or less
        // becomes 0.
        long nextRefreshTime = account.getVideoCreateTime() + interval;
        return nextRefreshTime <= 0 ? 0 : nextRefreshTime;
    }

    /**
     * videoKey & accessToken需要刷新, 返回需要的时间
     *
     * @param account 登录账号
     * @return accessToken与videoKey过期时间中较早的一个
     */
    private long calcRefreshTime(@NonNull VBLoginAccountInfo account) {
        long accessTokenOverdueTime = account.getAccessTokenExpireTime();
        long videoKeyOverdueTime = account.getVideoExpireTime();

        // An access-token expire value of 0 is ignored. Otherwise the smaller value wins:
        // 7,200,000 and 3,600,000 give 3,600,000.
        if (accessTokenOverdueTime == 0) {
            return videoKeyOverdueTime;
        }
        return (accessTokenOverdueTime <= videoKeyOverdueTime ? accessTokenOverdueTime : videoKeyOverdueTime);
    }


    private static int nextInvokeId() {
        // The generator is static, so ids are shared by all handlers in the process and start at
        // 1, which keeps them apart from the -1 value.
        return mIdGenerator.incrementAndGet();
    }

    /**
     * 用刷新返回的数据更新请求中的账号
     */
    private void updateRequestAccount(VBLoginAccountInfo tmpAccount,
                                      VBLoginAccountInfo newAccount, int errCode) {
        // When no account was stored, as for a login, there is nothing to update.
        if (tmpAccount == null) {
            return;
        }
        if (newAccount != null) {
            // The new data takes the stored account's appId before it is merged in.
            newAccount.setAppId(tmpAccount.getAppId());
        }

        /** 1. 更新登录数据 **/
        tmpAccount.setData(newAccount);
        tmpAccount.setLoginType(getLoginType());

        /**2. 设置账号是否过期    **/
        if (errCode == 4) {
            tmpAccount.setOverdue(true);
        } else {
            tmpAccount.setOverdue(false);
        }
    }

    private void fireRequestLoginEvent(final int invokeId, final int errorCode, final String errorMsg, final VBLoginAccountInfo infoData) {
        // Events posted from one call run in posting order, so logout start is always delivered
        // before the logout finish posted after it.
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                LoginEventListener listener = getListener();
                if (listener == null) {
                    return;
                }
                listener.onLoginFinish(getLoginType(), invokeId, errorCode, errorMsg, infoData);
            }
        });
    }

    private void fireRequestRefreshEvent(final int invokeId, final int errorCode, final String errorMsg, final VBLoginAccountInfo infoData) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                LoginEventListener listener = getListener();
                if (listener == null) {
                    return;
                }
                listener.onRefreshFinish(getLoginType(), invokeId, errorCode, errorMsg, infoData);
            }
        });
    }

    private void fireRequestLogoutEvent(final int invokeId, final int errorCode, final String errorMsg) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                LoginEventListener listener = getListener();
                if (listener == null) {
                    return;
                }
                listener.onLogoutFinish(getLoginType(), invokeId, errorCode, errorMsg);
            }
        });
    }

    private void fireRequestRefreshStartEvent(final int invokeId) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                LoginEventListener listener = getListener();
                if (listener == null) {
                    return;
                }
                listener.onRefreshStart(getLoginType(), invokeId);
            }
        });
    }

    private void fireRequestTokenFinishEvent(final int invokeId, final int errCode, final String errMsg) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                LoginEventListener listener = getListener();
                if (listener == null) {
                    return;
                }
                listener.onTokenFinish(getLoginType(), invokeId, errCode, errMsg);
            }
        });
    }

    private void fireRequestLogoutStartEvent(final int invokeId) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                LoginEventListener listener = getListener();
                if (listener == null) {
                    return;
                }
                listener.onLogoutStart(getLoginType(), invokeId);
            }
        });
    }

    private LoginEventListener getListener() {
        // The field is read on the main thread without the lock, so the listener in place when the
        // runnable runs is the one used.
        return mListener;
    }

    /**
     * 定时刷新的Alarm名称后缀
     */
    private static final String ALARM_NAME = ".modules.vb.loginservice.daemon.Alarm.";

    /**
     * 当前请求数据
     */
    static class RequestData {
        /**
         * 无请求/请求返回
         */
        public static final int STATE_NONE = 0;
        /**
         * 登录
         */
        public static final int STATE_LOGIN = STATE_NONE + 2;
        /**
         * 退出登录
         */
        public static final int STATE_LOGOUT = STATE_NONE + 4;
        /**
         * 刷新登录
         */
        public static final int STATE_REFRESH = STATE_NONE + 3;


        /**
         * A value of -1 in these ids means no request is tracked.
         */
        private int invokeId = -1;
        private int requestId = -1;

        /**
         * The state takes one of the STATE_ constants; only NONE allows a new login or logout to
         * start.
         */
        private int state = STATE_NONE;
        private boolean manual;
        private VBLoginAccountInfo account;
        private Bundle tokenBundle;

        public VBLoginAccountInfo getAccount() {
            return account;
        }

        public int getInvokeId() {
            return invokeId;
        }

        public int getRequestId() {
            return requestId;
        }

        public int getState() {
            return state;
        }

        public Bundle getTokenBundle() {
            return tokenBundle;
        }

        public boolean matchesRequestId(int requestId) {
            // After reset the stored id is -1, so results for older requests fail this match.
            return this.requestId == requestId;
        }

        public boolean isManual() {
            return manual;
        }

        public boolean isState(int state) {
            return state == this.state;
        }

        public void reset() {
            // reset clears the bundle but keeps the account.
            update(STATE_NONE, -1, -1, false);
            tokenBundle = null;
        }

        public void setAccount(VBLoginAccountInfo account) {
            this.account = account;
        }

        public void start(int state, int invokeId, int requestId) {
            // start always marks the request manual.
            update(state, invokeId, requestId, true);
        }

        public void update(int state, int invokeId, int requestId, boolean manual) {
            // update leaves the account and token bundle untouched; callers set them separately
            // afterwards.
            this.state = state;
            this.invokeId = invokeId;
            this.manual = manual;
            this.requestId = requestId;
        }

        public void setTokenBundle(Bundle tokenBundle) {
            this.tokenBundle = tokenBundle;
        }

        @Override
        public String toString() {
            return "[" +
                    "state:" + state +
                    " invokeId:" + invokeId +
                    " requestId:" + requestId +
                    " requestManual:" + manual +
                    " tokenBundle:" + tokenBundle +
                    " account:" + account +
                    "]";
        }
    }
}
