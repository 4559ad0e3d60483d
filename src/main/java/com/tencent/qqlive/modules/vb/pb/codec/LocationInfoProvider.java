package com.tencent.qqlive.modules.vb.pb.codec;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.location.api.LocationInfo;

/**
 * May return null when no location is available.
 */
public interface LocationInfoProvider {

    @Nullable
    LocationInfo getLocationInfo();
}
