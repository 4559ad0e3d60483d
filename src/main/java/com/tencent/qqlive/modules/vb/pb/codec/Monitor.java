package com.tencent.qqlive.modules.vb.pb.codec;

import com.tencent.qqlive.modules.vb.personalize.export.VBBucketInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBFlagInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBPortraitInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBUserStatusInfo;

import java.util.List;

/**
 * Supplies the personalization fields of the request head (bucket, flags, portraits, user status),
 * set through PbServiceConfig.setMonitor and read by PersonalizeInfoHolder. Each may be null.
 */
public interface Monitor {

    VBUserStatusInfo getUserStatusInfo();

    VBBucketInfo getBucketInfo();

    VBFlagInfo getFlagInfo();

    List<VBPortraitInfo> getPortraitInfoList();
}
