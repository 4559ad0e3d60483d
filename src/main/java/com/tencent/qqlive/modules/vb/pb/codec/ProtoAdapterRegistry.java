/*
 * Maps Wire message classes to the ProtoAdapter used for them. Adapters can be registered up
 * front. Otherwise getAdapter finds one by reflection the first time and caches it in the same
 * static map.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

import android.text.TextUtils;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.HashMap;
import java.util.Map;

public class ProtoAdapterRegistry {

    private static Map<Class<? extends Message>, ProtoAdapter<? extends Message>> adapters = new HashMap<>();

    /**
     * A second registration for the same class replaces the first.
     */
    public static void registerAdapter(Class<? extends Message> message, ProtoAdapter<? extends Message> adapter) {
        adapters.put(message, adapter);
    }

    public static void registerAdapters(Map<Class<? extends Message>, ProtoAdapter<? extends Message>> data) {
        adapters.putAll(data);
    }

    /**
     * Failed lookups are not cached, so a class with no adapter repeats the reflection on every
     * call.
     */
    static <T extends Message> ProtoAdapter<? extends Message> getAdapter(Class<T> reqClass) {
        ProtoAdapter<? extends Message> adapter = adapters.get(reqClass);
        if (adapter != null) {
            return adapter;
        }
        adapter = findAdapter(reqClass);
        if (adapter != null) {
            adapters.put(reqClass, adapter);
        }
        return adapter;
    }

    private static ProtoAdapter<? extends Message> findAdapter(Class<? extends Message> reqClass) {
        if (reqClass == null) {
            return null;
        }

        // Local and anonymous classes have no canonical name, so they get no adapter.
        if (TextUtils.isEmpty(reqClass.getCanonicalName())) {
            return null;
        }
        String reqClassName = reqClass.getName();

        // String.replace changes every occurrence: com.x.FooRequest becomes com.x.FooResponse, and
        // "Request" inside a package name is renamed too. The result is the response class's
        // ADAPTER, cached under the request class.
        String respClassName = reqClassName.replace("Request", "Response");
        Class<? extends Message> respClass = null;
        try {
            respClass = (Class<? extends Message>) Class.forName(respClassName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        if (respClass == null) {
            return null;
        }

        ProtoAdapter<? extends Message> adapter =
                (ProtoAdapter<? extends Message>) com.tencent.qqlive.utils.ReflectUtils.getStaticField(respClass, "ADAPTER");

        return adapter;
    }
}
