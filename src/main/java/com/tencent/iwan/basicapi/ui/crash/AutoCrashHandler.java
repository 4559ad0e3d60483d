/*
 * Installs a default uncaught-exception handler that drops certain known crashes by quietly
 * killing the process, and passes every other crash to the previously installed handler. To decide
 * whether to drop a crash, it unwraps a RuntimeException's cause and renders the first 16 lines of
 * the stack trace. It then tests those lines against exception types plus either plain substring
 * searches or FrameRule patterns anchored at fixed line positions. installHandler should run once,
 * early; calling it again wraps another handler around the first.
 */
package com.tencent.iwan.basicapi.ui.crash;

import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.iwan.basicapi.ui.ProcessUtils;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.injector.log.Logger2;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * 自动处理崩溃
 */
public class AutoCrashHandler {
    // 返回 true : 过滤掉这条崩溃; false: 不过滤这条崩溃
    private static boolean shouldFilterCrash(Throwable throwable) {
        // Only one level is unwrapped, and only for RuntimeException; e.g. a RuntimeException
        // wrapping an NPE is judged as the NPE.
        throwable = unwrapThrowable(throwable);
        String[] stackLines = getStackLines(throwable);
        // Uses an exact class match, so subclasses of TimeoutException are not filtered here.
        if (isOneOfClasses(throwable, new Class[]{TimeoutException.class})) {
            return true;
        } else if (throwable instanceof NullPointerException) {
            String[] pkgNames = new String[]{
                    "android.serach.Baidu",
                    "com.lody.virtual",
                    "com.baidu.searchbox.feed",
                    "com.yibasan.lizhifm"
            };
            if (stackContainsAny(stackLines, pkgNames)) {
                return true;
            }

            List<FrameRule> rules = new ArrayList<>();
            String[] ridText = new String[]{
                    "android.os.Message.toString",
                    "android.os.Message.toString",
                    "android.os.Looper.loop",
                    "android.app.ActivityThread.main"
            };
            rules.add(new FrameRule(ridText, 1));
            ridText = new String[]{
                    "android.view.GLES20RenderLayer.start",
                    "android.view.GLES20RenderLayer.start",
                    "android.view.ViewRootImpl.performTraversals"
            };
            rules.add(new FrameRule(ridText, 1));
            ridText = new String[]{
                    "android.view.ViewGroup.dispatchDraw",
                    "android.view.View.draw",
                    "android.widget.FrameLayout.draw"
            };
            rules.add(new FrameRule(ridText, 1));
            ridText = new String[]{
                    "android.view.ViewGroup.dispatchDraw",
                    "android.view.View.draw",
                    "android.view.View.updateDisplayListIfDirty",
            };
            rules.add(new FrameRule(ridText, 1));
            if (matchesStackRules(stackLines, rules)) {
                return true;
            }
        }
        // An NPE not matched above also reaches this check, since NullPointerException is a
        // RuntimeException.
        if (throwable instanceof RuntimeException
                && stackContainsAny(stackLines, new String[]{"com.lody.virtual"})) {
            return true;
        }

        if (throwable instanceof UnsatisfiedLinkError
                && stackContainsAny(stackLines, new String[]{"com.qihoo.browser"})) {
            return true;
        }

        if (throwable instanceof SecurityException) {
            List<FrameRule> rules = new ArrayList<>();
            String[] ridText = new String[]{
                    "user 0 is restricted"
            };
            // Offset 0 tests the header line, which holds the exception message, so this rule
            // matches on message text rather than on a frame.
            rules.add(new FrameRule(ridText, 0));
            if (matchesStackRules(stackLines, rules)) {
                return true;
            }
        }

        if (throwable instanceof IllegalArgumentException
                && stackContainsAny(stackLines, new String[]{"com.lody.virtual"})) {
            return true;
        }
        if (throwable instanceof UndeclaredThrowableException
                && stackContainsAny(stackLines, new String[]{"com.lody.virtual"})) {
            return true;
        }
        if (throwable instanceof ArrayIndexOutOfBoundsException) {
            List<FrameRule> rules = new ArrayList<>();
            // Requires ArrayList.get on the first frame line and removeViewLocked on the line
            // directly below it.
            String[] ridText = new String[]{"java.util.ArrayList.get", "android.view.WindowManagerGlobal.removeViewLocked"};
            rules.add(new FrameRule(ridText, 1));
            if (matchesStackRules(stackLines, rules)) {
                return true;
            }
        }
        return false;
    }


    private static Throwable unwrapThrowable(Throwable throwable) {
        if (throwable instanceof RuntimeException && throwable.getCause() != null) {
            return throwable.getCause();
        } else {
            return throwable;
        }
    }

    /**
     * Returns at most 16 lines, indexes 0 to 15, each with its newline restored; if rendering the
     * trace throws, it returns null, which every matcher treats as no match.
     */
    private static String[] getStackLines(Throwable throwable) {
        List<String> stackLines = new ArrayList<>();
        String[] stackLinesArray = null;
        try {
            StringWriter err = new StringWriter();
            throwable.printStackTrace(new PrintWriter(err));
            String[] lines = err.toString().split("\n");
            for (int i = 0; i < lines.length; ++i) {
                if (i > 15) break;

                stackLines.add(lines[i] + "\n");
            }

            String[] array = new String[stackLines.size()];
            stackLinesArray = stackLines.toArray(array);
        } catch (Throwable fandle) {
            // go on
        }
        return stackLinesArray;
    }


    /**
     * Whether the lines match any rule: each frame of a rule is found in the line at rule offset plus its index.
     */
    private static boolean matchesStackRules(String[] lines, List<FrameRule> rules) {
        if (lines == null || rules == null || rules.size() == 0) return false;

        for (FrameRule rule : rules) {
            // Skips any rule the trace is too short for, so indexing never runs past the end; e.g.
            // offset 1 with 4 frames needs at least 5 lines.
            if (lines.length < rule.offset + rule.frames.length) {
                continue;
            }
            boolean inString = true;
            for (int i = 0; i < rule.frames.length; i++) {
                if (!lines[rule.offset + i].contains(rule.frames[i])) {
                    inString = false;
                    break;
                }
            }
            if (inString) {
                return true;
            }
        }
        return false;
    }

    private static boolean isOneOfClasses(Throwable throwable, Class[] throwableClasses) {
        for (Class throwableClass : throwableClasses) {
            if (throwable.getClass() == throwableClass) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether any word is contained in any of the lines.
     */
    private static boolean stackContainsAny(String[] lines, String[] words) {
        if (lines == null || words == null) return false;

        // Loop order does not affect the result; the first hit in any line ends the search.
        for (String word : words) {
            for (String line : lines) {
                if (containsText(line, word)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A sequence of substrings expected on consecutive stack lines, starting at line index offset.
     */
    private static class FrameRule {
        String[] frames;
        int offset;

        FrameRule(String[] frames, int offset) {
            this.frames = frames;
            this.offset = offset;
        }
    }

    /**
     * Whether text contains the word; false for empty text.
     */
    private static boolean containsText(String text, String word) {
        // Also guards against null lines.
        if (TextUtils.isEmpty(text)) return false;

        return text.contains(word);
    }

    public static void installHandler() {
        // Captured before being replaced, so unfiltered crashes still reach the earlier handler.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // This log is written only in a debug build.
        if (AppContext.isDebug()) {
            Log.d("AutoCrashHandler", ProcessUtils.getProcessName() + "preUncaughtExceptionHandler: " + previous);
        }
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // An error inside the filter itself is swallowed, so the crash still falls through
                // to the previous handler.
                try {
                    if (shouldFilterCrash(e)) {
                        Logger2.traceInfo("AutoCrashHandler", "isNeedFilterReport", android.util.Log.getStackTraceString(e));
                        // Killing the process here ends it before the previous handler ever sees
                        // this crash.
                        Process.killProcess(Process.myPid());
                        return;
                    }
                } catch (Throwable throwable) {
                    // fall through to the previous handler
                }

                // With no previous handler, an unfiltered crash is not forwarded and this method
                // simply returns.
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }
}
