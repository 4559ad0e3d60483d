/*
 * Holds the router's process-wide state (logger, application, debug flag, init flag and executor)
 * in static fields changed through synchronized static methods, and builds path and class handlers
 * for VRouter. init must run before getInstance, which throws InitException until then. init
 * passes the application and the current executor to LogisticsCenter, so setExecutor reaches it
 * only if called first. Path handlers let a registered IPathReplaceInterface rewrite the path or
 * Uri before the handler is built.
 */
package com.evvira.rogers.vrouter.launcher;

import android.app.Application;
import android.net.Uri;

import com.evvira.rogers.vrouter.logistics.LogisticsCenter;
import com.evvira.rogers.vrouter.exception.InitException;
import com.evvira.rogers.vrouter.sync.ExecutorFactory;
import com.evvira.rogers.vrouter.util.DefaultLogger;
import com.evvira.rogers.vrouter.facade.ClassHandler;
import com.evvira.rogers.vrouter.facade.PathHandler;
import com.evvira.rogers.vrouter.facade.api.IInterceptorApi;
import com.evvira.rogers.vrouter.facade.interfaces.IPathReplaceInterface;
import com.evvira.rogers.vrouter.facade.template.ILogger;

import java.util.concurrent.ThreadPoolExecutor;

final class RouterCore {
    /**
     * Shared with VRouter; setLogger replaces it and ignores null.
     */
    static ILogger logger = new DefaultLogger("VRouter::");
    private static Application application;
    private static volatile boolean debugMode = false;
    private static volatile RouterCore instance = null;
    private static volatile boolean initialized = false;
    private static volatile ThreadPoolExecutor executor = ExecutorFactory.createExecutor();

    private RouterCore() {
    }

    /**
     * Resolves the interceptor API through the router itself, so initialized must already be true
     * or getInstance throws.
     */
    static void navigateInterceptorApi() {
        VRouter.with(IInterceptorApi.class, "vrouter", "InterceptorApi").toApi().navigateToApi();
    }

    static boolean isDebuggable() {
        return debugMode;
    }

    /**
     * Clears routing state only in debug mode; otherwise it logs an error and leaves everything
     * untouched.
     */
    static synchronized void destroy() {
        if (isDebuggable()) {
            initialized = false;
            LogisticsCenter.clearAll();
            logger.info("VRouter::", "VRouter destroy success!");
        } else {
            logger.error("VRouter::", "Destroy can be used in debug mode only!");
        }
    }

    /**
     * Double-checked creation: the volatile field lets other threads see the finished instance,
     * and the lock keeps creation to one object.
     */
    protected static RouterCore getInstance() {
        if (!initialized) {
            throw new InitException("VRouterCore::Init::Invoke init(context) first!");
        } else {
            if (instance == null) {
                synchronized (RouterCore.class) {
                    if (instance == null) {
                        instance = new RouterCore();
                    }
                }
            }

            return instance;
        }
    }

    /**
     * Always returns true; a repeated call replaces the application and runs LogisticsCenter.init
     * again, since guarding against that is left to VRouter.
     */
    static synchronized boolean init(Application application) {
        RouterCore.application = application;
        LogisticsCenter.init(application, executor);
        initialized = true;
        // The success message is logged only in debug mode.
        if (VRouter.debuggable()) {
            logger.info("VRouter::", "VRouter init success!");
        }
        return true;
    }

    static synchronized void openDebug() {
        debugMode = true;
        logger.info("VRouter::", "VRouter openDebug");
    }

    static synchronized void openLog() {
        logger.showLog(true);
        logger.info("VRouter::", "VRouter openLog");
    }

    static synchronized void printStackTrace() {
        logger.showStackTrace(true);
        logger.info("VRouter::", "VRouter printStackTrace");
    }

    static synchronized void setExecutor(ThreadPoolExecutor tpe) {
        executor = tpe;
    }

    static void setLogger(ILogger l) {
        if (l != null) {
            logger = l;
        }
    }

    public PathHandler buildPathHandler(String path,
                                        final String name, String remoteUri) {

        // Looks up IPathReplaceInterface through the router itself; when it resolves to null, the
        // path is kept as given.
        IPathReplaceInterface replaceInterface = (IPathReplaceInterface) VRouter.with(IPathReplaceInterface.class)
                .toApi()
                .navigateToApi();
        if (replaceInterface != null) {
            path = replaceInterface.forString(path);
        }
        return new PathHandler(path, name, remoteUri);
    }

    public PathHandler buildUriPathHandler(Uri uri,
                                           final String name, String remoteUri) {
        IPathReplaceInterface replaceInterface = (IPathReplaceInterface) VRouter.with(IPathReplaceInterface.class)
                .toApi()
                .navigateToApi();
        if (replaceInterface != null) {
            uri = replaceInterface.forUri(uri);
        }
        return new PathHandler(uri, name, remoteUri);
    }

    public <T> ClassHandler<T> buildClassHandler(Class<T> inter,
                                                 final String name, String remoteUri) {
        return new ClassHandler<>(inter, name, remoteUri);
    }
}
