// Replacement for QAPM's track recorder (Tencent QAPM, not served): each event added goes to the
// event center, if the registered filter lets it pass, and the callback is told of it.
package com.tencent.qapmsdk.athena.trackrecord.core;

import android.app.Application;

import com.tencent.qapmsdk.athena.eventcon.control.EventCon;
import com.tencent.qapmsdk.athena.eventcon.event.EventBuilder;
import com.tencent.qapmsdk.athena.eventcon.event.EventRecord;

public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();

    private RecordFilter filter;
    private RecordCallback callback;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void register(Application app, RecordFilter filter, RecordCallback callback) {
        this.filter = filter;
        this.callback = callback;
    }

    public void add(EventBuilder builder) {
        if (filter != null && (!filter.isEnabled() || !filter.isPassed())) {
            return;
        }
        EventRecord record = builder.toRecord();
        EventCon.getInstance().reportEvent(record, false);
        if (callback != null) {
            callback.onRecord(record.toJson().toString());
        }
    }
}
