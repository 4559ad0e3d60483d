package com.tencent.map.geolocation;

/**
 * A location fix as the SDK hands it to its listener: the position, its accuracy in metres, the
 * time of the fix and the administrative area of the position.
 */
public abstract interface a
{
  double getLatitude();

  double getLongitude();

  float getAccuracy();

  long getTime();

  String getProvince();

  String getCity();

  String getCityCode();

  String getDistrict();

  String getTown();

  String getStreet();

  String getStreetNo();
}
