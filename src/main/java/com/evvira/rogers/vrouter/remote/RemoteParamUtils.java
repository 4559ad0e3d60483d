package com.evvira.rogers.vrouter.remote;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;

import com.evvira.rogers.vrouter.facade.interfaces.ISerializationInterface;
import com.evvira.rogers.vrouter.launcher.VRouter;

import java.io.Serializable;

/**
 * Makes event params and results fit a Parcel. A value a Parcel carries as it is passes
 * unchanged; any other object travels as its class name plus JSON, made by the
 * ISerializationInterface route. With no such route the value is left as it is, and writing it
 * to the Parcel fails the call.
 */
public final class RemoteParamUtils {

    private static final String KEY_CLASS = "VRouterParamClass";
    private static final String KEY_JSON = "VRouterParamJson";

    private RemoteParamUtils() {
    }

    static Object wrapParam(Object value) {
        if (value == null || value instanceof Parcelable || value instanceof Serializable
                || value instanceof CharSequence || value instanceof IBinder || value.getClass().isArray()) {
            return value;
        }
        ISerializationInterface serializer = serializer();
        if (serializer == null) {
            return value;
        }
        Bundle wrapped = new Bundle();
        wrapped.putString(KEY_CLASS, value.getClass().getName());
        wrapped.putString(KEY_JSON, serializer.object2Json(value));
        return wrapped;
    }

    public static Object unwrapParam(Object value) {
        if (value instanceof Bundle && ((Bundle) value).containsKey(KEY_JSON)) {
            Bundle wrapped = (Bundle) value;
            ISerializationInterface serializer = serializer();
            if (serializer != null) {
                try {
                    return serializer.json2Object(wrapped.getString(KEY_JSON), Class.forName(wrapped.getString(KEY_CLASS)));
                } catch (ClassNotFoundException e) {
                    VRouter.logger.error("VRouter::", "unwrap param error", e);
                }
            }
        }
        return value;
    }

    private static ISerializationInterface serializer() {
        return (ISerializationInterface) VRouter.with(ISerializationInterface.class).toApi().greenChannel().navigateToApi();
    }
}
