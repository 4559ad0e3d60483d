/*
 * Turns monitor events such as crashes, lags and slow requests into named events and records them
 * through AthenaProxy while enabled. Before start, launch and page performance events are kept in
 * pendingEvents and replayed once start enables the plugin; other events arriving then are
 * dropped. As a foreground listener it records foreground and background switches, with the time
 * spent in the foreground. Most public calls do nothing while disabled, except that the channel
 * setters store their value in BreadCrumbConfig for init to apply.
 */
package com.tencent.qapmsdk.athena;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qapmsdk.athena.eventcon.control.EventConMeta;
import com.tencent.qapmsdk.athena.trackrecord.element.tag.ElementTagger;
import com.tencent.qapmsdk.base.breadcrumbreflect.AthenaInfo;
import com.tencent.qapmsdk.base.breadcrumbreflect.BreadCrumbEvent;
import com.tencent.qapmsdk.base.listener.IBaseListener;
import com.tencent.qapmsdk.base.monitorplugin.QAPMMonitorPlugin;
import com.tencent.qapmsdk.common.activity.ActivityMonitor;
import com.tencent.qapmsdk.common.activity.ForegroundListener;
import com.tencent.qapmsdk.common.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BreadCrumb extends QAPMMonitorPlugin implements ForegroundListener {

    private static volatile BreadCrumb instance = null;
    /**
     * Set by start and cleared by stop; gates recording and every public forwarding call.
     */
    private boolean enable = false;
    private final AthenaProxy athenaProxy = new AthenaProxy();
    /**
     * Events buffered while disabled, keyed by event kind, each with its infos in arrival order.
     */
    private final ConcurrentHashMap<BreadCrumbEvent, List<AthenaInfo>> pendingEvents = new ConcurrentHashMap<>();
    /**
     * Time in milliseconds of start or of the last foreground switch, used to measure time in the
     * foreground.
     */
    private static long foregroundTime;

    public static BreadCrumb getInstance() {
        if (instance == null) {
            synchronized (BreadCrumb.class) {
                if (instance == null) {
                    instance = new BreadCrumb();
                }
            }
        }
        return instance;
    }


    private BreadCrumb() {
    }

    /**
     * Only launch and page performance events are kept; any other event is dropped.
     */
    private void handlerWhenIsNotEnable(BreadCrumbEvent event, AthenaInfo info) {
        if (event == BreadCrumbEvent.EVENT_LAUNCH_PERF
                || event == BreadCrumbEvent.EVENT_PAGE_PERF){
           List<AthenaInfo> infoList;
           if (pendingEvents.containsKey(event)){
               infoList = pendingEvents.get(event);
           }else {
              infoList = new ArrayList<>();
              pendingEvents.put(event, infoList);
           }
           if (infoList != null){
               infoList.add(info);
           }
        }
    }

    /**
     * Runs after enable is set, so generateEvent records each buffered info instead of queueing it
     * again; the map is cleared afterwards.
     */
    private void sendLastEvents(){
        Iterator iter = pendingEvents.keySet().iterator();
        while (iter.hasNext()){
            BreadCrumbEvent event = (BreadCrumbEvent) iter.next();
            List<AthenaInfo> athenaInfoList = pendingEvents.get(event);
            if (athenaInfoList != null){
                for (int  i = 0; i < athenaInfoList.size(); i++){
                    generateEvent(event, athenaInfoList.get(i));
                }
            }
        }
        pendingEvents.clear();
    }

    /**
     * Returns the id built by AthenaProxy, or an empty string when disabled or when the event has
     * no mapped key.
     */
    private String generateEvent(BreadCrumbEvent e, AthenaInfo info) {
        if (!isEnable()) {
            handlerWhenIsNotEnable(e, info);
            return "";
        }

        String eventKey;
        String fullEventId = "";
        switch (e) {
            case EVENT_ANR:
                eventKey = "PERF_ANR";
                break;
            case EVENT_CRASH:
                eventKey = "PERF_CRASH";
                break;
            case EVENT_FOREGROUND:
                eventKey = "_SYS.FOREGROUND";
                break;
            case EVENT_BACKGROUND:
                eventKey = "_SYS.BACKGROUND";
                break;
            case EVENT_LAG:
                eventKey = "PERF_LAG";
                break;
            case EVENT_LAUNCH_PERF:
                eventKey = "PERF_LAUNCH";
                break;
            case EVENT_PAGE_PERF:
                eventKey = "PERF_PAGE_SLOW";
                break;
            case EVENT_SLOW_REQUEST:
                eventKey = "PERF_NET_SLOW";
                break;
            case EVENT_HTTP_ERROR:
                eventKey = "PERF_NET_ERROR";
                break;
            default:
                eventKey = "";
                Logger.INSTANCE.w("QAPM_athena_BreadCrumb", "what are you looking for");
                break;
        }
        if (TextUtils.isEmpty(eventKey)) {
            return fullEventId;
        }
        fullEventId = athenaProxy.recordEvent(eventKey, info);
        return fullEventId;
    }

    @Override
    public void start() {
        if (athenaProxy == null) {
            return;
        }
        // enable is set before the replay so buffered events are recorded; a start after stop runs
        // init again.
        if (!enable) {
            athenaProxy.init();
            enable = true;
            foregroundTime = System.currentTimeMillis();
            sendLastEvents();
            ActivityMonitor.INSTANCE.addListener(this);
        }
    }

    private void flushMemory() {
        if ((athenaProxy == null) || (!enable)) {
            return;
        }
        athenaProxy.flush();
    }


    @Override
    public void stop() {
        enable = false;
    }

    @Override
    public void clearUp() {

    }

    @Override
    public void setListener(@NonNull IBaseListener listener) {

    }

    @Override
    public void onDestroy(@NonNull Activity activity) {

    }

    @Override
    public void onCreate(@NonNull Activity activity) {

    }

    @Override
    public void onResume(@NonNull Activity activity) {

    }

    @Override
    public void onStop(@NonNull Activity activity) {

    }

    /**
     * Add Flag
     */
    public void setFlag(int flag) {
        if ((athenaProxy == null) || (!enable)) {
            return;
        }
        athenaProxy.setFlag(flag);
    }

    public void addBucket(String bucketId) {
        if ((athenaProxy == null) || (!enable)) {
            return;
        }
        athenaProxy.addBucket(bucketId);
    }

    /**
     * While disabled the channel is saved in BreadCrumbConfig, where the next init reads it.
     */
    public void setChannelInstall(String channelInstall){
        if ((athenaProxy == null) || (!enable)) {
            BreadCrumbConfig.INSTALL_CHANNEL = channelInstall;
            return;
        }
        athenaProxy.setChannelInstall(channelInstall);
    }

    public void setChannelOpen(String channelOpen){
        if ((athenaProxy == null) || (!enable)){
            BreadCrumbConfig.OPEN_CHANNEL = channelOpen;
            return;
        }
        athenaProxy.setChannelOpen(channelOpen);
    }

    public void removeAllBuckets() {
        if ((athenaProxy == null) || (!enable)) {
            return;
        }
        athenaProxy.removeAllBuckets();
    }

    public void removeBucket(String bucketId) {
        if ((athenaProxy == null) || (!enable)) {
            return;
        }
        athenaProxy.removeBucket(bucketId);
    }


    /**
     * Returns an empty string while disabled, otherwise the app tag the event metadata holds for
     * key.
     */
    public String getInfoFromApp(String key) {
        if ((athenaProxy == null) || (!enable)) {
            return "";
        }
        EventConMeta meta = EventConMeta.getInstance();
        return meta.getAppTag(key);
    }

    public String generateUserEvent(String eventId, String userId, String deviceId, int flag, Map<String, String> tags,
            Map<String, Integer> values) {
        if ((athenaProxy == null) || (!enable)) {
            return null;
        }
        return athenaProxy.recordUserEvent(eventId, userId, deviceId, flag, tags, values);
    }

    public boolean isEnable() {
        return enable;
    }

    public void setElementTag(Object element, String tag) {
        ElementTagger.setTag(element, tag);
    }

    /**
     * Tags the element and also marks it as needing exposure tracking.
     */
    public void setExposureElement(Object element, String tag) {
        ElementTagger.setTag(element, tag);
        ElementTagger.setTag(element, "element_need_exposure", Boolean.TRUE);
    }

    @Override
    public void onForeground(@NonNull Activity activity) {
        foregroundTime = System.currentTimeMillis();
        generateEvent(BreadCrumbEvent.EVENT_FOREGROUND, null);
    }

    @Override
    public void onBackground(@NonNull Activity activity) {
        // The elapsed time is capped at Integer.MAX_VALUE because AthenaInfo takes it as an int:
        // 3000 ms passes as 3000, anything at or above the cap passes as the cap.
        long bgTime  = 0;
        long interval = System.currentTimeMillis() - foregroundTime;
        if (interval >= Integer.MAX_VALUE) {
            bgTime = Integer.MAX_VALUE;
        }else {
            bgTime = interval;
        }
        generateEvent(BreadCrumbEvent.EVENT_BACKGROUND, new AthenaInfo(null, (int) bgTime
                , 0L , null , null , null));
    }
}
