/*
 * Acts as the process-wide entry point for event reporting: init() applies storage and option
 * settings, loads persisted buckets and may prepare the log writer, then start() launches a cron
 * or a realtime schedule according to the upload strategy. reportEvent() merges extras into each
 * record, then routes it to the local log file or to EventHandler messages depending on the
 * strategy and the popOut flag. The started flag (set by init) and the initialized flag (set by
 * start) enforce the order init, start, report. setOption() calls that change the strategy or
 * periods must come before init() and start() to affect them. Bucket, channel and tag calls are
 * passed on to the shared EventConMeta.
 */
package com.tencent.qapmsdk.athena.eventcon.control;

import android.app.Application;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.qapmsdk.athena.eventcon.event.EventRecord;
import com.tencent.qapmsdk.athena.eventcon.writer.EventLogWriter;
import com.tencent.qapmsdk.athena.eventcon.enums.AthenaOption;
import com.tencent.qapmsdk.athena.eventcon.enums.UploadStrategy;
import com.tencent.qapmsdk.base.meta.BaseInfo;
import com.tencent.qapmsdk.common.logger.Logger;
import com.tencent.qapmsdk.common.util.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

public class EventCon {

    /**
     * Lazily created singleton; volatile makes the double-checked locking in getInstance() publish
     * a fully constructed instance to other threads.
     */
    private volatile static EventCon instance = null;
    private Context context;
    /**
     * Set by init(); start() logs an error and returns until it is true.
     */
    private boolean started = false;
    /**
     * Set by start(); reportEvent() drops records while it is false, and a second start() returns
     * before scheduling again.
     */
    private boolean initialized = false;
    /**
     * Read by init(), start(), reportEvent() and uploadCron(); start() treats 1 as cron and 2 or 3
     * as realtime, and init() skips the log writer only for 2.
     */
    private byte uploadStrategy = 1;
    /**
     * Both periods default to 60, and setOption() falls back to 60 when the supplied value is not
     * an Integer.
     */
    private int realtimePeriod = 60;
    private int cronPeriod = 60;
    private Map<String, String> extras = new HashMap<>();

    /**
     * The context is captured here if BaseInfo.app is set; otherwise init() captures it once
     * BaseInfo.app is available.
     */
    private EventCon() {
        Application app = BaseInfo.app;
        if (app != null) {
            context = app.getApplicationContext();
        }
    }


    public static EventCon getInstance() {
        if (instance == null) {
            synchronized (EventCon.class) {
                if (instance == null) {
                    instance = new EventCon();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the initialized flag set by start(), not the started flag set by init(), so it is
     * false between init() and start().
     */
    public boolean isStarted() {
        return initialized;
    }

    public void flushEvents() {
        // Message code 1007 asks EventHandler to flush; the work runs on that handler's thread,
        // not the caller's.
        Message msg = Message.obtain();
        msg.what = 1007;
        EventHandler.getInstance().sendMessage(msg);
    }

    public void start() {
        if (!started) {
            Logger.INSTANCE.e("QAPM_athena_EventCon", "EventCon is not init!");
            return;
        }

        Logger.INSTANCE.i("QAPM_athena_EventCon", "EventCon start!");

        // Checked after the log line, so repeated start() calls still log but schedule only once.
        if (initialized) {
            return;
        }

        initialized = true;
        // The cron period is multiplied by 60 first (the default cronPeriod of 60 passes 3600),
        // while realtime passes realtimePeriod unchanged; any other strategy value starts no
        // schedule.
        if (1 == uploadStrategy) {
            startCron(context, 60 * EventConSettings.getCronPeriod());
        } else if (2 == uploadStrategy
                || 3 == uploadStrategy) {
            startRealtime(realtimePeriod);
        }
    }

    public String getBucketKeys() {
        HashMap<String, Long> buckets = EventConMeta.getInstance().getBuckets();
        // With no buckets the result is an empty string; otherwise keys are joined with ';', e.g.
        // "bucket:a;bucket:b", in the map's iteration order.
        if (buckets == null) {
            return "";
        }
        return TextUtils.join(";", buckets.keySet());
    }

    public void clearBuckets() {
        EventConMeta.getInstance().clearBuckets();
    }

    public void uploadCron() {
        // Only strategies that count as realtime flush here; for others the call does nothing.
        if (UploadStrategy.isRealtime(uploadStrategy)) {
            EventHandler.getInstance().flushRealtime();
        }
    }

    public int getRealtimePeriod() {
        return realtimePeriod;
    }

    public int getCronPeriod() {
        return cronPeriod;
    }

    public void enqueueEvent(EventRecord er, boolean popOut) {
        // Message 1003 carries the record, with arg1 set to 1 for popOut and 0 otherwise, for
        // EventHandler to process on its own thread.
        Message msg = Message.obtain();
        msg.what = 1003;
        msg.obj = er;
        msg.arg1 = popOut ? 1 : 0;
        EventHandler.getInstance().sendMessage(msg);
    }

    public void init(EventConParams params, EventOptions options) {
        // After one successful call, later parameters and options are ignored; a call that fails
        // because there is no app leaves started false and can be repeated.
        if (started) {
            return;
        }
        Logger.INSTANCE.i("QAPM_athena_EventCon", "EventCon init!");

        if (BaseInfo.app == null) {
            Logger.INSTANCE.e("QAPM_athena_EventCon", "EventCon init failed app context is null!");
            return;
        }
        if (context == null) {
            context = BaseInfo.app.getApplicationContext();
        }

        // applyParams throws a RuntimeException on null params, which escapes here with started
        // still false; it also loads the persisted buckets into EventConMeta.
        EventConConfig.applyParams(params);
        EventConSettings.applyOptions(options);
        // Compares against the strategy set so far, so UPLOAD_STRATEGY must be set before init()
        // for this choice to follow it.
        if (uploadStrategy != 2) {
            EventLogWriter.getInstance().init((options != null) && options.isLogWriterEnabled());
        }
        this.started = true;
    }

    public void removeBucket(String bid) {
        EventConMeta.getInstance().removeBucket(bid);
    }

    public void setOption(AthenaOption key, Object value) {
        // Non-String values leave the placeholder "unknown", which the channel setters store
        // because it is not empty.
        String val = "unknown";
        if (value instanceof String) {
            val = (String) value;
        }
        HashMap<?, ?> map = null;
        if (value instanceof HashMap) {
            map = (HashMap<?, ?>) value;
        }

        switch (key) {
            case APP_CHANNEL_INSTALL:
                EventConMeta.getInstance().setChannelInstall(val);
                break;
            case APP_CHANNEL_OPEN:
                EventConMeta.getInstance().setChannelOpen(val);
                break;
            case UPLOAD_STRATEGY:
                // The unboxing cast needs a Byte; any other type throws ClassCastException, and
                // null throws NullPointerException, to the caller.
                uploadStrategy = (byte) value;
                break;
            case UPLOAD_CRON_PERIOD:
                cronPeriod = (value instanceof Integer) ? (Integer)value : 60;
                Logger.INSTANCE.d("QAPM_athena_EventCon", "uploadCronFilePeriod is " + cronPeriod);
                break;
            case UPLOAD_REALTIME_PERIOD:
                realtimePeriod = (value instanceof Integer) ? (Integer)value : 60;
                Logger.INSTANCE.d("QAPM_athena_EventCon", "uploadRealtimePeriod is " + realtimePeriod);
                break;
            case APP:
                Map<String, String> mapApp = null;
                if (value instanceof  Map) {
                    // The cast is unchecked; entries are copied into appTags as they are, and a
                    // non-Map value reaches addAppTags as null and is ignored.
                    mapApp = (Map<String, String>)value;
                }
                EventConMeta.getInstance().addAppTags(mapApp);
                break;
            case LABEL:
                // A value that is not a HashMap reaches setLabel and setFlag as null and is
                // ignored.
                EventConMeta.getInstance().setLabel(map);
                break;
            case FLAG:
                EventConMeta.getInstance().setFlag(map);
                break;
            default:
                Logger.INSTANCE.w("QAPM_athena_EventCon", "EventCon can not found the Field：" + key);
                break;
        }
    }

    public void reportEvent(EventRecord er, boolean popOut) {
        if (!initialized) {
            Logger.INSTANCE.e("QAPM_athena_EventCon", "EventCon is not start!");
            return;
        }

        // Extras are merged before either route, so local and realtime copies both carry them.
        if (extras != null && extras.size() > 0) {
            er.addExtras(extras);
        }

        // The local and realtime checks are independent, so a strategy that counts as both sends
        // the record down both paths; with popOut the local route writes to the log file
        // synchronously on the caller's thread.
        if (UploadStrategy.isLocal(uploadStrategy)) {
            if (popOut) {
                EventController.writeEventLog(er);
            } else {
                enqueueRealtime(er);
            }
        }

        if (UploadStrategy.isRealtime(uploadStrategy)) {
            enqueueEvent(er, popOut);
        }
    }

    public void enqueueRealtime(EventRecord er) {
        Message msg = Message.obtain();
        // Message 1004 hands the record to EventHandler on its own thread.
        msg.what = 1004;
        msg.obj = er;
        EventHandler.getInstance().sendMessage(msg);
    }


    private void startCron(Context context, int period) {
        // Cron scheduling starts only in the main process, so other processes of the app start no
        // cron timer.
        if (DeviceUtil.isMainProcess(context)) {
            EventScheduler.getInstance().startCron(period);
        }
    }

    private void startRealtime(int period) {
        EventScheduler.getInstance().startRealtime(period);
    }

    /**
     * Empty ids are ignored; others are stored as "bucket:" plus the id and saved at once by
     * EventConMeta.
     */
    public void addBucket(String bid) {
        EventConMeta.getInstance().addBucket(bid);
    }
}
