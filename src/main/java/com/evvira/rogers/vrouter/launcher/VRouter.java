/*
 * Public static entry point of the router. Configuration calls go to RouterCore, registration
 * calls go to LogisticsCenter, and the with overloads return handlers for a path, a Uri or a
 * class. Shorter overloads fill the missing name and remote uri with empty strings, so with("a")
 * becomes with("a", "", ""). init with the Application must come before any with call, because
 * handler building goes through RouterCore.getInstance, which throws InitException until then.
 */
package com.evvira.rogers.vrouter.launcher;

import android.app.Application;
import android.net.Uri;

import com.evvira.rogers.vrouter.logistics.LogisticsCenter;
import com.evvira.rogers.vrouter.facade.ClassHandler;
import com.evvira.rogers.vrouter.facade.PathHandler;
import com.evvira.rogers.vrouter.facade.RouteActivityPostcard;
import com.evvira.rogers.vrouter.facade.RouteEventPostcard;
import com.evvira.rogers.vrouter.facade.template.IInterceptorGroup;
import com.evvira.rogers.vrouter.facade.template.ILogger;
import com.evvira.rogers.vrouter.facade.template.IRouteRoot;

import java.util.concurrent.ThreadPoolExecutor;

public final class VRouter {

    private VRouter() {
    }

    /**
     * Copied from RouterCore's logger during init; a later setLogger changes RouterCore's logger
     * but not this field.
     */
    public static ILogger logger;

    public static boolean debuggable() {
        return RouterCore.isDebuggable();
    }

    /**
     * Kept apart from RouterCore's own flag. destroy clears it even outside debug mode, so init
     * can then run again.
     */
    private static volatile boolean initialized = false;

    public static synchronized void destroy() {
        RouterCore.destroy();
        initialized = false;
    }

    /**
     * Not synchronized; after a successful init the check skips the body. Once RouterCore reports
     * success, the interceptor API is resolved a single time.
     */
    public static void init(Application application) {
        if (!initialized) {
            logger = RouterCore.logger;
            logger.info("VRouter::", "VRouter init start.");
            initialized = RouterCore.init(application);
            if (initialized) {
                RouterCore.navigateInterceptorApi();
            }
            RouterCore.logger.info("VRouter::", "VRouter init over.");
        }
    }

    public static synchronized void openDebug() {
        RouterCore.openDebug();
    }

    public static synchronized void openLog() {
        RouterCore.openLog();
    }

    public static synchronized void printStackTrace() {
        RouterCore.printStackTrace();
    }

    /**
     * Registration errors are printed and swallowed, so the caller gets no signal that
     * registration failed.
     */
    public static void register(Class<?> clazz) {
        try {
            LogisticsCenter.registerByClass(clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void registerInterceptor(IInterceptorGroup iInterceptorGroup) {
        LogisticsCenter.registerInterceptorGroup(iInterceptorGroup);
    }

    public static void registerRouteRoot(IRouteRoot iRouteRoot) {
        LogisticsCenter.registerRoot(iRouteRoot);
    }

    public static synchronized void setExecutor(ThreadPoolExecutor executor) {
        RouterCore.setExecutor(executor);
    }

    public static void setLogger(ILogger l) {
        RouterCore.setLogger(l);
    }

    /**
     * Use with(String) instead
     *
     * @param path page path
     * @return postcard
     */
    @Deprecated
    public static RouteActivityPostcard build(String path) {
        return with(path).toActivity();
    }

    /**
     * Use with(Uri) instead
     *
     * @param url page path
     * @return postcard
     */
    @Deprecated
    public static RouteActivityPostcard build(Uri url) {
        return with(url).toActivity();
    }

    public static PathHandler with(String path) {
        return with(path, "");
    }

    /**
     * Puts "RouteEventCenter" in the path slot and shifts the given path and name into the name
     * and remote-uri slots: withEvent("p", "n") builds the handler from ("RouteEventCenter", "p",
     * "n") after path replacement.
     */
    public static RouteEventPostcard withEvent(String path, String name) {
        return RouterCore.getInstance().buildPathHandler("RouteEventCenter", path, name).toEventCenter();
    }

    public static PathHandler with(String path, String name) {
        return with(path, name, "");
    }

    public static PathHandler with(String path, String name, String uri) {
        return RouterCore.getInstance().buildPathHandler(path, name, uri);
    }

    public static PathHandler with(Uri uri) {
        return with(uri, "");
    }

    public static PathHandler with(Uri uri, String name) {
        return with(uri, name, "");
    }

    public static PathHandler with(Uri uri, String name, String remoteUri) {
        return RouterCore.getInstance().buildUriPathHandler(uri, name, remoteUri);
    }

    public static <T> ClassHandler<T> with(Class<T> clazz) {
        return with(clazz, "");
    }

    public static <T> ClassHandler<T> with(Class<T> clazz, String name) {
        return with(clazz, name, "");
    }

    /**
     * Class handlers skip path replacement and are built directly.
     */
    public static <T> ClassHandler<T> with(Class<T> clazz, String name, String remoteUri) {
        return RouterCore.getInstance().buildClassHandler(clazz, name, remoteUri);
    }
}
