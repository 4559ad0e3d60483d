// Replacement for the DT reporting SDK's core (Tencent "DT" videoreport, not served): keeps the
// configuration, the ids, params and switches set on pages and elements, and the listeners; a
// custom event is built from the public params of the configured provider, the page and element
// params of its source and the event's own data, and handed to the configured sender. The SDK's
// automatic exposure and click collection (view-tree scanning) is not done.
package com.tencent.qqlive.module.videoreport.core;

import android.app.Application;

import com.tencent.qqlive.module.videoreport.ConfigProvider;
import com.tencent.qqlive.module.videoreport.ReportFilter;
import com.tencent.qqlive.module.videoreport.ReportListener;
import com.tencent.qqlive.module.videoreport.ReportParams;
import com.tencent.qqlive.module.videoreport.SessionListener;
import com.tencent.qqlive.module.videoreport.SessionReason;
import com.tencent.qqlive.module.videoreport.VideoReportConfig;
import com.tencent.qqlive.module.videoreport.VideoReportListener;
import com.tencent.qqlive.module.videoreport.policy.ElementClickPolicy;
import com.tencent.qqlive.module.videoreport.policy.ElementExposePolicy;
import com.tencent.qqlive.module.videoreport.r.b.b;
import com.tencent.qqlive.module.videoreport.r.b.c_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReportContext {
    private static final ReportContext INSTANCE = new ReportContext();

    /** What was set on one page or element object. */
    private static final class Info {
        boolean enabled = true;
        String pageId;
        String pageTag;
        ReportParams pageParams;
        String elementId;
        String elementReuseIdentifier;
        final Map<String, Object> elementParams = new HashMap<>();
        ElementClickPolicy clickPolicy;
        ElementExposePolicy exposePolicy;
    }

    private final Map<Object, Info> infos = new WeakHashMap<>();
    private final List<VideoReportListener> listeners = new CopyOnWriteArrayList<>();
    private final List<ReportListener> reportListeners = new CopyOnWriteArrayList<>();
    private final List<SessionListener> sessionListeners = new CopyOnWriteArrayList<>();
    private volatile VideoReportConfig configuration;
    private volatile Application application;
    private volatile boolean debugMode;
    private volatile ReportFilter reportFilter;

    public static ReportContext getInstance() {
        return INSTANCE;
    }

    public void init(Application application, ConfigProvider configProvider) {
        this.application = application;
        configuration = configProvider.getConfig();
        debugMode = configuration.isDebugEnable();
        for (SessionListener listener : sessionListeners) {
            listener.onSessionChanged(SessionReason.APP_START_UP);
        }
    }

    /** The application given to init, null before it. */
    public Application getApplication() {
        return application;
    }

    /** The configuration given to init, or the default one before it. */
    public VideoReportConfig getConfiguration() {
        VideoReportConfig config = configuration;
        return config != null ? config : VideoReportConfig.getInstance();
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void addListener(VideoReportListener listener) {
        listeners.add(listener);
    }

    public void addReportListener(ReportListener listener) {
        reportListeners.add(listener);
    }

    public void addSessionListener(SessionListener listener) {
        sessionListeners.add(listener);
    }

    public void setReportFilter(ReportFilter filter) {
        reportFilter = filter;
    }

    private synchronized Info info(Object object) {
        Info info = infos.get(object);
        if (info == null) {
            info = new Info();
            infos.put(object, info);
        }
        return info;
    }

    public synchronized void setEnable(Object page, boolean enable) {
        info(page).enabled = enable;
    }

    public synchronized void setPageId(Object page, String pageId) {
        info(page).pageId = pageId;
    }

    public synchronized void setPageTag(Object page, String pageTag) {
        info(page).pageTag = pageTag;
    }

    public synchronized void setPageParams(Object page, ReportParams params) {
        info(page).pageParams = params;
    }

    public synchronized void setElementId(Object element, String elementId) {
        info(element).elementId = elementId;
    }

    public synchronized void setElementReuseIdentifier(Object element, String identifier) {
        info(element).elementReuseIdentifier = identifier;
    }

    public synchronized void setElementParam(Object element, String key, Object param) {
        info(element).elementParams.put(key, param);
    }

    public synchronized void setElementParams(Object element, Map<String, ?> params) {
        Info info = info(element);
        info.elementParams.clear();
        if (params != null) {
            info.elementParams.putAll(params);
        }
    }

    public synchronized void setElementClickPolicy(Object element, ElementClickPolicy policy) {
        info(element).clickPolicy = policy;
    }

    public synchronized void setElementExposePolicy(Object element, ElementExposePolicy policy) {
        info(element).exposePolicy = policy;
    }

    public void reportEvent(String eventId, Object source, Map<String, ?> customData) {
        ReportFilter filter = reportFilter;
        if (filter != null && !filter.accept(eventId)) {
            return;
        }
        VideoReportConfig config = getConfiguration();
        Map<String, Object> params = new HashMap<>();
        b provider = config.getParamProvider();
        if (provider != null) {
            provider.a(params);
            provider.j(params);
        }
        if (source != null) {
            synchronized (this) {
                Info info = infos.get(source);
                if (info != null) {
                    if (!info.enabled) {
                        return;
                    }
                    if (info.pageId != null) {
                        params.put("pgid", info.pageId);
                    }
                    if (info.pageParams != null && info.pageParams.getParams() != null) {
                        params.putAll(info.pageParams.getParams());
                    }
                    if (info.elementId != null) {
                        params.put("eid", info.elementId);
                    }
                    params.putAll(info.elementParams);
                }
            }
        }
        if (customData != null) {
            params.putAll(customData);
        }
        if (provider != null) {
            provider.r(eventId, params);
        }
        for (ReportListener listener : reportListeners) {
            listener.onEvent(eventId, params);
        }
        c_2 reporter = config.getReporter();
        if (reporter != null) {
            Map<String, String> values = new HashMap<>();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                values.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
            reporter.a(source, eventId, values, false);
        }
    }
}
