// Stand-in for the Hippy engine (not served): the state of one initialised engine, its module
// manager, its view controllers (by @HippyController name) and its loaded root views (by id).
package com.tencent.mtt.hippy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mtt.hippy.adapter.exception.HippyExceptionHandlerAdapter;
import com.tencent.mtt.hippy.annotation.HippyController;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.HippyModuleManager;
import com.tencent.mtt.hippy.uimanager.HippyViewController;
import com.tencent.mtt.hippy.views.custom.HippyCustomPropsController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HippyEngineContext {
    private final HippyModuleManager moduleManager = new HippyModuleManager(this);
    private final Map<String, HippyViewController<?>> controllers = new HashMap<>();
    private final List<HippyViewController<?>> customPropsControllers = new ArrayList<>();
    private final Map<Integer, HippyRootView> rootViews = new HashMap<>();
    private final HippyExceptionHandlerAdapter exceptionHandler;

    HippyEngineContext(List<HippyAPIProvider> providers, HippyExceptionHandlerAdapter exceptionHandler)
            throws Exception {
        this.exceptionHandler = exceptionHandler;
        if (providers == null) {
            return;
        }
        for (HippyAPIProvider provider : providers) {
            moduleManager.addModules(provider.getNativeModules(this));
            List<Class<? extends HippyViewController<?>>> list = provider.getControllers();
            if (list == null) {
                continue;
            }
            for (Class<? extends HippyViewController<?>> type : list) {
                HippyViewController<?> controller = type.getDeclaredConstructor().newInstance();
                HippyController annotation = type.getAnnotation(HippyController.class);
                if (controller instanceof HippyCustomPropsController) {
                    customPropsControllers.add(controller);
                } else if (annotation != null) {
                    controllers.put(annotation.name(), controller);
                }
            }
        }
    }

    public HippyModuleManager getModuleManager() {
        return moduleManager;
    }

    public HippyRootView getInstance(int id) {
        return rootViews.get(id);
    }

    void addInstance(HippyRootView rootView) {
        rootViews.put(rootView.getId(), rootView);
    }

    /** A root view taken away is also taken off the screen. */
    void removeInstance(HippyRootView rootView) {
        rootViews.values().remove(rootView);
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    void removeAllInstances() {
        for (HippyRootView rootView : new ArrayList<>(rootViews.values())) {
            removeInstance(rootView);
        }
    }

    /**
     * Creates the native view of the component {@code name}, as the script would, and sets each
     * of {@code props}: through the component's controller, else through a custom-props
     * controller. Returns null for an unknown component; a setter's error goes to the exception
     * handler and the other props are still set.
     */
    public View createView(Context context, String name, HippyMap props) {
        HippyViewController<?> controller = controllers.get(name);
        if (controller == null) {
            return null;
        }
        View view;
        try {
            view = controller.createView(context, props);
        } catch (Exception e) {
            handleException(e);
            return null;
        }
        if (view == null || props == null) {
            return view;
        }
        for (Map.Entry<String, Object> entry : props.entrySet()) {
            try {
                if (controller.setProp(view, entry.getKey(), entry.getValue())) {
                    continue;
                }
                for (HippyViewController<?> custom : customPropsControllers) {
                    if (custom.setProp(view, entry.getKey(), entry.getValue())) {
                        break;
                    }
                }
            } catch (Exception e) {
                handleException(e);
            }
        }
        return view;
    }

    /** Passes an error raised in native code to the app's exception handler. */
    public void handleException(Exception e) {
        Throwable cause = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
        Exception error = cause instanceof Exception ? (Exception) cause : e;
        if (exceptionHandler != null) {
            exceptionHandler.handleNativeException(error, true);
        }
    }
}
