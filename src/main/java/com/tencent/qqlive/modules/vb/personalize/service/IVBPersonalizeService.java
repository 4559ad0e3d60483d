/*
 * Public contract for the four personalization values and their change callbacks.
 * PersonalizeServiceImpl fulfils it through PersonalizeManager. There, get methods return memory
 * and may be null. syncGet methods may block on a store read when memory is empty. set methods
 * update memory and persist in the background, and registerCallback reports false for null or
 * duplicate callbacks.
 */
package com.tencent.qqlive.modules.vb.personalize.service;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.personalize.export.IVBPersonalizeCallback;
import com.tencent.qqlive.modules.vb.personalize.export.VBBucketInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBFlagInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBPortraitInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBUserStatusInfo;

import java.util.List;

public interface IVBPersonalizeService {
    @Nullable
    VBBucketInfo getBucketInfo();

    @Nullable
    VBFlagInfo getFlagInfo();

    @Nullable
    List<VBPortraitInfo> getPortraitInfoList();

    @Nullable
    VBUserStatusInfo getUserStatusInfo();

    boolean registerCallback(IVBPersonalizeCallback iVBPersonalizeCallback);

    void setBucketInfo(VBBucketInfo vBBucketInfo);

    void setFlagInfo(VBFlagInfo vBFlagInfo);

    void setPortraitInfoList(List<VBPortraitInfo> list);

    void setUserStatusInfo(VBUserStatusInfo vBUserStatusInfo);

    @Nullable
    VBBucketInfo syncGetBucketInfo();

    @Nullable
    VBFlagInfo syncGetFlagInfo();

    @Nullable
    List<VBPortraitInfo> syncGetPortraitInfoList();

    @Nullable
    VBUserStatusInfo syncGetUserStatusInfo();

    boolean unregisterCallback(IVBPersonalizeCallback iVBPersonalizeCallback);
}
