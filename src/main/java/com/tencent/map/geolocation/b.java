package com.tencent.map.geolocation;

/**
 * Receives the fixes of a location request; error 0 means the fix is valid.
 */
public abstract interface b
{
  void onLocationChanged(a location, int error, String reason);
}
