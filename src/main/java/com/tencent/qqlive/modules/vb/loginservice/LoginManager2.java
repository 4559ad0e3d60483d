/*
 * Coordinates login on the daemon side as a process-wide singleton. onCreate registers numbered
 * command handlers and creates one AccountLoginProvider per configured type (0 QQ, 1 WX), passing
 * itself as the event listener; it then restores stored accounts and arms refresh alarms.
 * handleCommand routes a Bundle to a handler, which calls the matching provider and returns either
 * an invoke id or an error Bundle. The LoginEventListener callbacks update AccountManager,
 * reschedule or cancel alarms and post result Bundles to all remote listeners on a private handler
 * thread. Alarms fire broadcasts whose action is a provider's timer id; refreshReceiver then
 * starts that provider's refresh under a short wake lock.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.PowerManager;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class LoginManager2 implements LoginEventListener {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile LoginManager2 instance = null;
    /**
     * Set from the package name in registerRefreshReceiver, so it is only meaningful after
     * onCreate; acquireWakeLock uses it as the wake lock tag.
     */
    private static String wakeLockName = "";
    // 账号管理
    private AccountManager accountManager = new AccountManager();
    // 服务注册表
    private LoginServiceRegistry requestManager = new LoginServiceRegistry();
    // 请求处理注册表
    private Map<Integer, BundleHandler> handlers = new ConcurrentHashMap<>();
    // 事件监听回调
    private RemoteCallbackList<ILoginDaemonListener> listeners = new RemoteCallbackList<>();
    // 定时器
    private AlarmManager alarmManager;
    // 定时器对应的事件
    private Map<String, PendingIntent> alarmIntents = new ConcurrentHashMap<>(4);
    // 是否已初始化
    private volatile boolean initialized = false;
    // 定时器到时间后会到这里
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        // The broadcast action is the timer id that setAlarm used. The matching provider's
        // schedule and alarm are cleared before the refresh starts, and the refresh result
        // reschedules them later.
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger2.info("LoginDaemonImpl", "receive broadcast:" + intent);
            if (!isInitialized()) {
                return;
            }
            List<AccountLoginProvider> services = requestManager.getAllServices();
            if (services == null) {
                Logger2.error("LoginDaemonImpl", "has no handler");
                return;
            }
            // 找到是哪个事件
            for (AccountLoginProvider service : services) {
                String timerId = service.getTimerId();
                // Only the provider whose timer id equals the action is refreshed, and the break
                // stops at the first match.
                if (!timerId.equals(intent.getAction())) {
                    continue;
                }
                // 取消自动刷新
                cancelRefresh(service);
                // 开始刷新
                int loginType = service.getLoginType();
                Logger2.info("LoginDaemonImpl", "AUTO_REFRESH_TOKEN:" + loginType);
                VBLoginAccountInfo account = accountManager.getAccount(loginType, true, true);
                // Renew type 2 is the same value checkRefresh uses for expired accounts; r is the
                // invoke id, which is also what gets reported.
                int r = service.refresh(account, 2);
                LoginEventReporter.reportLoginStart(r, LoginEventReporter.loginTypeCode(loginType));
                // The partial wake lock keeps the CPU running for up to 12 seconds after onReceive
                // returns, so the refresh can proceed.
                acquireWakeLock(context);
                break;
            }
        }
    };

    private LoginManager2() {
    }

    static LoginManager2 getInstance() {
        if (instance == null) {
            synchronized (LoginManager2.class) {
                if (instance == null) {
                    instance = new LoginManager2();
                }
            }
        }
        return instance;
    }

    /**
     * context and handler stay null until onCreate runs; notifyListeners needs handler, so
     * callbacks depend on onCreate having completed.
     */
    private Context context;
    private Handler handler;
    private PowerManager.WakeLock wakeLock;

    /**
     * Returns null before init and an empty Bundle when there is no account. Otherwise the Bundle
     * holds the account as raw Parcel bytes under "account", which the receiver must unmarshal
     * with the same Parcelable layout.
     */
    private Bundle getUserAccount(int type) {
        if (!isInitialized()) {
            return null;
        }
        Logger2.debug("LoginDaemonImpl", "getUserAccount, type:" + type);
        Bundle bundle = new Bundle();
        VBLoginAccountInfo account = accountManager.getAccount(type, true, true);
        Logger2.debug("LoginDaemonImpl", "Account:" + account);
        if (account == null) {
            return bundle;
        }
        byte[] bytes = marshalAccount(account);
        bundle.putByteArray("account", bytes);
        return bundle;
    }

    private void handleWxIntent(Intent intent) {
        if (!isInitialized()) {
            return;
        }
        // 微信处理
        AccountLoginProvider service = requestManager.getService(1);
        if (service instanceof WXLoginRequestHandler) {
            ((WXLoginRequestHandler) service).handleIntent(context, intent);
        }
    }

    /**
     * Registers only the account types that have a config, before stored accounts are loaded and
     * marked valid.
     */
    private void restoreAccounts(@NonNull LoginConfigProvider config) {
        // 注册账户类型
        if (config.getQqLoginConfig() != null) {
            accountManager.registerAccountType(0, VBLoginQQAccountInfo.class, VBLoginQQAccountInfo.CREATOR);
        }
        if (config.getWxLoginConfig() != null) {
            accountManager.registerAccountType(1, VBLoginWXAccountInfo.class, VBLoginWXAccountInfo.CREATOR);
        }
        // 恢复本地账号信息
        accountManager.loadAllAccounts();
        accountManager.setAllValid(true);
    }

    /**
     * alarmManager and wakeLockName are set even when there are no providers. In that case the
     * method returns before any receiver is registered, so no alarm broadcast can reach
     * refreshReceiver.
     */
    private void registerRefreshReceiver() {
        // 注册定时刷新广播
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        wakeLockName = context.getPackageName() + ".LoginWakeLock";
        IntentFilter filter = new IntentFilter();
        List<AccountLoginProvider> services = requestManager.getAllServices();
        if (services == null || services.isEmpty()) {
            return;
        }
        for (AccountLoginProvider service : services) {
            // One action per provider timer id, so a single receiver handles every provider's
            // alarm.
            filter.addAction(service.getTimerId());
        }
        try {
            // Registration failures are logged and swallowed so that onCreate still finishes; auto
            // refresh then never fires.
            context.registerReceiver(refreshReceiver, filter);
        } catch (Exception e) {
            Logger2.logThrowable("LoginDaemonImpl", e);
        }
    }


    private void setContext(Context context) {
        this.context = context;
    }

    // 注册请求处理，包括 prepareToken, refresh, logout 等
    private void registerActions() {
        // destroy does not clear handlers, so this guard keeps the first set when onCreate runs
        // again.
        if (!handlers.isEmpty()) {
            return;
        }
        // 刷新
        registerHandler(3, new BundleHandler() {

            @Override
            public Bundle handleBundle(Bundle param) {
                int renewType = getRenewType(param);
                int loginType = getLoginType(param);
                return refresh(loginType, renewType);
            }
        });
        // 登出
        registerHandler(1, new BundleHandler() {

            @Override
            public Bundle handleBundle(Bundle param) {
                int loginType = getLoginType(param);
                return logout(loginType);
            }
        });
        // 获取账号
        registerHandler(2, new BundleHandler() {

            @Override
            public Bundle handleBundle(Bundle param) {
                int loginType = getLoginType(param);
                return getUserAccount(loginType);
            }
        });
        // 登录
        registerHandler(0, new BundleHandler() {

            @Override
            public Bundle handleBundle(Bundle param) {
                int loginType = getLoginType(param);
                boolean wxLogin = isUseQrCode(param);
                boolean rctToken = getRequestWay(param);
                return prepareToken(loginType, wxLogin, rctToken);
            }
        });
        // 微信回调
        registerHandler(4, new BundleHandler() {

            @Override
            public Bundle handleBundle(Bundle param) {
                // The WX callback intent is handled asynchronously, so this command always returns
                // null.
                Intent intent = getIntent(param);
                handleWxIntent(intent);
                return null;
            }
        });
    }


    /**
     * A missing config means no provider exists for that type, and every command for it then
     * returns error 17.
     */
    private void initRequestManager(@NonNull Context context, @NonNull LoginConfigProvider config) {
        if (config.getQqLoginConfig() != null) {
            requestManager.registerService(0, QQLoginRequestHandler.class, context, IVBQQLoginConfig.class, config.getQqLoginConfig(), this);
        } else {
            Logger2.info("LoginDaemonImpl", "initRequestManager, qq config is null");
        }
        if (config.getWxLoginConfig() != null) {
            requestManager.registerService(1, WXLoginRequestHandler.class, context, IVBWXLoginConfig.class, config.getWxLoginConfig(), this);
        } else {
            Logger2.info("LoginDaemonImpl", "initRequestManager, wx config is null");
        }
    }

    /**
     * One background thread is shared by all listener notifications, so events are delivered in
     * the order they were posted; repeated calls reuse it.
     */
    private void startHandlerThread() {
        if (this.handler != null) {
            return;
        }
        HandlerThread handlerThread = new HandlerThread("LoginDaemonImpl");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    // 全局验证登录态
    private boolean isTypeLoggedIn(int type) {
        // Fetches the account again on each call rather than relying on a cached copy.
        VBLoginAccountInfo account = accountManager.getAccount(type, true, true);
        return isAccountLoggedIn(account);
    }

    private boolean isAccountLoggedIn(VBLoginAccountInfo account) {
        return account != null && account.isLogin();
    }

    /**
     * Error cases carry invoke id -1: status 20 when not initialized, 17 when there is no provider
     * for the type, and 1 when the type is not logged in. Otherwise the result comes from
     * invokeIdBundle.
     */
    private Bundle logout(int loginType) {
        if (!isInitialized()) {
            return errorBundle(loginType, -1, 20, "not init");
        }
        // 对方式交给指定的service进行处理登出
        AccountLoginProvider service = requestManager.getService(loginType);
        if (service == null) {
            return errorBundle(loginType, -1, 17, "unsupport type");
        }
        // 重新获取账号
        VBLoginAccountInfo account = accountManager.getAccount(loginType, true, true);
        // 判断当前账号是否已经登录，没登录直接返回
        boolean loggedIn = isTypeLoggedIn(loginType);
        if (!loggedIn) {
            Logger2.info("LoginDaemonImpl", "logout, account is null");
            return errorBundle(loginType, -1, 1, "not login");
        }
        int invokeId = service.logout(account);
        return invokeIdBundle(invokeId);
    }

    private Bundle errorBundle(int loginType, int invokeId, int status, String msg) {
        return buildResultBundle(loginType, invokeId, status, msg, null);
    }

    /**
     * Keys read by listeners are "error_code", "invoke_id", "login_type", "error_message", and
     * "account" when an account is given.
     */
    private Bundle buildResultBundle(int loginType, int invokeId, int err, String msg,
                                     VBLoginAccountInfo account) {
        Bundle bundle = new Bundle();
        bundle.putInt("error_code", err);
        bundle.putInt("invoke_id", invokeId);
        bundle.putInt("login_type", loginType);
        bundle.putString("error_message", msg);
        if (account != null) {
            byte[] bytes = marshalAccount(account);
            bundle.putByteArray("account", bytes);
        }
        return bundle;
    }

    /**
     * A provider returning -1 makes the command answer null instead of a Bundle; invoke id 5 gives
     * a Bundle holding only "invoke_id"=5.
     */
    private Bundle invokeIdBundle(int invokeId) {
        if (invokeId == -1) {
            // 提前返回
            return null;
        }
        Bundle r = new Bundle();
        r.putInt("invoke_id", invokeId);
        return r;
    }

    private byte[] marshalAccount(Parcelable account) {
        if (account == null) {
            return null;
        }
        // The Parcel is recycled only after marshall has copied its contents out into the byte
        // array.
        Parcel p = Parcel.obtain();
        account.writeToParcel(p, 0);
        byte[] bytes = p.marshall();
        p.recycle();
        return bytes;
    }

    // 开始登录
    private Bundle prepareToken(int loginType, boolean useWxLogin, boolean rctToken) {
        if (!isInitialized()) {
            return errorBundle(loginType, -1, 20, "not init");
        }
        // 对方式交给指定的service进行处理准备token(登录)
        AccountLoginProvider service = requestManager.getService(loginType);
        if (service == null) {
            return errorBundle(loginType, -1, 17, "unsupport type");
        }
        int invokeId = service.prepareToken(useWxLogin, rctToken);
        return invokeIdBundle(invokeId);
    }

    /**
     * Uses the same error codes as logout (20, 17, 1). renewType comes from the command Bundle and
     * is passed through to the provider unchanged.
     */
    private Bundle refresh(int loginType, int renewType) {
        if (!isInitialized()) {
            return errorBundle(loginType, -1, 20, "not init");
        }
        // 对方式交给指定的service进行处理刷新
        AccountLoginProvider service = requestManager.getService(loginType);
        if (service == null) {
            return errorBundle(loginType, -1, 17, "unsupport type");
        }
        // 重新获取账号
        VBLoginAccountInfo account = accountManager.getAccount(loginType, true, true);
        // 判断当前账号是否已经登录，没登录直接返回
        boolean loggedIn = isTypeLoggedIn(loginType);
        if (!loggedIn) {
            // 不需要走service了，直接告知是未登录状态
            Logger2.info("LoginDaemonImpl", "refresh, not login");
            return errorBundle(loginType, -1, 1,
                    "not login");
        }
        int invokeId = service.refresh(account, renewType);
        return invokeIdBundle(invokeId);
    }

    private void registerHandler(int action, BundleHandler handler) {
        if (handler == null) {
            return;
        }
        // A later handler for the same action replaces the earlier one.
        handlers.put(action, handler);
    }

    private void scheduleAllRefresh() {
        // 获取所有登录方式，恢复定时刷新
        List<AccountLoginProvider> services = requestManager.getAllServices();
        if (services == null || services.isEmpty()) {
            return;
        }
        for (AccountLoginProvider service : services) {
            // restart is true here, so each provider schedules afresh from the restored account.
            scheduleRefresh(service.getLoginType(), true);
        }
    }

    /**
     * Nothing is scheduled for a missing provider, a missing or logged-out account, or an overdue
     * one. The provider returns a wall-clock time in milliseconds for the AlarmManager.RTC alarm;
     * 0 or less means no alarm.
     */
    private void scheduleRefresh(int type, boolean restart) {
        Logger2.debug("LoginDaemonImpl", "scheduleRefresh, type :" + type + " restart:" + restart);
        AccountLoginProvider service = requestManager.getService(type);
        if (service == null) {
            return;
        }
        // 重新获取账号
        VBLoginAccountInfo account = accountManager.getAccount(type, true, true);
        // 未登录或已过期则不设置定时刷新
        boolean loggedIn = isAccountLoggedIn(account);
        if (!loggedIn || account.isOverdue()) {
            Logger2.debug("LoginDaemonImpl", "scheduleRefresh failed, account is null or not login or overdue");
            return;
        }
        long schedule = service.scheduleRefresh(account, restart);
        if (schedule > 0) {
            setAlarm(service.getTimerId(), schedule);
        }
    }

    /**
     * Returns at once; the event runs later on the handler thread. Action ids: 0 token start, 1 QR
     * received, 2 QR scanned, 3 token cancel, 4 token finish, 5 login finish, 6 logout finish, 7
     * refresh finish, 8 refresh start, 9 logout start.
     */
    private void notifyListeners(int action, Bundle data) {
        handler.post(new MessageRunnable(action, data));
    }

    private void setAlarm(String tag, long time) {
        if (TextUtils.isEmpty(tag) || time <= 0 || alarmManager == null) {
            Logger2.error("LoginDaemonImpl", "setAlarm error, action:" + tag + " runtime:" + time);
            return;
        }
        // Cancelling first keeps at most one pending alarm per timer id.
        cancelAlarm(tag);
        // 到时间发送action=tag的广播
        Intent intent = new Intent(tag);
        // Every alarm uses request code 1, but each timer id is a different action, and intents
        // with different actions give different PendingIntents. FLAG_UPDATE_CURRENT reuses the
        // existing one for the same action.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            alarmManager.set(AlarmManager.RTC, time, pendingIntent);
            // The intent is recorded only when set succeeds, so cancelAlarm only cancels alarms
            // that were actually armed.
            alarmIntents.put(tag, pendingIntent);
        } catch (IllegalStateException e) {
            Logger2.logThrowable("LoginDaemonImpl", e);
        }
    }

    /**
     * With no providers it returns before clearing anything, matching registerRefreshReceiver,
     * which then registered no receiver.
     */
    private void cancelAllRefresh() {
        List<AccountLoginProvider> services = requestManager.getAllServices();
        if (services == null || services.isEmpty()) {
            return;
        }
        for (AccountLoginProvider service : services) {
            cancelRefresh(service);
        }
        // Runs after the per-provider cancels, because cancelAlarm still needs alarmManager.
        alarmIntents.clear();
        alarmManager = null;
        try {
            context.unregisterReceiver(refreshReceiver);
        } catch (Exception e) {
            Logger2.logThrowable("LoginDaemonImpl", e);
        }
    }

    /**
     * Carries one event id and its Bundle to the handler thread.
     */
    private class MessageRunnable implements Runnable {
        private Bundle data;
        private int msgId;

        public MessageRunnable(int msgId, Bundle data) {
            this.msgId = msgId;
            this.data = data;
        }

        @Override
        public void run() {
            // beginBroadcast and finishBroadcast must be paired and must not overlap, so they
            // share the lock that register and unregister also take.
            synchronized (listeners) {
                int N = listeners.beginBroadcast();
                Logger2.debug("LoginDaemonImpl", "MessageRunnable run, msgId=" + msgId + ", bundle=" + data + " callBack size:" + N);
                for (int i = N - 1; i >= 0; i--) {
                    try {
                        ILoginDaemonListener broadcastItem = listeners.getBroadcastItem(i);
                        // A RemoteException from one listener is logged and the loop moves on to
                        // the rest.
                        broadcastItem.onEvent(msgId, data);
                    } catch (RemoteException e) {
                        Logger2.logThrowable("LoginDaemonImpl", e);
                    }
                }
                listeners.finishBroadcast();
            }
        }
    }

    /**
     * The lock is created once. Because it is not reference counted, a single release frees it,
     * and releasing before acquire restarts the 12-second timeout instead of stacking holds. Any
     * exception is only printed, so the refresh that was already started is unaffected.
     */
    private void acquireWakeLock(Context context) {
        try {
            if (wakeLock == null) {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, wakeLockName);
            }
            wakeLock.setReferenceCounted(false);
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock.acquire(12 * 1000);// 12 second
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cancelRefresh(AccountLoginProvider service) {
        if (service == null) {
            return;
        }
        // Clears both the provider's own schedule and the platform alarm.
        service.cancelScheduleRefresh();
        cancelAlarm(service.getTimerId());
    }

    /**
     * Does nothing when no alarm was recorded for the tag; entries exist only after setAlarm
     * succeeded, so alarmManager is set whenever one is removed.
     */
    private void cancelAlarm(String tag) {
        PendingIntent del = alarmIntents.remove(tag);
        if (del != null) {
            alarmManager.cancel(del);
        }
    }

    private boolean isInitialized() {
        return initialized;
    }

    // ------------ 对外接口 ----------------

    Bundle handleCommand(int action, Bundle param) {
        // 用策略模式对请求分门别类去做
        BundleHandler handler = handlers.get(action);
        // An unknown action returns null; otherwise the handler's Bundle is returned as is.
        if (handler != null) {
            return handler.handleBundle(param);
        }
        return null;
    }

    /**
     * Returns true at once if already initialized, and false with nothing changed if no config is
     * available. The step order matters: the context is needed by the providers, the providers
     * must exist before the receiver filter is built and before alarms are scheduled, and
     * initialized is set last so commands and broadcasts answer "not init" until setup is
     * complete.
     */
    boolean onCreate(Context context) {
        Logger2.debug("LoginDaemonImpl", "onCreate, init:" + initialized);
        if (initialized) {
            return true;
        }
        LoginConfigProvider config = LoginConfigProvider2.getConfig();
        if (config == null) {
            Logger2.debug("LoginDaemonImpl", "onCreate, config is null");
            return false;
        }
        setContext(context);
        registerActions();
        this.initRequestManager(this.context, config);
        this.restoreAccounts(config);
        this.registerRefreshReceiver();
        this.startHandlerThread();
        this.scheduleAllRefresh();
        initialized = true;
        return initialized;
    }

    void destroy() {
        Logger2.debug("LoginDaemonImpl", "onDestroy()");
        if (!isInitialized()) {
            return;
        }
        // The flag is cleared before cancelling, so the receiver and commands stop acting right
        // away; the handler thread and providers are kept.
        initialized = false;
        this.cancelAllRefresh();
    }

    /**
     * Null is ignored; the lock keeps registration from overlapping a broadcast in
     * MessageRunnable.
     */
    void registerListener(ILoginDaemonListener listener) {
        Logger2.debug("LoginDaemonImpl", "registerListener: " + listener);
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            listeners.register(listener);
        }
    }

    void unregisterListener(ILoginDaemonListener listener) {
        Logger2.debug("LoginDaemonImpl", "unregisterListener: " + listener);
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            listeners.unregister(listener);
        }
    }

    /**
     * Sent as event 1 with status 0, plus the QR image path, bytes and expiry time.
     */
    @Override
    public void onQrCodeReceived(int loginType, int invokeId, String path, byte[] bytes, long expiredTime) {
        // 输出二维码结果
        Bundle bundle = errorBundle(loginType, invokeId, 0, "");
        bundle.putString("qr_code_path", path);
        bundle.putByteArray("qr_code_bytes", bytes);
        bundle.putLong("qr_code_expire_time", expiredTime);
        notifyListeners(1, bundle);
    }

    /**
     * Result 0 stores the new account; result 4 marks the stored account overdue. The restart flag
     * for rescheduling is true only on success. Event 7 carries the account as currently stored,
     * not the one passed in.
     */
    @Override
    public void onRefreshFinish(int loginType, int invokeId, int result, String message, VBLoginAccountInfo account) {
        // 刷新结果
        boolean loginned = isAccountLoggedIn2(result);
        // 保存账号，更新登录态
        if (loginned) {
            accountManager.updateUserAccount(loginType, account, true);
        } else if (result == 4) {
            accountManager.setAccountOverdue(loginType, true, true);
        }
        // 恢复定时刷新
        scheduleRefresh(loginType, isAccountLoggedIn2(result));
        // 输出刷新结果
        Bundle bundle = buildResultBundle(loginType, invokeId, result, message, accountManager.getAccount(loginType, true, true));
        notifyListeners(7, bundle);

    }

    @Override
    public void onTokenStart(int loginType, int invokeId) {
        Bundle bundle = errorBundle(loginType, invokeId, 0, "");
        notifyListeners(0, bundle);
    }

    @Override
    public void onLogoutStart(int loginType, int invokeId) {
        Bundle bundle = errorBundle(loginType, invokeId, 0, "");
        notifyListeners(9, bundle);

    }

    /**
     * On success the account is stored and refresh is armed. On failure with an account, its video
     * user id goes under "ex_data". Event 5 carries the stored account.
     */
    @Override
    public void onLoginFinish(int loginType, int invokeId, int result, String message, VBLoginAccountInfo account) {
        boolean loginned = isAccountLoggedIn2(result);
        Bundle extra = null;
        if (loginned) {
            // 保存账号，更新登录态
            accountManager.updateUserAccount(loginType, account, true);
            // 恢复定时刷新
            scheduleRefresh(loginType, true);
        } else {
            if (account != null) {
                extra = new Bundle();
                extra.putLong("video_user_id", account.getVideoUserId());
            }
        }
        // 输出登录结果
        Bundle bundle = buildResultBundle(loginType, invokeId, result, message, accountManager.getAccount(loginType, true, true));
        if (extra != null) {
            bundle.putBundle("ex_data", extra);
        }
        notifyListeners(5, bundle);
    }

    @Override
    public void onQrCodeScanned(int loginType, int invokeId) {
        Bundle bundle = errorBundle(loginType, invokeId, 0, "");
        notifyListeners(2, bundle);
    }

    @Override
    public void onTokenCancel(int loginType, int invokeId) {
        Bundle bundle = errorBundle(loginType, invokeId, 0, "");
        notifyListeners(3, bundle);
    }

    @Override
    public void onRefreshStart(int loginType, int invokeId) {
        Bundle bundle = errorBundle(loginType, invokeId, 0, "");
        notifyListeners(8, bundle);
    }

    @Override
    public void onTokenFinish(int loginType, int invokeId, int error, String message) {
        // 错误回调给监听者
        Bundle bundle = errorBundle(loginType, invokeId, error, message);
        notifyListeners(4, bundle);
    }

    /**
     * The stored account is cleared and the type's alarm cancelled before event 6 is sent.
     */
    @Override
    public void onLogoutFinish(int loginType, int invokeId, int error, String message) {
        // 更新登录态为未登录
        accountManager.updateUserAccount(loginType, null, true);
        // 取消定时刷新
        AccountLoginProvider service = requestManager.getService(loginType);
        if (service != null) {
            cancelRefresh(service);
        }
        Bundle bundle = errorBundle(loginType, invokeId, 0, message);
        notifyListeners(6, bundle);
    }

    /**
     * Returns -1 before init, when there are no providers, or when no account needed refreshing.
     * Only accounts that are logged in, not overdue and expired are refreshed. If several are
     * refreshed, the invoke id of the last one in list order is returned.
     */
    int checkRefresh() {
        Logger2.debug("LoginDaemonImpl", "checkRefresh");
        if (!isInitialized()) {
            return -1;
        }
        // 主动check刷新态
        int invokeId = -1;
        // 获取所有登录方式，刷新登录态
        List<AccountLoginProvider> services = requestManager.getAllServices();
        if (services == null || services.isEmpty()) {
            return invokeId;
        }
        for (AccountLoginProvider service : services) {
            int loginType = service.getLoginType();
            VBLoginAccountInfo account = accountManager.getAccount(loginType, true, true);
            // 判断当前账号是否已经登录
            boolean loginned = isAccountLoggedIn(account);
            if (!loginned || account.isOverdue()) {
                Logger2.info("LoginDaemonImpl", "checkRefresh , account not login or overdue:" + account);
            } else if (account.isExpired()) {
                invokeId = service.refresh(account, 2);
                LoginEventReporter.reportLoginStart(invokeId, LoginEventReporter.loginTypeCode(service.getLoginType()));
            }
        }
        return invokeId;
    }

    /**
     * Result 0 is the only success code; any other value counts as failure.
     */
    private boolean isAccountLoggedIn2(int result) {
        return result == 0;
    }

}
