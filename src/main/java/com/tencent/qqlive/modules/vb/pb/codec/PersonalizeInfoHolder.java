/*
 * Holds one static Monitor and reads personalization data (buckets, flags, portraits, user status)
 * from it. Until a monitor is set, each getter returns a new empty default object instead of null.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

import com.tencent.qqlive.modules.vb.personalize.export.VBBucketInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBFlagInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBPortraitInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBUserStatusInfo;

import java.util.ArrayList;
import java.util.List;

class PersonalizeInfoHolder {

    private static Monitor monitor = null;

    static VBBucketInfo getBucketInfo() {
        // Reading the field once into a local means that a setMonitor call between the null check
        // and the use cannot change which monitor is called.
        Monitor current = monitor;
        return current == null ? new VBBucketInfo() : current.getBucketInfo();
    }

    static VBFlagInfo getFlagInfo() {
        Monitor current = monitor;
        return current == null ? new VBFlagInfo() : current.getFlagInfo();
    }

    static List<VBPortraitInfo> getPortraitInfoList() {
        Monitor current = monitor;
        return current == null ? new ArrayList<>() : current.getPortraitInfoList();
    }

    static VBUserStatusInfo getUserStatusInfo() {
        Monitor current = monitor;
        return current == null ? new VBUserStatusInfo() : current.getUserStatusInfo();
    }

    static void setMonitor(Monitor monitor2) {
        monitor = monitor2;
    }
}
