/*
 * Exposes a key-value store to Hippy scripts, with every call going straight to the static methods
 * of KeyValue and no state kept in the module. Put methods take an array holding the key at index
 * 0 and the value at index 1, and they report nothing back. Get methods read with a fixed default
 * for each type and resolve the promise with the result. Put failures are caught and shown only as
 * a debug toast and a printed stack trace.
 */
package com.tencent.iwan.hippy.module;

import com.tencent.iwan.basicapi.ui.toast.ToastUtils;
import com.tencent.iwan.kv.KeyValue;
import com.tencent.mtt.hippy.HippyEngineContext;
import com.tencent.mtt.hippy.annotation.HippyMethod;
import com.tencent.mtt.hippy.annotation.HippyNativeModule;
import com.tencent.mtt.hippy.common.HippyArray;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase;

/**
 * Hippy KV 接口，方便存取数据
 */
@HippyNativeModule(name = "HippyKvModule")
public final class HippyKvModule extends HippyNativeModuleBase {
    public HippyKvModule(HippyEngineContext context) {
        super(context);
    }

    @HippyMethod(name = "putBoolean")
    public final void putBoolean(HippyArray params) {
        // With fewer than two elements there is no value to write, so the call is dropped without
        // any feedback; elements past index 1 are ignored.
        if (params == null || params.size() < 2) return;
        try {
            KeyValue.putBoolean(
                    params.getString(0),
                    params.getBoolean(1)
            );
        } catch (Exception e) {
            // A key or value of the wrong type in params ends up here; the script is not told,
            // because the method has no promise.
            ToastUtils.instance.showDebug("error key value");
            e.printStackTrace();
        }
    }

    @HippyMethod(name = "getBoolean")
    public final void getBoolean(String key, Promise promise) {
        // A missing key yields false, so a stored false and an absent key look the same to the
        // script; containsKey tells them apart.
        boolean value = KeyValue.getBool(key, false);
        if (promise != null) promise.resolve(value);
    }

    @HippyMethod(name = "putDouble")
    public final void putDouble(HippyArray params) {
        if (params == null || params.size() < 2) return;
        try {
            KeyValue.putDouble(
                    params.getString(0),
                    params.getDouble(1)
            );
        } catch (Exception e) {
            ToastUtils.instance.showDebug("error key value");
            e.printStackTrace();
        }
    }

    @HippyMethod(name = "getDouble")
    public final void getDouble(String key, Promise promise) {
        // A missing key resolves 0.0, the same as a stored zero.
        double value = KeyValue.getDouble(key, 0.0);
        if (promise != null) promise.resolve(value);
    }

    @HippyMethod(name = "putInt")
    public final void putInt(HippyArray params) {
        if (params == null || params.size() < 2) return;
        try {
            KeyValue.putInt(
                    params.getString(0),
                    params.getInt(1)
            );
        } catch (Exception e) {
            ToastUtils.instance.showDebug("error key value");
            e.printStackTrace();
        }
    }

    @HippyMethod(name = "getInt")
    public final void getInt(String key, Promise promise) {
        // A missing key resolves 0, the same as a stored zero.
        int value = KeyValue.getInt(key, 0);
        if (promise != null) promise.resolve(value);
    }

    @HippyMethod(name = "putLong")
    public final void putLong(HippyArray params) {
        if (params == null || params.size() < 2) return;
        try {
            KeyValue.putLong(
                    params.getString(0),
                    params.getLong(1)
            );
        } catch (Exception e) {
            ToastUtils.instance.showDebug("error key value");
            e.printStackTrace();
        }
    }

    @HippyMethod(name = "getLong")
    public final void getLong(String key, Promise promise) {
        long value = KeyValue.getLong(key, 0L);
        if (promise != null) promise.resolve(value);
    }

    @HippyMethod(name = "putString")
    public final void putString(HippyArray params) {
        if (params == null || params.size() < 2) return;
        try {
            KeyValue.putString(
                    params.getString(0),
                    params.getString(1)
            );
        } catch (Exception e) {
            ToastUtils.instance.showDebug("error key value");
            e.printStackTrace();
        }
    }

    @HippyMethod(name = "getString")
    public final void getString(String key, Promise promise) {
        // A missing key resolves null rather than an empty string, so the script can tell the two
        // cases apart.
        String val = KeyValue.getString(key, null);
        if (promise != null) promise.resolve(val);
    }

    @HippyMethod(name = "containsKey")
    public final void containsKey(String key, Promise promise) {
        // The promise null check only skips the resolve; the lookup still runs.
        if (promise != null) promise.resolve(KeyValue.contains(key));
    }

    @HippyMethod(name = "remove")
    public final void remove(String key) {
        // No promise is taken, so the script cannot learn when or whether the removal finished.
        KeyValue.remove(key);
    }
}
