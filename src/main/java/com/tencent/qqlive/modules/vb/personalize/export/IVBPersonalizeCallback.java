package com.tencent.qqlive.modules.vb.personalize.export;

import java.util.List;

/**
 * Called when a personalize value changes in the store; each gets the new value, which may be
 * null.
 */
public interface IVBPersonalizeCallback {
    void onBucketInfoUpdated(VBBucketInfo bucketInfo);

    void onFlagInfoUpdated(VBFlagInfo flagInfo);

    void onPortraitInfoUpdated(List<VBPortraitInfo> portraitInfoList);

    void onUserStatusInfoUpdated(VBUserStatusInfo userStatusInfo);
}
