// Stand-in for the Hippy engine (not served): holds the native modules the app's providers
// register, calls them by module and method name as the script would, and hands out script
// modules. No script runs, so a call to a script module is written to logcat.
package com.tencent.mtt.hippy.modules;

import android.util.Log;

import com.tencent.mtt.hippy.HippyEngineContext;
import com.tencent.mtt.hippy.annotation.HippyMethod;
import com.tencent.mtt.hippy.annotation.HippyNativeModule;
import com.tencent.mtt.hippy.common.HippyArray;
import com.tencent.mtt.hippy.common.Provider;
import com.tencent.mtt.hippy.modules.javascriptmodules.HippyJavaScriptModule;
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class HippyModuleManager {
    private final HippyEngineContext context;
    private final Map<String, Provider<? extends HippyNativeModuleBase>> providers = new HashMap<>();
    private final Map<String, HippyNativeModuleBase> modules = new HashMap<>();

    public HippyModuleManager(HippyEngineContext context) {
        this.context = context;
    }

    /** Registers the modules of one provider under their @HippyNativeModule names. */
    public void addModules(Map<Class<? extends HippyNativeModuleBase>, Provider<? extends HippyNativeModuleBase>> map) {
        for (Map.Entry<Class<? extends HippyNativeModuleBase>, Provider<? extends HippyNativeModuleBase>> entry : map.entrySet()) {
            HippyNativeModule annotation = entry.getKey().getAnnotation(HippyNativeModule.class);
            if (annotation != null) {
                providers.put(annotation.name(), entry.getValue());
            }
        }
    }

    /**
     * Calls the method named {@code methodName} of the module named {@code moduleName}. The
     * method's parameters take the entries of {@code params} in order; a last Promise parameter
     * takes {@code promise}. The module is built on its first call. An unknown name rejects the
     * promise; an error thrown by the method goes to the engine's exception handler.
     */
    public void callNatives(String moduleName, String methodName, HippyArray params, Promise promise) {
        HippyNativeModuleBase module = modules.get(moduleName);
        if (module == null && providers.containsKey(moduleName)) {
            module = providers.get(moduleName).get();
            modules.put(moduleName, module);
        }
        Method method = module == null ? null : findMethod(module.getClass(), methodName);
        if (method == null) {
            if (promise != null) {
                promise.reject("no native method " + moduleName + "." + methodName);
            }
            return;
        }
        Class<?>[] types = method.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            if (i == types.length - 1 && types[i] == Promise.class) {
                args[i] = promise;
            } else {
                args[i] = convert(types[i], params != null && i < params.size() ? params.get(i) : null);
            }
        }
        try {
            method.invoke(module, args);
        } catch (Exception e) {
            context.handleException(e);
        }
    }

    private static Method findMethod(Class<?> type, String name) {
        for (Method method : type.getMethods()) {
            HippyMethod annotation = method.getAnnotation(HippyMethod.class);
            if (annotation != null && annotation.name().equals(name)) {
                return method;
            }
        }
        return null;
    }

    private static Object convert(Class<?> type, Object value) {
        if (type == boolean.class) {
            return value instanceof Boolean ? value : Boolean.FALSE;
        }
        if (type.isPrimitive()) {
            Number number = value instanceof Number ? (Number) value : 0;
            if (type == int.class) {
                return number.intValue();
            }
            if (type == long.class) {
                return number.longValue();
            }
            if (type == float.class) {
                return number.floatValue();
            }
            return number.doubleValue();
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    public <T extends HippyJavaScriptModule> T getJavaScriptModule(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    Log.i("hippy", type.getSimpleName() + "." + method.getName() + " "
                            + (args == null ? "[]" : Arrays.toString(args)));
                    return null;
                });
    }
}
