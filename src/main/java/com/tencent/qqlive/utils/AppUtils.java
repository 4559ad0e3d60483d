/*
 * Static helpers for the app: date formatting, dp-to-pixel conversion, version strings, process
 * name lookup, URL checks, file permissions and clipboard copying. Device-dependent values are
 * read through AppContext's resources and AppInfo's context.
 */
package com.tencent.qqlive.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.io.File;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AppUtils {
    private static final Map<Object, Object> empty = new HashMap<Object, Object>();
    private static final StringBuilder formatBuffer = new StringBuilder();

    private static final Formatter formatter = new Formatter(formatBuffer, Locale.getDefault());

    public static String formatDate(final Date date) {
        return formatDate(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDate(final Date date, final String format) {
        if (date == null) {
            return "";
        } else {
            // A new SimpleDateFormat is built per call with the default locale. An invalid pattern
            // throws IllegalArgumentException out of this method.
            final SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.format(date);
        }
    }

    public static int dpToPx(float dpValue) {
        final float scale = AppContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to nearest. For example, density 2.75
        // and 10dp give 27.5 + 0.5 = 28.0, so 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getIndexAfter(int index, String searchStr){
        // Example: index 3 and "abc" give 6. A negative index, such as a not-found -1, or an empty
        // search string gives -1.
        if (index >= 0 && !TextUtils.isEmpty(searchStr)) {
            return index + searchStr.length();
        } else {
            return -1;
        }
    }

    public static String getShortVersionName() {
        String version = getVersionName();
        if (!TextUtils.isEmpty(version)) {
            String[] versions = version.split("\\.");
            // Only a four-part version is shortened, by dropping its last part: "8.2.5.1234"
            // becomes "8.2.5", while "8.2.5" is returned as it is.
            if (versions.length == 4) {
                version = version.substring(0, version.lastIndexOf('.'));
            }
        } else {
            // A null version becomes "", so this method never returns null.
            version = "";
        }
        return version;
    }

    public static int getVersionCode() {
        return AppInfo.getVersionCode();
    }

    public static synchronized String getVersionName() {
        return AppInfo.getVersionName();
    }

    /**
     * The name of the process this runs in, "" when it can't be found.
     */
    public static String getCurrentProcessName(Context context) {
        // From Android P the process name is read directly. Before that, the running processes are
        // scanned for this pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager or process list falls through to "".
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return "";
    }

    public static int getScreenWidth(){
        return AppContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int indexOfText(String text, String key){
        int ret = -1;
        if (text.contains(key)) {
            ret = text.indexOf(key);
        }
        return ret;
    }

    public static boolean isValidUrl(String url) {
        try {
            if (AppUtils.isHttpUrl(url)) {
                URI.create(url);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    public static void makeAccessible(File file) {
        // Others may read the file and pass through its folders, as an installer reading it by
        // path needs; only the owner may write.
        if (file != null) {
            file.setReadable(true, false);
            file.setExecutable(true, true);
            file.setWritable(true, true);
            File parent = file.getParentFile();
            while (parent != null) {
                parent.setReadable(true, true);
                parent.setExecutable(true, false);
                parent.setWritable(true, true);
                parent = parent.getParentFile();
            }
        }
    }

    public static boolean isHttpUrl(final String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static void copyToClipboard(String alias, CharSequence charSequence) {
        int versionNum = android.os.Build.VERSION.SDK_INT;
        // Before Honeycomb only the older text clipboard exists, so the alias goes unused on that
        // path.
        if (versionNum < android.os.Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager cm = (android.text.ClipboardManager) AppInfo.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(charSequence);
        } else {
            android.content.ClipboardManager cm = (android.content.ClipboardManager) AppInfo.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip holds one plain-text item labelled with the alias, which is null when
            // called through the one-argument overload.
            ClipData clip = new ClipData(alias, new String[] { ClipDescription.MIMETYPE_TEXT_PLAIN },
                new ClipData.Item(charSequence));
            com.tencent.qmethod.protection.c.b.b(cm, clip);
        }
    }

    public static void copyToClipboard(CharSequence charSequence) {
        copyToClipboard(null, charSequence);
    }
}
