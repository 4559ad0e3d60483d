// Replacement for QAPM's event-center schedule (Tencent QAPM, not served): every cron period the
// log files are sent, every realtime period the realtime events; periods in seconds.
package com.tencent.qapmsdk.athena.eventcon.control;

class EventScheduler {
    private static final EventScheduler INSTANCE = new EventScheduler();

    private int realtimePeriod;

    private final Runnable cron = new Runnable() {
        @Override
        public void run() {
            EventController.uploadLogFiles(EventConConfig.getStoragePath(), false);
        }
    };

    private final Runnable realtime = new Runnable() {
        @Override
        public void run() {
            EventHandler.getInstance().flushRealtime();
            EventHandler.getInstance().postDelayed(this, realtimePeriod * 1000L);
        }
    };

    static EventScheduler getInstance() {
        return INSTANCE;
    }

    void startCron(int period) {
        EventHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                cron.run();
                EventHandler.getInstance().postDelayed(this, period * 1000L);
            }
        }, period * 1000L);
    }

    void startRealtime(int period) {
        updateRealtimePeriod(period);
    }

    void updateRealtimePeriod(int period) {
        realtimePeriod = period;
        EventHandler.getInstance().removeCallbacks(realtime);
        EventHandler.getInstance().postDelayed(realtime, period * 1000L);
    }
}
