package com.tencent.qqlive.modules.vb.location.model;

/**
 * LocationInfo2的构建类，将LocationInfo的所有field builder化。
 */
@SuppressWarnings("WeakerAccess")
public class LocationInfoBuilder {

    /**
     * Any field not set through a with* method keeps its Java default: 0 for numbers and null for
     * strings. build() passes these defaults through unchanged.
     */
    private int locationType;

    private int areaMode;

    private double longitude;

    private double latitude;

    private double accuracy;

    private long timestamp;

    private String province;

    private String city;

    private String cityCode;

    private String district;

    private String town;

    private String street;

    private String streetNo;

    /**
     * 构建LocationInfo2。
     * @return 用于保存客户端选址相关信息的类。
     */
    public LocationInfo2 build() {
        // Each call returns a new LocationInfo2, so the builder can be reused. Changing the
        // builder later does not affect objects that were already built. Strings are shared by
        // reference.
        LocationInfo2 info = new LocationInfo2();
        // All thirteen fields are copied here. A new field needs a with* method and a line in this
        // list, or it will silently keep its default.
        info.setAccuracy(accuracy);
        info.setLatitude(latitude);
        info.setLocationType(locationType);
        info.setLongitude(longitude);
        info.setAreaMode(areaMode);
        info.setTimestamp(timestamp);
        info.setProvince(province);
        info.setCity(city);
        info.setCityCode(cityCode);
        info.setDistrict(district);
        info.setStreet(street);
        info.setTown(town);
        info.setStreetNo(streetNo);
        return info;
    }


    /**
     * location accuracy setter
     *
     * @param accuracy location accuracy
     * @return LocationInfoBuilder itself
     */
    public LocationInfoBuilder withAccuracy(double accuracy) {
        this.accuracy = accuracy;
        return this;
    }

    /**
     * 地区模式。
     *
     * @param areaInCN 地区模式。
     * @return LocationInfoBuilder itself
     */
    public LocationInfoBuilder withAreaMode(int areaInCN) {
        // The value is stored unchanged as areaMode. No check limits it to particular values.
        this.areaMode = areaInCN;
        return this;
    }

    /**
     * city setter
     *
     * @param city 城市。
     * @return LocationInfoBuilder itself
     */
    public LocationInfoBuilder withCity(String city) {
        this.city = city;
        return this;
    }

    /**
     * city code setter
     *
     * @param cityCode city code
     * @return LocationInfoBuilder itself
     */
    public LocationInfoBuilder withCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    /**
     * 所在区县。
     *
     * @param district 所在区县。
     * @return LocationInfoBuilder itself
     */
    public LocationInfoBuilder withDistrict(String district) {
        this.district = district;
        return this;
    }

    /**
     * latitude setter
     *
     * @param latitude location latitude, u can get it through {@link LocationInfo2#getLatitude}
     * @return LocationInfoBuilder itself
     */
    public LocationInfoBuilder withLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    /**
     * location generate type setter
     *
     * @param locationType location type
     * @return LocationInfoBuilder itself
     */
    public LocationInfoBuilder withLocationType(int locationType) {
        this.locationType = locationType;
        return this;
    }

    /**
     * longitude setter
     *
     * @param longitude location longitude, u can get it through {@link LocationInfo2#getLongitude}
     * @return LocationInfoBuilder itself
     */
    public LocationInfoBuilder withLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    /**
     * province setter
     *
     * @param province 所在省。
     * @return LocationInfoBuilder itself
     */
    public LocationInfoBuilder withProvince(String province) {
        this.province = province;
        return this;
    }

    /**
     * 所在街道。
     *
     * @param street 街道名称。
     * @return LocationInfoBuilder itself
     */
    public LocationInfoBuilder withStreet(String street) {
        this.street = street;
        return this;
    }

    /**
     * 街道附近门牌号。
     *
     * @param streetNo 所在街道门牌号。
     * @return LocationInfoBuilder itself
     */
    public LocationInfoBuilder withStreetNo(String streetNo) {
        this.streetNo = streetNo;
        return this;
    }

    /**
     * timestamp setter
     *
     * @param timestamp location timestamp
     * @return LocationInfoBuilder itself
     */
    public LocationInfoBuilder withTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    /**
     * 所在镇。
     *
     * @param town 所在镇。
     * @return LocationInfoBuilder itself
     */
    public LocationInfoBuilder withTown(String town) {
        this.town = town;
        return this;
    }
}
