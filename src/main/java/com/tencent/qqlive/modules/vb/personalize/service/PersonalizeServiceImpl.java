/*
 * Forwards every service call unchanged to the single PersonalizeManager that each instance
 * creates in its constructor. The manager keeps its values in static fields, so all service
 * instances see the same bucket, flag, portrait and user status data. Each instance has its own
 * observer list and store listeners, though. A callback registered through one instance is
 * notified only by the entries that belong to that instance, and unregistering must go through the
 * same instance. Construction needs the shared store and executor to exist already.
 */
package com.tencent.qqlive.modules.vb.personalize.service;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.personalize.export.IVBPersonalizeCallback;
import com.tencent.qqlive.modules.vb.personalize.export.VBBucketInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBFlagInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBPortraitInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBUserStatusInfo;
import com.tencent.qqlive.modules.vb.personalize.impl.PersonalizeManager;

import java.util.List;

class PersonalizeServiceImpl implements IVBPersonalizeService {
    /**
     * Holds the only manager for this service; callbacks live in its observer list, so
     * registration and removal must go through the same service object.
     */
    private PersonalizeManager manager = null;

    @Override // com.tencent.qqlive.modules.vb.personalize.service.IVBPersonalizeService
    @Nullable
    public VBBucketInfo getBucketInfo() {
        // Memory-only read; null until the value is preloaded, set or loaded.
        return this.manager.getBucketInfo();
    }

    @Override // com.tencent.qqlive.modules.vb.personalize.service.IVBPersonalizeService
    @Nullable
    public VBFlagInfo getFlagInfo() {
        return this.manager.getFlagInfo();
    }

    @Override // com.tencent.qqlive.modules.vb.personalize.service.IVBPersonalizeService
    @Nullable
    public List<VBPortraitInfo> getPortraitInfoList() {
        return this.manager.getPortraitInfoList();
    }

    @Override // com.tencent.qqlive.modules.vb.personalize.service.IVBPersonalizeService
    @Nullable
    public VBUserStatusInfo getUserStatusInfo() {
        return this.manager.getUserStatusInfo();
    }

    @Override // com.tencent.qqlive.modules.vb.personalize.service.IVBPersonalizeService
    public boolean registerCallback(IVBPersonalizeCallback callback) {
        // False when the callback is null or was already registered here.
        return this.manager.registerCallback(callback);
    }

    @Override // com.tencent.qqlive.modules.vb.personalize.service.IVBPersonalizeService
    public void setBucketInfo(VBBucketInfo bucketInfo) {
        // Returns right away; the store write happens later on the serial IO task.
        this.manager.setBucketInfo(bucketInfo);
    }

    @Override // com.tencent.qqlive.modules.vb.personalize.service.IVBPersonalizeService
    public void setFlagInfo(VBFlagInfo flagInfo) {
        this.manager.setFlagInfo(flagInfo);
    }

    @Override // com.tencent.qqlive.modules.vb.personalize.service.IVBPersonalizeService
    public void setPortraitInfoList(List<VBPortraitInfo> list) {
        this.manager.setPortraitInfoList(list);
    }

    @Override // com.tencent.qqlive.modules.vb.personalize.service.IVBPersonalizeService
    public void setUserStatusInfo(VBUserStatusInfo userStatusInfo) {
        this.manager.setUserStatusInfo(userStatusInfo);
    }

    @Override // com.tencent.qqlive.modules.vb.personalize.service.IVBPersonalizeService
    @Nullable
    public VBBucketInfo syncGetBucketInfo() {
        // May block the caller on a store read when the value is not in memory yet.
        return this.manager.syncGetBucketInfo();
    }

    @Override // com.tencent.qqlive.modules.vb.personalize.service.IVBPersonalizeService
    @Nullable
    public VBFlagInfo syncGetFlagInfo() {
        return this.manager.syncGetFlagInfo();
    }

    @Override // com.tencent.qqlive.modules.vb.personalize.service.IVBPersonalizeService
    @Nullable
    public List<VBPortraitInfo> syncGetPortraitInfoList() {
        return this.manager.syncGetPortraitInfoList();
    }

    @Override // com.tencent.qqlive.modules.vb.personalize.service.IVBPersonalizeService
    @Nullable
    public VBUserStatusInfo syncGetUserStatusInfo() {
        return this.manager.syncGetUserStatusInfo();
    }

    @Override // com.tencent.qqlive.modules.vb.personalize.service.IVBPersonalizeService
    public boolean unregisterCallback(IVBPersonalizeCallback callback) {
        // True only when this instance had the callback registered.
        return this.manager.unregisterCallback(callback);
    }

    public PersonalizeServiceImpl() {
        this.manager = null;
        // The manager constructor registers four store listeners, so PersonalizeManager.initialize
        // must already have run, as VBPersonalizeFactory.create ensures.
        this.manager = new PersonalizeManager();
    }
}
