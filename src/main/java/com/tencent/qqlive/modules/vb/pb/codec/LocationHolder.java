/*
 * Keeps the location provider set during initialization and serves location info from it,
 * returning a fresh default LocationInfo2 when no provider has been set.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.location.model.LocationInfo2;

class LocationHolder {

    private static LocationInfoProvider locationProvider;

    static void setLocationProvider(LocationInfoProvider locationInfoProvider) {
        locationProvider = locationInfoProvider;
    }

    @Nullable
    static LocationInfo2 getLocationInfo() {
        if (locationProvider == null) {
            return new LocationInfo2();
        }
        return locationProvider.getLocationInfo();
    }

}
