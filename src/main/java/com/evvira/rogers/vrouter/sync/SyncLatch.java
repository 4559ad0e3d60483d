package com.evvira.rogers.vrouter.sync;

import java.util.concurrent.CountDownLatch;

/**
 * CountDownLatch that can also be released completely in one call.
 */
public class SyncLatch extends CountDownLatch {

    public SyncLatch(int initialCount) {
        super(initialCount);
    }

    /**
     * Counts down until zero so every await returns. If another thread reaches zero first, the
     * loop just ends.
     */
    public void releaseAll() {
        while (getCount() > 0) {
            countDown();
        }
    }
}
