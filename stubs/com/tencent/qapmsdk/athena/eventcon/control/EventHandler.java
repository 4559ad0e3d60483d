// Replacement for QAPM's event-center worker (Tencent QAPM, not served): on its own thread it
// keeps the realtime events until they are sent (at once when popped out, else on the realtime
// schedule) and the local ones until a flush writes them to the log files.
package com.tencent.qapmsdk.athena.eventcon.control;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.tencent.qapmsdk.athena.eventcon.event.EventRecord;

import java.util.ArrayList;

class EventHandler extends Handler {
    private static EventHandler instance;

    private final ArrayList<EventRecord> realtime = new ArrayList<>();
    private final ArrayList<EventRecord> local = new ArrayList<>();

    private EventHandler(HandlerThread thread) {
        super(thread.getLooper());
    }

    static synchronized EventHandler getInstance() {
        if (instance == null) {
            HandlerThread thread = new HandlerThread("QAPM_athena_events");
            thread.start();
            instance = new EventHandler(thread);
        }
        return instance;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1003:
                realtime.add((EventRecord) msg.obj);
                if (msg.arg1 == 1) {
                    sendRealtime();
                }
                break;
            case 1004:
                local.add((EventRecord) msg.obj);
                break;
            case 1007:
                for (EventRecord record : local) {
                    EventController.writeEventLog(record);
                }
                local.clear();
                break;
            default:
                break;
        }
    }

    private void sendRealtime() {
        if (!realtime.isEmpty()) {
            EventController.uploadRealtime(new ArrayList<>(realtime));
            realtime.clear();
        }
    }

    void flushRealtime() {
        post(this::sendRealtime);
    }
}
