// Stand-in for the Hippy engine (not served). It runs no script: initEngine registers the app's
// native modules and view controllers (HippyEngineContext), which can then be called and created
// by name; loadModule gives the component an empty root view. Results are reported at once, on
// the calling thread.
package com.tencent.mtt.hippy;

import android.content.Context;
import android.view.View;

import com.tencent.mtt.hippy.adapter.exception.HippyExceptionHandlerAdapter;
import com.tencent.mtt.hippy.adapter.http.HippyHttpAdapter;
import com.tencent.mtt.hippy.adapter.image.HippyImageLoader;
import com.tencent.mtt.hippy.common.HippyJsException;
import com.tencent.mtt.hippy.common.HippyMap;

import java.util.List;

public class HippyEngine {
    private final EngineInitParams params;
    private HippyEngineContext engineContext;

    private HippyEngine(EngineInitParams params) {
        this.params = params;
    }

    public static HippyEngine create(EngineInitParams params) {
        return new HippyEngine(params);
    }

    public void initEngine(EngineListener listener) {
        if (engineContext == null) {
            try {
                engineContext = new HippyEngineContext(params.providers, params.exceptionHandler);
            } catch (Exception e) {
                listener.onInitialized(EngineInitStatus.STATUS_INIT_EXCEPTION, String.valueOf(e));
                return;
            }
        }
        listener.onInitialized(EngineInitStatus.STATUS_OK, "");
    }

    public HippyEngineContext getEngineContext() {
        return engineContext;
    }

    public HippyRootView loadModule(ModuleLoadParams loadParams, ModuleListener listener) {
        if (engineContext == null || loadParams.context == null) {
            listener.onLoadCompleted(ModuleLoadStatus.STATUS_WRONG_STATE,
                    "engine not initialised or no context", null);
            return null;
        }
        HippyRootView rootView = new HippyRootView(loadParams.context);
        rootView.setId(View.generateViewId());
        engineContext.addInstance(rootView);
        listener.onLoadCompleted(ModuleLoadStatus.STATUS_OK, loadParams.componentName, rootView);
        return rootView;
    }

    public void destroyModule(HippyRootView rootView) {
        if (engineContext != null && rootView != null) {
            engineContext.removeInstance(rootView);
        }
    }

    /** Offers a back press to the script; with no script it is never consumed. */
    public boolean onBackPressed(BackPressHandler handler) {
        return false;
    }

    /** The engine's root views are destroyed with it, and taken off the screen. */
    public void destroyEngine() {
        if (engineContext != null) {
            engineContext.removeAllInstances();
        }
        engineContext = null;
        if (params.httpAdapter != null) {
            params.httpAdapter.destroyIfNeed();
        }
        if (params.imageLoader != null) {
            params.imageLoader.destroyIfNeed();
        }
    }

    public static class EngineInitParams {
        public Context context;
        public HippyImageLoader imageLoader;
        public HippyHttpAdapter httpAdapter;
        /**
         * In this stub, debugServerHost, debugMode, enableLog, coreJSAssetsPath and context are
         * never read, whereas the Hippy engine uses the debug fields and the core script path to
         * load its core script.
         */
        public String debugServerHost;
        public boolean debugMode;
        public boolean enableLog;
        public String coreJSAssetsPath;
        public HippyExceptionHandlerAdapter exceptionHandler;
        public List<HippyAPIProvider> providers;
    }

    public static class ModuleLoadParams {
        public Context context;
        public String componentName;
        /**
         * jsAssetsPath, jsFilePath and jsParams are never read in this stub; in Hippy the
         * component's script bundle is loaded from these paths, and jsParams reach the component
         * as its start-up props.
         */
        public String jsAssetsPath;
        public String jsFilePath;
        public HippyMap jsParams;
    }

    public enum EngineInitStatus {
        STATUS_OK(0),
        STATUS_INIT_EXCEPTION(-1);

        private final int value;

        EngineInitStatus(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public enum ModuleLoadStatus {
        STATUS_OK,
        STATUS_WRONG_STATE
    }

    public interface EngineListener {
        void onInitialized(EngineInitStatus status, String message);
    }

    public interface ModuleListener {
        void onLoadCompleted(ModuleLoadStatus status, String message, HippyRootView rootView);

        boolean onJsException(HippyJsException exception);
    }

    public interface BackPressHandler {
        void handleBackPress();
    }
}
