/*
 * Gives the codec the device's location, which can be null when there is none, as the Nullable
 * mark allows.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.location.model.LocationInfo2;

public interface LocationInfoProvider {

    @Nullable
    LocationInfo2 getLocationInfo();
}
