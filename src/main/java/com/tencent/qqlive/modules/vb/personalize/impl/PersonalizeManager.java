/*
 * Caches four personalization values in memory: bucket, flag, portrait list and user status. They
 * live in static volatile fields, so every manager instance shares them. initialize must run
 * first: it sets the shared store and executor and queues a background preload. Setters update
 * memory at once and queue the store write. syncGet methods load lazily from the store, getters
 * read memory only, and each instance registers store listeners that refresh the fields and notify
 * its callbacks.
 */
package com.tencent.qqlive.modules.vb.personalize.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.personalize.export.IVBPersonalizeCallback;
import com.tencent.qqlive.modules.vb.personalize.export.VBBucketInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBFlagInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBPortraitInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBUserStatusInfo;

import java.util.Iterator;
import java.util.List;

public class PersonalizeManager extends ObserverList<IVBPersonalizeCallback> {
    /**
     * One lock per value, so loading or setting one value never blocks the others; initialize, the
     * setters and the syncGet methods take the same lock for the same value.
     */
    private static final Object bucketLock = new Object();
    private static final Object flagLock = new Object();
    private static final Object portraitLock = new Object();
    private static final Object userStatusLock = new Object();
    /**
     * Both set only by initialize. The constructor dereferences storage, so no instance can be
     * built before initialize runs.
     */
    private static PersonalizeKvStore storage = null;
    private static SerialTaskExecutor taskExecutor = null;
    /**
     * Volatile so the lock-free reads in the getters and the syncGet fast paths see writes made
     * under the locks or by listeners.
     */
    private static volatile VBBucketInfo bucketInfo = null;
    private static volatile VBFlagInfo flagInfo = null;
    private static volatile List<VBPortraitInfo> portraitInfoList = null;
    private static volatile VBUserStatusInfo userStatusInfo = null;

    /**
     * The key matches the one used by the getter, setter and preload. ServiceBindings fills value
     * before calling onChanged, so the field receives the store's new object before callbacks run.
     */
    private CacheEntry bucketInfoEntry = new CacheEntry("vb_personalize_bucket_info") {
        @Override // com.tencent.qqlive.modules.vb.personalize.impl.CacheEntry
        public void onChanged() {
            super.onChanged();
            PersonalizeManager.bucketInfo = (VBBucketInfo) value;
            PersonalizeManager.this.notifyBucketInfoUpdated();
        }
    };

    private CacheEntry flagInfoEntry = new CacheEntry("vb_personalize_flag_info") {
        @Override // com.tencent.qqlive.modules.vb.personalize.impl.CacheEntry
        public void onChanged() {
            super.onChanged();
            PersonalizeManager.flagInfo = (VBFlagInfo) value;
            PersonalizeManager.this.notifyFlagInfoUpdated();
        }
    };

    /**
     * The portrait list is stored wrapped in a holder. A null holder leaves the in-memory list
     * unchanged and notifies nobody.
     */
    private CacheEntry portraitInfoEntry = new CacheEntry("vb_personalize_portrait_info_list") {
        @Override // com.tencent.qqlive.modules.vb.personalize.impl.CacheEntry
        public void onChanged() {
            super.onChanged();
            VBPortraitInfoListHolder portraitInfoListHolder = (VBPortraitInfoListHolder) this.value;
            if (portraitInfoListHolder != null) {
                PersonalizeManager.portraitInfoList = portraitInfoListHolder.portraitInfoList;
                PersonalizeManager.this.notifyPortraitInfoUpdated();
            }
        }
    };

    private CacheEntry userStatusEntry = new CacheEntry("vb_personalize_user_status_info") {
        @Override // com.tencent.qqlive.modules.vb.personalize.impl.CacheEntry
        public void onChanged() {
            super.onChanged();
            PersonalizeManager.userStatusInfo = (VBUserStatusInfo) value;
            PersonalizeManager.this.notifyUserStatusInfoUpdated();
        }
    };

    /**
     * Each instance registers its own four entries, so a store change notifies only this
     * instance's callbacks, although all instances share the fields.
     */
    public PersonalizeManager() {
        registerCacheListeners();
    }

    /**
     * Iterates a snapshot from getObservers, so callbacks may register or unregister during
     * notification. Each callback gets the field's value at the moment it is called.
     */
    private void notifyFlagInfoUpdated() {
        Iterator<IVBPersonalizeCallback> it = getObservers().iterator();
        while (it.hasNext()) {
            it.next().onFlagInfoUpdated(flagInfo);
        }
    }

    private void notifyPortraitInfoUpdated() {
        Iterator<IVBPersonalizeCallback> it = getObservers().iterator();
        while (it.hasNext()) {
            it.next().onPortraitInfoUpdated(portraitInfoList);
        }
    }

    private void notifyUserStatusInfoUpdated() {
        Iterator<IVBPersonalizeCallback> it = getObservers().iterator();
        while (it.hasNext()) {
            it.next().onUserStatusInfoUpdated(userStatusInfo);
        }
    }

    private void registerCacheListeners() {
        storage.registerListener(this.bucketInfoEntry);
        storage.registerListener(this.flagInfoEntry);
        storage.registerListener(this.portraitInfoEntry);
        storage.registerListener(this.userStatusEntry);
    }

    /**
     * Queues the preload on the same serial key the setters use for their writes. Each block loads
     * only while its field is still null, so a value already set by a setter or syncGet before the
     * task runs is not overwritten with the stored one.
     */
    static void initialize(@NonNull SerialTaskExecutor task, @NonNull final PersonalizeKvStore store) {
        taskExecutor = task;
        storage = store;
        taskExecutor.execSerialIOTask("serial_task_key_personalize", new Runnable() {
            @Override
            public void run() {
                synchronized (bucketLock) {
                    if (bucketInfo == null) {
                        bucketInfo = store.getObjSync("vb_personalize_bucket_info", VBBucketInfo.class);
                    }
                }
                synchronized (flagLock) {
                    if (flagInfo == null) {
                        flagInfo = store.getObjSync("vb_personalize_flag_info", VBFlagInfo.class);
                    }
                }
                synchronized (portraitLock) {
                    if (portraitInfoList == null) {
                        // The store holds a VBPortraitInfoListHolder; its list is unwrapped only
                        // when a holder exists, otherwise the field stays null.
                        VBPortraitInfoListHolder portraitInfoListHolder = store.getObjSync("vb_personalize_portrait_info_list", VBPortraitInfoListHolder.class);
                        if (portraitInfoListHolder != null) {
                            portraitInfoList = portraitInfoListHolder.portraitInfoList;
                        }
                    }
                }
                synchronized (userStatusLock) {
                    if (userStatusInfo == null) {
                        userStatusInfo = store.getObjSync("vb_personalize_user_status_info", VBUserStatusInfo.class);
                    }
                }
            }
        });
    }

    private void notifyBucketInfoUpdated() {
        Iterator<IVBPersonalizeCallback> it = getObservers().iterator();
        while (it.hasNext()) {
            it.next().onBucketInfoUpdated(bucketInfo);
        }
    }

    /**
     * Returns false for null or for a callback already registered on this instance.
     */
    public boolean registerCallback(IVBPersonalizeCallback callback) {
        return addObserver(callback);
    }

    /**
     * Memory changes before the lock is released, so the next read sees the new value at once. The
     * queued task writes the parameter, not the field, so each call persists exactly what it was
     * given. Setting null clears memory, so the next syncGet reads whatever the store still holds.
     * Setters call no callbacks themselves.
     */
    public void setBucketInfo(final VBBucketInfo bucketInfo2) {
        synchronized (bucketLock) {
            bucketInfo = bucketInfo2;
            taskExecutor.execSerialIOTask("serial_task_key_personalize", new Runnable() {
                @Override
                public void run() {
                    storage.putObjSync("vb_personalize_bucket_info", bucketInfo2);
                }
            });
        }
    }

    public void setFlagInfo(final VBFlagInfo flagInfo2) {
        synchronized (flagLock) {
            flagInfo = flagInfo2;
            taskExecutor.execSerialIOTask("serial_task_key_personalize", new Runnable() {
                @Override
                public void run() {
                    storage.putObjSync("vb_personalize_flag_info", flagInfo2);
                }
            });
        }
    }

    public void setPortraitInfoList(final List<VBPortraitInfo> list) {
        synchronized (portraitLock) {
            portraitInfoList = list;
            taskExecutor.execSerialIOTask("serial_task_key_personalize", new Runnable() {
                @Override
                public void run() {
                    // Wraps the list to match the holder type that the preload and
                    // syncGetPortraitInfoList read back.
                    VBPortraitInfoListHolder portraitInfoListHolder = new VBPortraitInfoListHolder();
                    portraitInfoListHolder.portraitInfoList = list;
                    storage.putObjSync("vb_personalize_portrait_info_list", portraitInfoListHolder);
                }
            });
        }
    }

    public void setUserStatusInfo(final VBUserStatusInfo userStatusInfo2) {
        synchronized (userStatusLock) {
            userStatusInfo = userStatusInfo2;
            taskExecutor.execSerialIOTask("serial_task_key_personalize", new Runnable() {
                @Override
                public void run() {
                    storage.putObjSync("vb_personalize_user_status_info", userStatusInfo2);
                }
            });
        }
    }

    /**
     * Double-checked loading: a non-null field returns without locking. Otherwise the code locks,
     * checks again and reads the store on the calling thread. If the store has nothing, the field
     * stays null and every later call reads the store again.
     */
    @Nullable
    public VBBucketInfo syncGetBucketInfo() {
        if (bucketInfo != null) {
            return bucketInfo;
        }
        synchronized (bucketLock) {
            if (bucketInfo == null) {
                bucketInfo = storage.getObjSync("vb_personalize_bucket_info", VBBucketInfo.class);
            }
        }
        return bucketInfo;
    }

    @Nullable
    public VBFlagInfo syncGetFlagInfo() {
        if (flagInfo != null) {
            return flagInfo;
        }
        synchronized (flagLock) {
            if (flagInfo == null) {
                flagInfo = storage.getObjSync("vb_personalize_flag_info", VBFlagInfo.class);
            }
        }
        return flagInfo;
    }

    @Nullable
    public List<VBPortraitInfo> syncGetPortraitInfoList() {
        if (portraitInfoList != null) {
            return portraitInfoList;
        }
        synchronized (portraitLock) {
            if (portraitInfoList == null) {
                VBPortraitInfoListHolder portraitInfoListHolder = storage.getObjSync("vb_personalize_portrait_info_list", VBPortraitInfoListHolder.class);
                if (portraitInfoListHolder != null) {
                    portraitInfoList = portraitInfoListHolder.portraitInfoList;
                }
            }
        }
        return portraitInfoList;
    }

    @Nullable
    public VBUserStatusInfo syncGetUserStatusInfo() {
        if (userStatusInfo != null) {
            return userStatusInfo;
        }
        synchronized (userStatusLock) {
            if (userStatusInfo == null) {
                userStatusInfo = storage.getObjSync("vb_personalize_user_status_info", VBUserStatusInfo.class);
            }
        }
        return userStatusInfo;
    }

    public boolean unregisterCallback(IVBPersonalizeCallback callback) {
        return removeObserver(callback);
    }

    /**
     * Never touches the store. It returns null until a setter, a listener, the preload or a
     * syncGet has filled the field.
     */
    @Nullable
    public VBBucketInfo getBucketInfo() {
        return bucketInfo;
    }

    @Nullable
    public VBFlagInfo getFlagInfo() {
        return flagInfo;
    }

    @Nullable
    public List<VBPortraitInfo> getPortraitInfoList() {
        return portraitInfoList;
    }

    @Nullable
    public VBUserStatusInfo getUserStatusInfo() {
        return userStatusInfo;
    }
}
