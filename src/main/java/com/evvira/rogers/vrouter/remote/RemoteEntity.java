/*
 * Moves an event postcard's route, event and process names and params into another process as a
 * Parcelable. The public constructor copies them from a resolved postcard and wraps each param
 * with RemoteParamUtils so it fits a Parcel. writeToParcel writes the five strings and then the
 * map. CREATOR's private constructor reads them back in that order and unwraps each param.
 * RemoteService then turns the fields back into an event navigation.
 */
package com.evvira.rogers.vrouter.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvira.rogers.vrouter.facade.RouteEventPostcard;
import com.evvira.rogers.vrouter.meta.RouteInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * An event postcard as it crosses to another process: the event route's path and name (as the
 * RouteSimple entry holds them), the event and target process names, and the params, each
 * wrapped by RemoteParamUtils.
 */
public class RemoteEntity implements Parcelable {

    public final String path;
    public final String name;
    public final String eventName;
    public final String processName;
    /**
     * Passed through unread; the serving side hands it to setClassLoaderIndex.
     */
    public final String classLoaderIndex;
    /**
     * Holds wrapped values after the public constructor and unwrapped ones after the parcel
     * constructor.
     */
    public final HashMap<String, Object> params;

    /**
     * The postcard's route must be resolved, as it is once arrive runs.
     */
    public RemoteEntity(RouteEventPostcard postcard) {
        RouteInfo meta = postcard.getMeta();
        this.path = meta.getPath();
        this.name = meta.getName();
        this.eventName = postcard.getEventName();
        this.processName = postcard.getProcessName();
        this.classLoaderIndex = postcard.getClassLoaderIndex();
        this.params = new HashMap<>();
        // Wrapped values go into a new map, so the postcard's own params keep their original
        // objects.
        for (Map.Entry<String, Object> entry : postcard.getParams().entrySet()) {
            params.put(entry.getKey(), RemoteParamUtils.wrapParam(entry.getValue()));
        }
    }

    @SuppressWarnings("unchecked")
    private RemoteEntity(Parcel in) {
        path = in.readString();
        name = in.readString();
        eventName = in.readString();
        processName = in.readString();
        classLoaderIndex = in.readString();
        // This class's loader is used to load the Parcelable and Serializable param classes; the
        // read order must match writeToParcel.
        HashMap<String, Object> wrapped = in.readHashMap(RemoteEntity.class.getClassLoader());
        params = new HashMap<>();
        // Only Bundles holding the JSON key become objects again; every other value is kept as
        // read.
        for (Map.Entry<String, Object> entry : wrapped.entrySet()) {
            params.put(entry.getKey(), RemoteParamUtils.unwrapParam(entry.getValue()));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(eventName);
        dest.writeString(processName);
        dest.writeString(classLoaderIndex);
        dest.writeMap(params);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RemoteEntity> CREATOR = new Creator<RemoteEntity>() {
        @Override
        public RemoteEntity createFromParcel(Parcel in) {
            return new RemoteEntity(in);
        }

        @Override
        public RemoteEntity[] newArray(int size) {
            return new RemoteEntity[size];
        }
    };
}
