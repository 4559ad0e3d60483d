/*
 * Caches remote interfaces per group in a static map that all subclass instances share, and builds
 * missing ones through the subclass's realGetRemoteInterface. getRemoteInterface first reads the
 * cache without a lock, then rechecks under a lock on the map before building, so concurrent
 * callers for one group normally build only once.
 */
package com.evvira.rogers.vrouter.facade.api;

import android.content.Context;

import com.evvira.rogers.vrouter.facade.template.IProvider;
import com.evvira.rogers.vrouter.remote.IRemoteInterface;

import java.util.concurrent.ConcurrentHashMap;

public abstract class AbsRemoteInterfaceManager implements IProvider {
    private static final ConcurrentHashMap<String, IRemoteInterface>
            sCache = new ConcurrentHashMap<>();
    private Context context;

    /**
     * Returns null on a cache miss, when the cached interface reports not connected, or when
     * isConnected throws, so callers treat a broken connection like a miss and rebuild.
     */
    private IRemoteInterface getAndTestInterface(String group) {
        IRemoteInterface remoteInterface = sCache.get(group);
        if (remoteInterface != null) {
            try {
                if (remoteInterface.isConnected()) {
                    return remoteInterface;
                }
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    protected Context getContext() {
        return context;
    }

    public abstract void getRemoteInterface(String group, Callback callback);

    protected IRemoteInterface getRemoteInterface(String group) {
        IRemoteInterface remoteInterface = getAndTestInterface(group);

        if (remoteInterface == null) {
            synchronized (sCache) {
                remoteInterface = getAndTestInterface(group);
                if (remoteInterface == null) {
                    // A null result is not stored, so the next call tries to build again.
                    remoteInterface = realGetRemoteInterface(group);
                    if (remoteInterface != null) {
                        sCache.put(group, remoteInterface);
                    }
                }
            }
        }
        return remoteInterface;
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    protected abstract IRemoteInterface realGetRemoteInterface(String group);

    /**
     * Remove remote interface from cache.
     *
     * @param group Group name.
     */
    public void removeCache(String group) {
        sCache.remove(group);
    }

    public interface Callback {
        void onCalled(IRemoteInterface remoteInterface);
    }
}
