// Stand-in for the Hippy engine (not served): creates the native view of one component and sets
// its props through the controller's @HippyControllerProps setters, found by prop name.
package com.tencent.mtt.hippy.uimanager;

import android.content.Context;
import android.view.View;

import com.tencent.mtt.hippy.annotation.HippyControllerProps;
import com.tencent.mtt.hippy.common.HippyArray;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;

import java.lang.reflect.Method;

public abstract class HippyViewController<T extends View> {

    protected abstract View createViewImpl(Context context);

    protected View createViewImpl(Context context, HippyMap iniProps) {
        return createViewImpl(context);
    }

    public void dispatchFunction(T view, String functionName, HippyArray params, Promise promise) {
    }

    /** Creates the view for the given props; the engine then sets each prop with setProp. */
    public View createView(Context context, HippyMap props) throws Exception {
        View view = createViewImpl(context, props);
        if (view instanceof HippyViewBase) {
            ((HippyViewBase) view).setGestureDispatcher(new NativeGestureDispatcher());
        }
        return view;
    }

    /**
     * Calls the setter named {@code name} that takes this view; returns false when this controller
     * has none. A null value gives the setter the annotation's default for its value type.
     */
    public boolean setProp(View view, String name, Object value) throws Exception {
        for (Method method : getClass().getMethods()) {
            HippyControllerProps props = method.getAnnotation(HippyControllerProps.class);
            Class<?>[] types = method.getParameterTypes();
            if (props == null || !props.name().equals(name) || types.length != 2
                    || !types[0].isInstance(view)) {
                continue;
            }
            method.invoke(this, view, convert(types[1], value, props));
            return true;
        }
        return false;
    }

    private static Object convert(Class<?> type, Object value, HippyControllerProps props) {
        if (value == null) {
            if (type == String.class) {
                return props.defaultString();
            }
            if (type == boolean.class || type == Boolean.class) {
                return props.defaultBoolean();
            }
            value = type.isPrimitive() ? (Object) props.defaultNumber() : null;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) {
                return number.intValue();
            }
            if (type == long.class || type == Long.class) {
                return number.longValue();
            }
            if (type == float.class || type == Float.class) {
                return number.floatValue();
            }
            if (type == double.class || type == Double.class) {
                return number.doubleValue();
            }
        }
        return value;
    }
}
