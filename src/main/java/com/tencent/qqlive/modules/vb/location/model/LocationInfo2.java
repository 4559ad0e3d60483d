package com.tencent.qqlive.modules.vb.location.model;

/**
 * 地理位置信息。
 */
@SuppressWarnings("unused")
public final class LocationInfo2 {

    /**
     * 定位方式
     */
    private int locationType;
    /**
     * 地区模式
     */
    private int areaMode;

    /**
     * 纬度坐标
     */
    private double latitude;

    /**
     * 经度坐标
     */
    private double longitude;
    /**
     * 地理位置精度
     */
    private double accuracy;

    /**
     * 定位发生的时间戳
     */
    private long timestamp;

    /**
     * 所在省。
     */
    private String province;

    /**
     * 所在地级市。
     */
    private String city;

    /**
     * 所在区县、县级市。
     */
    private String district;

    /**
     * 所在的城市code。
     */
    private String cityCode;

    /**
     * 所在镇。
     */
    private String town;

    /**
     * 所在街道。
     */
    private String street;

    /**
     * 街道附近门牌号。
     */
    private String streetNo;

    /**
     * Only the coordinates have getters. The other fields can be read only through toString.
     */
    @SuppressWarnings("WeakerAccess")
    public double getLatitude() {
        return latitude;
    }

    @SuppressWarnings("WeakerAccess")
    public double getLongitude() {
        return longitude;
    }

    /**
     * accuracy setter
     *
     * @param accuracy location accuracy
     */
    void setAccuracy(double accuracy) {
        // The setters for accuracy, latitude, longitude, location type and timestamp are
        // package-private, so only code in this package, such as LocationInfoBuilder, can set
        // them. The address setters are public.
        this.accuracy = accuracy;
    }

    /**
     * 地区模式。
     *
     * @param areaMode 地区模式。
     */
    public void setAreaMode(int areaMode) {
        this.areaMode = areaMode;
    }

    /**
     * 省市code。
     *
     * @param cityCode 所在地级市code。
     */
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * 城市。
     *
     * @param city 所在地级市。
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * 所在区县、县级市。
     *
     * @param district 所在区县、县级市。
     */
    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * latitude setter
     *
     * @param latitude location latitude, u can get it through {@link LocationInfo2#getLatitude}
     */
    void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * location generate type mark
     *
     * @param locationType location type
     */
    void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    /**
     * longitude setter
     *
     * @param longitude location longitude, u can get it through {@link LocationInfo2#getLongitude}
     */
    void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * 所在省份。
     *
     * @param province 所在省
     */
    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * 所在街道。
     *
     * @param street 所在街道。
     */
    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * 街道附近门牌号。
     *
     * @param streetNo 所在街道门牌号。
     */
    public void setStreetNo(String streetNo) {
        this.streetNo = streetNo;
    }

    /**
     * timestamp setter
     *
     * @param timestamp location timestamp
     */
    void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 所在镇。
     *
     * @param town 所在镇。
     */
    public void setTown(String town) {
        this.town = town;
    }

    @Override
    public String toString() {
        // The labels say "VBLocationInfo" and use m-prefixed names, which differ from the class
        // and field names. Anything that parses this text depends on these labels, not on the
        // field names.
        return "VBLocationInfo{" +
                "mLocationType=" + locationType +
                ", mLongitude=" + longitude +
                ", mLatitude=" + latitude +
                ", mAccuracy=" + accuracy +
                ", mAreaMode=" + areaMode +
                ", mTimestamp=" + timestamp +
                ", mProvince=" + province +
                ", mCity=" + city +
                ", mCityCode=" + cityCode +
                ", mDistrict=" + district +
                ", mTown=" + town +
                ", mStreet=" + street +
                ", mStreetNo=" + streetNo +
                '}';
    }
}
