/*
 * Singleton entry point that keeps the device's omgid current through an integer state machine.
 * The constructor queues LocalLoadTask on a single-thread executor and waits briefly for it to set
 * the starting state. getOmgid then either queues StateCheckTask behind a load or fetch still in
 * progress, or runs checkAndFetch directly. Fetches run through OmgIdFetcher, whose result comes
 * back via StateResultCallback to onFetchResult; that method records the time, advances the state
 * and passes the cached ids to the registered OmgidCallback. Failed first fetches are retried from
 * the main looper by FetchRetryTask.
 */
package com.tencent.omgid;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.omgid.device.CommonUtils;
import com.tencent.omgid.device.Logger2;
import com.tencent.omgid.device.NetworkUtil;
import com.tencent.omgid.env.CheckResult;
import com.tencent.omgid.env.OmgidRecord;
import com.tencent.omgid.error.ErrorListener;
import com.tencent.omgid.error.OmgIdException;
import com.tencent.omgid.request.ErrorReportRequest;
import com.tencent.omgid.request.LocSensorRequest;
import com.tencent.omgid.request.OmgIdFetcher;
import com.tencent.omgid.request.SensorCollector;
import com.tencent.omgid.request.StatusCallback;
import com.tencent.omgid.request.UploadExecutor;
import com.tencent.omgid.storage.OmgIdManager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class OmgidManager {

    static Context appContext;
    public static String appId;
    private static volatile OmgidManager instance;
    private static String deviceId;
    private static String guid;
    private static String imei;
    private static String sessionId;
    private static String channelId;
    /**
     * With one worker, the load, state checks and fetches submitted here run in submit order. When
     * all 512 queue slots are full, submit throws the executor's rejection exception.
     */
    private final static ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.MINUTES, new LinkedBlockingQueue<Runnable>(512));
    private StateCheckTask stateCheckTask = new StateCheckTask(this);
    /**
     * The last queued StateCheckTask, kept so that a newer getOmgid can remove it before it runs.
     */
    private RunnableFuture pendingFuture;
    private volatile OmgidCallback dispatchCallback;
    /**
     * Set when loading found no complete record, so that a later 5→6 success still calls back.
     */
    private boolean notifyPending = false;
    AtomicInteger state = new AtomicInteger(0); // 状态取值含义见 stateName()
    /**
     * Time in ms of the last successful fetch; it is compared with a one-day window to decide
     * whether a recheck is due.
     */
    AtomicLong lastFetchTime = new AtomicLong(0L);
    /**
     * Counts failed first fetches to cap the retries and space them out.
     */
    private AtomicInteger retryCount = new AtomicInteger(0);
    AtomicBoolean hasPendingGuid = new AtomicBoolean(false);
    OmgIdManager storage;
    /**
     * Remote-collection state: 1 while SensorCollector runs, 2 after a success, 0 after a failure.
     */
    AtomicInteger fetchState = new AtomicInteger(0);
    Lock lock = new ReentrantLock();
    /**
     * Signalled by LocalLoadTask once the starting state is set.
     */
    Condition initCondition = lock.newCondition();
    private StatusCallback resultCallback = new StateResultCallback(this);
    /**
     * Starts empty; BossFetchCallback flags hasPendingGuid only when this is non-empty.
     */
    volatile String cachedGuid = "";

    private OmgidManager(Context context, String appId, String guid) {
        appContext = context.getApplicationContext();
        if (TextUtils.isEmpty(appId)) {
            throw new RuntimeException("appid is null");
        }
        // appId and guid are static, so these assignments set process-wide values.
        this.appId = appId;
        this.guid = guid;

        storage = OmgIdManager.getInstance(appContext);
        // Must be 1 before LocalLoadTask is queued, because each of its transitions compares
        // against 1.
        state.set(1);
        executor.submit(new LocalLoadTask(this));
        try {
            lock.lock();
            // The state is checked under the lock, so a signal sent before this point is not
            // waited for. After getAwaitTimeoutMs the wait ends anyway, and the state stays 1 if
            // the load is still slow.
            if (state.get() == 1) {
                Logger2.debug("wait for load local omgid");
                try {
                    initCondition.await(OmgidConfig.getAwaitTimeoutMs(), TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    String msg = "init await error : " + e.toString();
                    CommonUtils.reportError(msg, 816, e, false);
                }
            }
        } finally {
            lock.unlock();
        }
        Logger2.info("init complete, sdk version = 2.1.13 appid = " + appId + " guid = " + guid);
    }

    public static String getAppId() {
        return appId == null ? "" : appId;
    }

    public static Context getContext() {
        return appContext;
    }

    public static String getGuid() {
        return guid == null ? "" : guid;
    }

    public static OmgidManager getInstance() {
        return instance;
    }

    /**
     * Double-checked locking on the volatile instance: later calls return the first instance and
     * ignore their arguments, including a different appId. The three setters run only after the
     * constructor has already queued LocalLoadTask.
     */
    public static OmgidManager init(Context context, String appId, String channelId, String guid, String deviceId, String imei) {
        if (instance == null) {
            synchronized (OmgidManager.class) {
                if (instance == null) {
                    instance = new OmgidManager(context, appId, guid);
                    setDeviceId(deviceId);
                    setImei(imei);
                    setChannelId(channelId);
                }
            }
        }
        return instance;
    }


    public static String getChannelId() {
        return (channelId == null) ? "" : channelId;
    }

    public static String getDeviceId() {
        return (deviceId == null) ? "" : deviceId;
    }

    public static String getSessionId() {
        return (sessionId == null) ? "" : sessionId;
    }

    public static String getImei() {
        return (imei == null) ? "" : imei;
    }


    public static void setChannelId(String channelId) {
        OmgidManager.channelId = channelId;
    }

    public static void setDeviceId(String deviceId) {
        OmgidManager.deviceId = deviceId;
    }

    public static void setImei(String imei) {
        OmgidManager.imei = imei;
    }

    /**
     * Used only in log text; it maps the numbers that checkAndFetch and onFetchResult move
     * between.
     */
    private static String stateName(int state) {
        switch (state) {
            case 1:
                return "STATE_GETTING_LOCAL_OMGID";
            case 3:
                return "STATE_FIRST_GET_OMGIDING";
            case 5:
                return "STATE_LOCAL_OMGID_CHECKING";
            case 4:
                return "STATE_LOCAL_OMGID_NEED_CHECK_TODAY";
            case 6:
                return "STATE_LOCAL_OMGID_NO_NEED_CHECK_TODAY";
            case 2:
                return "STATE_NO_LOCAL_OMGID";
            case 0:
                return "STATE_NONE";
            default:
                return "unknown state " + state;
        }
    }

    /**
     * A null callback keeps the one already registered. States 1, 3 and 5 mean a load or fetch is
     * still pending, so a StateCheckTask is queued behind it; any other state goes straight to
     * checkAndFetch. Any Throwable becomes error 816 and is reported instead of propagated.
     */
    private void initOmgId(OmgidCallback callback, String customUrl) {
        try {

            if (callback != null) dispatchCallback = callback;
            OmgidConfig.setOmgidHost(customUrl);
            Logger2.debug("initOmgId mSate = " + stateName(state.get()));
            if (state.get() == 1 || state.get() == 3 || state.get() == 5) {


                synchronized (this) {
                    // remove only succeeds while the earlier task is still queued, so a burst of
                    // getOmgid calls collapses into one pending check.
                    if (pendingFuture != null) {
                        executor.remove(pendingFuture);
                    }
                    pendingFuture = (RunnableFuture) executor.submit(stateCheckTask);
                }
            } else {
                checkAndFetch(customUrl);
            }

        } catch (Throwable e) {
            Logger2.error("initOmgId", e);
            OmgIdException exception = new OmgIdException(816, "initOmgId " + e.toString());
            exception.setSourceError(e);
            UploadExecutor.submit(new ErrorReportRequest(appContext, exception, CheckResult.instance));
        }
    }

    /**
     * In state 6 it calls back with the local ids and fetches (6→5) only once a day has passed. In
     * state 2 it fetches (2→3), and in state 4 it calls back and then fetches (4→5). Any other
     * state, such as 3 or 5, ends in an 818 error report.
     */
    final void checkAndFetch(String customUrl) {
        if (state.get() == 6) {
            notifyLocalCallback();
            if (CommonUtils.isWithinOneDay(lastFetchTime.get())) {
                return;
            }
            if (state.compareAndSet(6, 5)) {
                fetchOmgid(customUrl);
                return;
            } else {
                Logger2.debug("initOmgId mSate from  NO_NEED_CHECK to CHECKING failed, current state =  " + state);
            }
        }
        if (state.compareAndSet(2, 3)) {
            fetchOmgid(customUrl);
            return;
        }
        if (state.get() == 4) {
            notifyLocalCallback();
        }
        if (state.compareAndSet(4, 5)) {
            fetchOmgid(customUrl);
        } else {
            OmgIdException exception = new OmgIdException(818, "doGetOmgId error state = " + state.get());
            UploadExecutor.submit(new ErrorReportRequest(appContext, exception, CheckResult.instance));
        }
    }

    final void reportGuid(String devGuid, String omgid) {
        UploadExecutor.submit(new LocSensorRequest(appContext, CheckResult.instance, devGuid, omgid));
    }

    /**
     * The storage read is skipped whenever CheckResult.instance is already set. A missing record
     * or a missing otheridItem sets notifyPending.
     */
    final void loadLocalOmgid(boolean needLock) {
        if (CheckResult.instance != null) return;
        storage.loadLocalId(appContext, needLock);
        if (CheckResult.instance == null || CheckResult.instance.otheridItem == null) {
            notifyPending = true;
        }

    }

    /**
     * The fetch runs on the same single-thread executor and receives that executor; its outcome
     * returns through resultCallback to onFetchResult.
     */
    final void fetchOmgid(String customUrl) {
        OmgIdFetcher fetcher = new OmgIdFetcher(appContext, customUrl, resultCallback);
        fetcher.executor = executor;
        executor.submit(fetcher);
    }

    /**
     * On success it stores the time in memory and in storage. A 3→6 move always calls back, while
     * a 5→6 move calls back only if notifyPending is set, because states 4 and 6 already called
     * back in checkAndFetch. On failure, 3→2 may schedule a retry, and 5→4 lets the next getOmgid
     * fetch again.
     */
    final void onFetchResult(boolean ret) {
        Log.i("OMGID", "get omgid " + (ret ? "successful" : "failed"));
        Logger2.debug("onResult " + ret + " state = " + stateName(state.get()));
        if (ret) {
            long time = System.currentTimeMillis();
            lastFetchTime.set(time);
            storage.writeLastRequestTime(time);

            if (state.get() == 3) {
                state.compareAndSet(3, 6);
                notifyLocalCallback();
            } else if (state.compareAndSet(5, 6) && notifyPending) {
                notifyLocalCallback();
                notifyPending = false;
            }
        } else {
            if (state.compareAndSet(3, 2)) {
                // The old count is compared, so a failure seen with count 3 or more schedules no
                // retry.
                // The delay is the new count times 3 s, e.g. 3, 6 and 9 s for the first three
                // retries.
                if (retryCount.getAndIncrement() >= 3) {
                    return;
                }
                // Without a network no retry is posted; the state stays 2, so a later getOmgid
                // still fetches.
                if (!NetworkUtil.isNetworkAvailable(appContext)) {
                    return;
                }
                // Posted on the main looper; FetchRetryTask checks 2→3 again, so it does nothing
                // if a fetch already started.
                new Handler(appContext.getMainLooper()).postDelayed(new FetchRetryTask(this), retryCount.get() * 3000);
            } else if (state.compareAndSet(5, 4)) {

            }
        }
    }

    final boolean isLocalOmgidExpired() {
        return !CommonUtils.isWithinOneDay(lastFetchTime.get());
    }

    /**
     * The callback and CheckResult.instance are read once, so both stay consistent for the whole
     * call. It calls back with code 0 only when an omgid is present, passing an empty otherid if
     * none exists. Nothing is delivered while no callback is registered.
     */
    private void notifyLocalCallback() {
        OmgidCallback callback = dispatchCallback;
        CheckResult holder = CheckResult.instance;
        if (holder == null) {
            Logger2.warn("notifyCallBackLocal mOmgidHolder is null, mState = " + stateName(state.get()));
            return;
        }
        if (callback != null) {
            OmgidRecord omgidItem = holder.omgidItem;
            String omgid = "";
            String otherid = "";
            if (omgidItem == null) {
                Logger2.debug("notifyCallBackLocal omgidItem is null");
                return;
            } else {
                omgid = omgidItem.id;
            }

            OmgidRecord otheridItem = holder.otheridItem;
            if (otheridItem != null) {
                otherid = otheridItem.id;
            } else {
                Logger2.debug("notifyCallBackLocal otheridItem is null");
            }
            if (TextUtils.isEmpty(omgid)) {
                Logger2.debug("notifyCallBackLocal omgid is null");
                return;
            }
            if (TextUtils.isEmpty(otherid)) {
                Logger2.debug("notifyCallBackLocal otherid is null");
            }

            callback.onResult(0, omgid, otherid);
        } else {
            Logger2.debug("notifyCallBackLocal OnOmgEntityDispatchCallback is null");
        }
    }

    /**
     * Skipped when the config is disabled. fetchState is set to 1 before starting, because
     * BossFetchCallback only acts on a change away from 1.
     */
    final void fetchRemoteOmgid() {
        if (!OmgidConfig.isEnabled()) {
            return;
        }
        SensorCollector collector = new SensorCollector();
        fetchState.set(1);
        collector.start(appContext, new BossFetchCallback(this));
    }

    /**
     * @param callback 外部监听结果回调
     */
    public void getOmgid(OmgidCallback callback) {
        // Passes no custom host, so the configured host is kept.
        initOmgId(callback, null);
    }

    /**
     * An error report is always queued; the configured listener is called as well when one is set.
     */
    public void onError(OmgIdException exception) {
        UploadExecutor.submit(new ErrorReportRequest(appContext, exception, CheckResult.instance));
        ErrorListener reporter = OmgidConfig.getReporter();
        if (reporter != null) reporter.onError(exception);
    }


}
