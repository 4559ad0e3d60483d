// Replacement for the OMGID SDK's report queue (omgid, not served): reports are sent one after
// another on a background thread.
package com.tencent.omgid.request;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadExecutor {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "omgid-upload");
        thread.setDaemon(true);
        return thread;
    });

    public static void submit(Runnable task) {
        executor.execute(task);
    }
}
