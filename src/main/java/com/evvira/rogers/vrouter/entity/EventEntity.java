/*
 * Abstract base for event objects built from a RouteEventPostcard: it keeps the postcard's params
 * map and holds a result that callers set and read back.
 */
package com.evvira.rogers.vrouter.entity;

import com.evvira.rogers.vrouter.facade.RouteEventPostcard;

import java.util.Map;

public abstract class EventEntity {

    private final Map<String, Object> params;

    public EventEntity(RouteEventPostcard postcard) {
        String eventName = postcard.getEventName();
        this.params = postcard.getParams();
        String from = (String) params.get("VRouterEventCenterProcessName");
    }

    private Object result;

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

}
