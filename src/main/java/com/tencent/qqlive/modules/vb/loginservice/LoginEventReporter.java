/*
 * Builds login telemetry events and sends them through LogFacade.log as Event_Login, each made of
 * the module name and event id followed by alternating key/value strings. reportLoginStart stores
 * a start time under a caller-chosen long key and logs a start event. reportLoginTotalTime later
 * takes that time back out of the shared static map and logs the elapsed milliseconds, so both
 * calls must use the same key. The map is locked on itself, and entries older than ten minutes are
 * pruned whenever a new start is stored.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class LoginEventReporter {

    private static final String LOG_EVENT_MODULE = "LoginModule";
    private static final String LOG_EVENT_ID = "1";
    private static final String LOG_KEY_EVENT_TYPE = "EventType";
    private static final String LOG_KEY_ERROR_CODE = "ErrorCode";
    private static final String LOG_KEY_ERROR_MSG = "ErrorMsg";
    private static final String LOG_KEY_IS_MAIN_ACCOUNT = "IsMainAccount";
    private static final String LOG_KEY_LOGIN_TYPE = "LoginType";
    private static final String LOG_KEY_SOURCE = "Source";
    private static final String LOG_KEY_TOTAL_TIME = "TotalTime";

    private static final String LOG_VAL_EVENT_TYPE_ERROR = "2";
    private static final String LOG_VAL_EVENT_TYPE_SERVICE_TIME = "5";
    private static final String LOG_VAL_EVENT_TYPE_START = "4";
    private static final String LOG_VAL_IS_MAIN_ACCOUNT_UNKNOWN = "-1";
    private static final String LOG_VAL_SOURCE_ONLY = "1";

    private static final long MAP_ENTRY_TTL_MS = 10 * 60 * 1000L; // 10 分钟过期

    /**
     * Maps each key to its start time in epoch milliseconds. Each key holds one pending start, so
     * a second start with the same key overwrites the first.
     */
    private static HashMap<Long, Long> startTimes = new HashMap<>();

    /**
     * Removes the entry, so a start time is reported at most once; returns -1 when the key was
     * never stored, was already taken or was evicted.
     */
    public static long removeStartTime(long key) {
        synchronized (startTimes) {
            Long startTime = startTimes.remove(key);
            return startTime == null ? -1L : startTime;
        }
    }

    public static void reportEvent(String... params) {
        LogFacade.log("Event_Login", params);
    }

    public static void reportLoginError(String strLoginType, int errorCode, String errorMsg) {
        // A null or empty message becomes a single space, so the ErrorMsg value is never an empty
        // string.
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = " ";
        }
        reportEvent(LOG_EVENT_MODULE, LOG_EVENT_ID,
                LOG_KEY_EVENT_TYPE, LOG_VAL_EVENT_TYPE_ERROR, LOG_KEY_LOGIN_TYPE, strLoginType,
                LOG_KEY_ERROR_CODE, String.valueOf(errorCode),
                LOG_KEY_ERROR_MSG, errorMsg);
    }

    public static void reportLoginTotalTime(long key, String strLoginType, int errorCode, String errorMsg) {
        long startTime = removeStartTime(key);
        // With no matching start, nothing at all is logged.
        if (startTime < 0) {
            return;
        }

        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = " ";
        }

        // For example, a start of 1000 and a current time of 4500 gives TotalTime "3500".
        long totalTime = System.currentTimeMillis() - startTime;
        reportEvent(LOG_EVENT_MODULE, LOG_EVENT_ID,
                LOG_KEY_EVENT_TYPE, LOG_VAL_EVENT_TYPE_SERVICE_TIME,
                LOG_KEY_LOGIN_TYPE, strLoginType,
                LOG_KEY_IS_MAIN_ACCOUNT, LOG_VAL_IS_MAIN_ACCOUNT_UNKNOWN,
                LOG_KEY_TOTAL_TIME, String.valueOf(totalTime),
                LOG_KEY_ERROR_CODE, String.valueOf(errorCode),
                LOG_KEY_ERROR_MSG, errorMsg);
    }

    public static void reportLoginStart(long key, String strLoginType) {
        reportStartTime(key, System.currentTimeMillis());

        reportEvent(LOG_EVENT_MODULE, LOG_EVENT_ID, LOG_KEY_EVENT_TYPE, LOG_VAL_EVENT_TYPE_START,
                LOG_KEY_SOURCE, LOG_VAL_SOURCE_ONLY, LOG_KEY_LOGIN_TYPE, strLoginType, LOG_KEY_IS_MAIN_ACCOUNT, LOG_VAL_IS_MAIN_ACCOUNT_UNKNOWN);
    }

    public static void reportStartTime(long key, long startTime) {
        synchronized (startTimes) {
            // Pruning runs only here, so stale entries stay in the map until the next start is
            // recorded.
            evictExpired();
            startTimes.put(key, startTime);
        }
    }

    private static void evictExpired() {
        synchronized (startTimes) {
            if (startTimes.isEmpty()) {
                return;
            }

            long now = System.currentTimeMillis();
            // Entries strictly older than this cutoff are dropped. With now at 1000000 the cutoff
            // is 400000, so a start at 399999 is removed and one at 400000 is kept.
            long minTimestamp = now - MAP_ENTRY_TTL_MS;

            Iterator<Map.Entry<Long, Long>> iterator = startTimes.entrySet().iterator();
            while (iterator.hasNext()) {
                Long value = iterator.next().getValue();
                if (value == null || value < minTimestamp) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 1 gives "2", 0 gives "1", and any other value gives "0".
     */
    public static String loginTypeCode(int loginType) {
        if (loginType == 1) {
            return "2";
        } else if (loginType == 0) {
            return "1";
        }

        return "0";
    }
}
