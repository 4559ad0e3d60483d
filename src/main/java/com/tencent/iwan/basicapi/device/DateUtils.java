/*
 * Formats epoch-millisecond timestamps as dates, times or relative Chinese labels, and checks
 * whether a timestamp falls on the current day. Every pattern-based formatter goes through format,
 * which borrows this thread's SimpleDateFormat and applies the requested pattern again on each
 * call. formatRelativeTime picks a time-of-day, yesterday or full-date label by comparing calendar
 * year and day-of-year with the current clock.
 */
package com.tencent.iwan.basicapi.device;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    private static final SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat sTimeFormat = new SimpleDateFormat("HH:mm");
    private static final SimpleDateFormat sSimpleFormat = new SimpleDateFormat("MM-dd");
    /**
     * SimpleDateFormat is not thread-safe, so each thread keeps its own instance, and every format
     * call overwrites its pattern.
     */
    private static final ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal<>();

    public static String formatTime(long timeInMillis) {
        return format("HH:mm", timeInMillis);
    }

    public static String formatChineseDate(long timeInMillis) {
        return format("yyyy年MM月dd日", timeInMillis);
    }

    public static String formatDate(long timeInMillis) {

        return format("yyyy-MM-dd", timeInMillis);
    }

    /**
     * Values under ten get one leading zero: 7 becomes "07", while 12 stays "12".
     */
    private static String padTwoDigits(int value) {
        return (value < 10 ? "0" : "") + value;
    }

    /**
     * Today gives a 12-hour time prefixed with 上午 or 下午, yesterday gives 昨天 plus a 24-hour time,
     * and any other day gives yyyy-MM-dd; any exception returns an empty string.
     */
    public static String formatRelativeTime(long timeInMillis) {
        try {
            Calendar eventTime = Calendar.getInstance();
            Calendar currentTime = Calendar.getInstance();

            currentTime.setTime(new Date(System.currentTimeMillis()));
            eventTime.setTime(new Date(timeInMillis));

            boolean isYesterday = false;
            boolean displayTime = false;
            // Events in a different calendar year always get the full date, because the day delta
            // is only computed within one year.
            if (eventTime.get(Calendar.YEAR) == currentTime.get(Calendar.YEAR)) {
                int eventDay = eventTime.get(Calendar.DAY_OF_YEAR);
                int currentDay = currentTime.get(Calendar.DAY_OF_YEAR);

                // A delta of 0 means today and -1 means yesterday; every other value, including
                // future days, falls to the date label.
                int dayDelta = eventDay - currentDay;

                switch (dayDelta) {
                    case 0:
                        // 仅展示时间
                        displayTime = true;
                        break;
                    case -1:
                        // 展示昨天
                        isYesterday = true;
                        break;
                    default:
                        // 展示日期
                }
            } else {
                // 展示日期
            }

            if (displayTime) {
                // 仅展示时间
                int hour = eventTime.get(Calendar.HOUR);
                int minute = eventTime.get(Calendar.MINUTE);
                int AmOrPm = eventTime.get(Calendar.AM_PM);

                StringBuilder builder = new StringBuilder();

                if (hour == 0) {
                    // 12小时制下的0点显示为12点
                    hour = 12;
                }

                builder.append(DateUtils.padTwoDigits(hour))
                        .append(":")
                        .append(DateUtils.padTwoDigits(minute));

                // The time text is saved before the builder is cleared, so it can be appended
                // again after the prefix.
                String formattedTime = builder.toString();

                if (AmOrPm == Calendar.AM) {
                    // 当前是上午
                    builder.setLength(0);
                    builder.append("上午")
                            .append(" ")
                            .append(formattedTime);
                } else {
                    // 当前是下午
                    builder.setLength(0);
                    builder.append("下午")
                            .append(" ")
                            .append(formattedTime);
                }

                return builder.toString();
            } else if (isYesterday) {
                StringBuilder builder = new StringBuilder();
                // formatTime uses the 24-hour HH:mm pattern, so yesterday's label is not in the
                // 12-hour form used for today.
                builder.append("昨天 ")
                        .append(DateUtils.formatTime(timeInMillis));

                return builder.toString();
            } else {
                return DateUtils.formatDate(timeInMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Creates this thread's instance lazily with the default locale; its starting pattern is
     * replaced by applyPattern before every use.
     */
    private static SimpleDateFormat getThreadFormat() {
        SimpleDateFormat format = formatCache.get();
        if (format == null) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            formatCache.set(format);
        }
        return format;
    }

    /**
     * Uses the same check as formatRelativeTime: same year and same day-of-year in the default
     * time zone.
     */
    public static boolean isToday(long timeInMillis) {
        Calendar eventTime = Calendar.getInstance();
        Calendar currentTime = Calendar.getInstance();

        currentTime.setTime(new Date(System.currentTimeMillis()));
        eventTime.setTime(new Date(timeInMillis));

        if (eventTime.get(Calendar.YEAR) != currentTime.get(Calendar.YEAR)) {
            // 不同年份一定不是今天
            return false;
        }

        int eventDay = eventTime.get(Calendar.DAY_OF_YEAR);
        int currentDay = currentTime.get(Calendar.DAY_OF_YEAR);

        int dayDelta = eventDay - currentDay;

        // 必须是当天
        return dayDelta == 0;
    }

    public static String format(String pattern, long millis) {
        // The zone is null, so the thread's format keeps the time zone it was created with.
        return formatWithPattern(pattern, millis, getThreadFormat(), null);
    }

    /**
     * A null format returns an empty string, and a bad pattern or any other exception is swallowed
     * and also returns an empty string. A non-null zone is set on the caller's format and stays
     * set after the call.
     */
    public static String formatWithPattern(String pattern, long millis, SimpleDateFormat format, TimeZone zone) {
        if (format == null) {
            return "";
        }
        String date = "";
        try {
            format.applyPattern(pattern);
            if (zone != null) {
                format.setTimeZone(zone);
            }
            date = format.format(new Date(millis));
        } catch (Exception e) {
        }
        return date;
    }
}
