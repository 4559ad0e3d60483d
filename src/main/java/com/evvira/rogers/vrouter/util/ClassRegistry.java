package com.evvira.rogers.vrouter.util;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.util.Collections;
import java.util.Set;

/**
 * Which route classes are registered by other means, and which process a process label names.
 * A label is the part after ':' of a process name; the main process has the empty label, so
 * null, "", the package name and ":" all name it.
 */
public final class ClassRegistry {

    /**
     * Route classes that a build step registers directly, so LogisticsCenter skips them when it
     * registers its roots by name. This build registers every root by name.
     */
    private static final Set<String> REGISTERED = Collections.emptySet();

    private static volatile String currentProcess;

    private ClassRegistry() {
    }

    public static boolean isRegistered(String className) {
        return REGISTERED.contains(className);
    }

    public static boolean isCurrentProcess(String processName) {
        return label(processName).equals(label(currentProcessName()));
    }

    public static boolean isDefaultProcess(String processName) {
        return label(processName).isEmpty();
    }

    private static String label(String processName) {
        if (TextUtils.isEmpty(processName)) {
            return "";
        }
        int colon = processName.lastIndexOf(':');
        if (colon >= 0) {
            return processName.substring(colon + 1);
        }
        // A bare name is either the main process's full name or a label without its colon.
        String current = currentProcessName();
        int currentColon = current.indexOf(':');
        String packageName = currentColon >= 0 ? current.substring(0, currentColon) : current;
        return processName.equals(packageName) ? "" : processName;
    }

    private static String currentProcessName() {
        String name = currentProcess;
        if (name == null) {
            if (Build.VERSION.SDK_INT >= 28) {
                name = Application.getProcessName();
            } else {
                name = readCmdline();
            }
            name = name == null ? "" : name;
            currentProcess = name;
        }
        return name;
    }

    private static String readCmdline() {
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            int end = 0;
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return new String(buffer, 0, end, "UTF-8").trim();
        } catch (Exception e) {
            return null;
        }
    }
}
