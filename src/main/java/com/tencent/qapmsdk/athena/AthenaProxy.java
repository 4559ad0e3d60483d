/*
 * Wraps the event center and record manager singletons behind package-level calls: init, which
 * runs only in the main process, configures and starts the event center and registers the record
 * manager, and the other methods forward buckets, flags, channels and built events to them. The
 * flush, bucket and record methods use the two fields without a null check, so they expect init to
 * have completed first; BreadCrumb calls them only after its own start. recordEvent and
 * recordUserEvent both hand the builder to the record manager and return the id string built from
 * it.
 */
package com.tencent.qapmsdk.athena;

import android.text.TextUtils;

import com.tencent.qapmsdk.athena.eventcon.event.EventBuilder;
import com.tencent.qapmsdk.athena.eventcon.control.EventCon;
import com.tencent.qapmsdk.athena.eventcon.control.EventConParams;
import com.tencent.qapmsdk.athena.eventcon.control.EventOptions;
import com.tencent.qapmsdk.athena.eventcon.enums.AthenaOption;
import com.tencent.qapmsdk.athena.trackrecord.core.RecordCallback;
import com.tencent.qapmsdk.athena.trackrecord.core.RecordFilter;
import com.tencent.qapmsdk.athena.trackrecord.core.RecordManager;
import com.tencent.qapmsdk.base.breadcrumbreflect.AthenaInfo;
import com.tencent.qapmsdk.base.meta.BaseInfo;
import com.tencent.qapmsdk.common.logger.Logger;
import com.tencent.qapmsdk.common.util.AppUtil;

import java.util.HashMap;
import java.util.Map;

public class AthenaProxy {


    /**
     * Set by init; reset to null when the event center classes fail to load or init throws.
     */
    private EventCon eventCenter = null;
    private RecordManager recordManager = null;

    void flush() {
        eventCenter.flushEvents();
    }

    void addBucket(String id) {
        eventCenter.addBucket(id);
    }

    void removeBucket(String id) {
        eventCenter.removeBucket(id);
    }

    void removeAllBuckets() {
        eventCenter.clearBuckets();
    }

    /**
     * Does nothing until init has set the event center, unlike the bucket and flush methods.
     */
    void setFlag(int flag) {
        if (eventCenter == null) {
            return;
        }
        StringBuffer builder = new StringBuffer(64);
        int leftMove = flag;
        // Appends the bits of flag lowest first, then reverses them, giving the binary text most
        // significant bit first: flag 6 appends "0","1","1" and sends "110". A zero or negative
        // flag skips the loop and sends an empty value.
        while (leftMove > 0) {
            int bit = leftMove & 1;
            if (bit > 0) {
                builder.append("1");
            } else {
                builder.append("0");
            }
            leftMove = leftMove >>> 1;
        }


        Map map = new HashMap<>();
        map.put("name", "apm_plugin");
        map.put("value", builder.reverse().toString());
        eventCenter.setOption(AthenaOption.FLAG, map);
    }

    /**
     * Goes through the singleton directly rather than the eventCenter field.
     */
    void setChannelInstall(String channelInstall){
        EventCon.getInstance().setOption(AthenaOption.APP_CHANNEL_INSTALL, channelInstall);
    }

    void setChannelOpen(String channelOpen){
        EventCon.getInstance().setOption(AthenaOption.APP_CHANNEL_OPEN, channelOpen);
    }

    /**
     * Outside the main process this returns at once and leaves both fields null.
     */
    public void init() {
        if (!AppUtil.isMainProcess()) {
            return;
        }
        Logger.INSTANCE.d("QAPM_breadcrumb_AthenaProxy", "Init Athena");
        try {
            eventCenter = EventCon.getInstance();
            recordManager = RecordManager.getInstance();
            // No user id, a max count of 0 and realtime mode are passed as the event center's
            // fixed parameters.
            eventCenter.init(new EventConParams() {
                @Override
                public String getUserId() {
                    return null;
                }
            }, new EventOptions() {
                @Override
                public int getMaxCount() {
                    return 0;
                }

                @Override
                public boolean isDebug() {
                    return false;
                }

                @Override
                public boolean isRealtime() {
                    return true;
                }

                @Override
                public String getTag() {
                    return null;
                }

                @Override
                public boolean isOffline() {
                    return false;
                }
            });

            eventCenter.setOption(AthenaOption.UPLOAD_STRATEGY, Byte.valueOf(BreadCrumbConfig.UPLOAD_MODE));
            // The realtime period is the configured interval times 60 while the cron period is the
            // interval itself: an interval of 5 gives 300 and 5.
            eventCenter.setOption(AthenaOption.UPLOAD_REALTIME_PERIOD, Integer.valueOf(BreadCrumbConfig.UPLOAD_MIN_INTERVAL * 60));
            eventCenter.setOption(AthenaOption.UPLOAD_CRON_PERIOD, Integer.valueOf(BreadCrumbConfig.UPLOAD_MIN_INTERVAL));
            // Channels are applied only when non-empty; BreadCrumb stores channels set before
            // start into BreadCrumbConfig so they are picked up here.
            if (!TextUtils.isEmpty(BreadCrumbConfig.INSTALL_CHANNEL)) {
                eventCenter.setOption(AthenaOption.APP_CHANNEL_INSTALL, BreadCrumbConfig.INSTALL_CHANNEL);
            }
            if (!TextUtils.isEmpty(BreadCrumbConfig.OPEN_CHANNEL)){
                eventCenter.setOption(AthenaOption.APP_CHANNEL_OPEN, BreadCrumbConfig.OPEN_CHANNEL);
            }
            if (!TextUtils.isEmpty(BreadCrumbConfig.INSTALL_CHANNEL)) {
                eventCenter.setOption(AthenaOption.APP_CHANNEL_INSTALL, BreadCrumbConfig.INSTALL_CHANNEL);
            }
            if (!TextUtils.isEmpty(BreadCrumbConfig.OPEN_CHANNEL)){
                eventCenter.setOption(AthenaOption.APP_CHANNEL_OPEN, BreadCrumbConfig.OPEN_CHANNEL);
            }
            // All options are set before start so the started center runs with them.
            eventCenter.start();
            // The filter passes every record and the callback ignores each one, so the record
            // manager only collects events added through the record methods.
            recordManager.register(BaseInfo.app, new RecordFilter() {
                @Override
                public String getTag() {
                    return null;
                }

                @Override
                public boolean isEnabled() {
                    return true;
                }

                @Override
                public int getLevel() {
                    return 0;
                }

                @Override
                public boolean isPassed() {
                    return true;
                }
            }, new RecordCallback() {
                @Override
                public void onRecord(String s) {

                }
            });
        } catch (Exception | LinkageError e) {
            // On any exception, or a missing class, both fields are reset to null, so the proxy is
            // not left half set up.
            eventCenter = null;
            recordManager = null;
            Logger.INSTANCE.w("QAPM_breadcrumb_AthenaProxy", "no import athena jar");
        }
    }

    /**
     * Zero numbers and empty strings in info count as unset and are left off the builder; a null
     * info yields an event carrying only the id.
     */
    String recordEvent(String eventId, AthenaInfo info) {
        EventBuilder eventBuilder = new EventBuilder(eventId);
        if (info != null) {
            if (0 != info.getValue()) {
                eventBuilder.setValue(info.getValue());
            }
            if (!TextUtils.isEmpty(info.getLabel())) {
                eventBuilder.setLabel(info.getLabel());
            }
            if (0 != info.getTime()) {
                eventBuilder.setTime(info.getTime());
            }
            if (!TextUtils.isEmpty(info.getState())) {
                eventBuilder.setState(info.getState());
            }
            if (info.getValues() != null) {
                eventBuilder.setValues(info.getValues());
            }
            if (info.getTags() != null) {
                eventBuilder.setTags(info.getTags());
            }
        }
        recordManager.add(eventBuilder);
        return eventBuilder.build();
    }

    /**
     * A null eventId returns null before anything is recorded. Unlike recordEvent, value is always
     * set, even when 0; userId becomes the label and deviceId the type.
     */
    String recordUserEvent(String eventId, String userId, String deviceId, int value, Map<String, String> tags,
            Map<String, Integer> values) {
        if (eventId == null) {
            return null;
        }
        EventBuilder eventBuilder = new EventBuilder(eventId);
        eventBuilder.setValue(value);
        if (userId != null && !userId.isEmpty()) {
            eventBuilder.setLabel(userId);
        }
        if (deviceId != null && !deviceId.isEmpty()) {
            eventBuilder.setType(deviceId);
        }
        if (tags != null && !tags.isEmpty()) {
            eventBuilder.setTags(tags);
        }
        if (values != null && !values.isEmpty()) {
            eventBuilder.setValues(values);
        }
        recordManager.add(eventBuilder);
        return eventBuilder.build();
    }
}
