// Replacement for QAPM's event log writer (Tencent QAPM, not served): events are appended, one JSON
// line each, to a log file of the event folder named after the minute it was started
// ("yyyyMMddHHmm.log"); a new file is started each minute.
package com.tencent.qapmsdk.athena.eventcon.writer;

import com.tencent.qapmsdk.athena.eventcon.control.EventConConfig;
import com.tencent.qapmsdk.common.util.FileUtil;
import com.tencent.qapmsdk.common.util.TimeUtil;

import java.io.File;

public class EventLogWriter {
    private static final EventLogWriter INSTANCE = new EventLogWriter();

    public static EventLogWriter getInstance() {
        return INSTANCE;
    }

    /** extraWriter: a second writer of the SDK's own; there is none here. */
    public void init(boolean extraWriter) {
        new File(EventConConfig.getStoragePath()).mkdirs();
    }

    public synchronized boolean write(String line) {
        String path = EventConConfig.getStoragePath() + File.separator
                + TimeUtil.format(System.currentTimeMillis()) + ".log";
        return FileUtil.writeFile(path, line.endsWith("\n") ? line : line + "\n", true);
    }

    /** The date part of a log file's name. */
    public String getDateFromName(String name) {
        int dot = name.indexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
