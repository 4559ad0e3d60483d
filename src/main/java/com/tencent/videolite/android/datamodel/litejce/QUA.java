/*
 * JCE struct of client fields at tags 0 to 18, written and read in ascending tag order. readFrom
 * fills every field from its tag as optional, and decodes the two nested structs against static
 * template instances. writeTo always writes the int fields, and writes strings and structs only
 * when they are non-null. After readFrom an absent string or struct is null rather than its
 * initial value, and writeTo then leaves it out.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Client description sent in every RequestHead: app version, screen, platform, network, channel
 * and device ids, location. Every field is optional on read.
 */
public final class QUA extends JceStruct {
    /**
     * Static templates passed to the reader for tags 12 and 17; they are shared by all instances
     * and used only in readFrom.
     */
    static ExtentData  cacheExtentData  = new ExtentData();
    static Coordinates cacheCoordinates = new Coordinates();

    public String      platformVersion = "";
    public int         screenWidth     = 0;
    public int         screenHeight    = 0;
    public String      versionCode     = "";
    public String      versionName     = "";
    public int         platform        = 0;
    public int         markerId        = 0;
    public int         networkMode     = 0;
    public String      imei            = "";
    public String      imsi            = "";
    public String      channelId       = "";
    public String      omgId           = "";
    public ExtentData  extentData      = null;
    public String      deviceId        = "";
    public String      deviceModel     = "";
    public int         deviceType      = 0;
    public String      mac             = "";
    public Coordinates coordinates     = null;
    public int         areaMode        = 0;

    public QUA() {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // Each int read is given the field's current value, which the reader returns when the tag
        // is absent, so an int keeps 0 unless its tag is present. The string reads get no default
        // and give null for a missing tag.
        this.platformVersion = inputStream.readString(0, false);
        this.screenWidth = inputStream.read(this.screenWidth, 1, false);
        this.screenHeight = inputStream.read(this.screenHeight, 2, false);
        this.versionCode = inputStream.readString(3, false);
        this.versionName = inputStream.readString(4, false);
        this.platform = inputStream.read(this.platform, 5, false);
        this.markerId = inputStream.read(this.markerId, 6, false);
        this.networkMode = inputStream.read(this.networkMode, 7, false);
        this.imei = inputStream.readString(8, false);
        this.imsi = inputStream.readString(9, false);
        this.channelId = inputStream.readString(10, false);
        this.omgId = inputStream.readString(11, false);
        // A cast is needed because the struct read returns the base JceStruct type; the field is
        // null when tag 12 is missing.
        this.extentData = (ExtentData) inputStream.read(cacheExtentData, 12, false);
        this.deviceId = inputStream.readString(13, false);
        this.deviceModel = inputStream.readString(14, false);
        this.deviceType = inputStream.read(this.deviceType, 15, false);
        this.mac = inputStream.readString(16, false);
        this.coordinates = (Coordinates) inputStream.read(cacheCoordinates, 17, false);
        this.areaMode = inputStream.read(this.areaMode, 18, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        // Null strings and structs are left out; the optional reads give null back for them.
        if (this.platformVersion != null) {
            outputStream.write(this.platformVersion, 0);
        }
        // Ints have no null case, so they are always written, 0 included.
        outputStream.write(this.screenWidth, 1);
        outputStream.write(this.screenHeight, 2);
        if (this.versionCode != null) {
            outputStream.write(this.versionCode, 3);
        }
        if (this.versionName != null) {
            outputStream.write(this.versionName, 4);
        }
        outputStream.write(this.platform, 5);
        outputStream.write(this.markerId, 6);
        outputStream.write(this.networkMode, 7);
        if (this.imei != null) {
            outputStream.write(this.imei, 8);
        }
        if (this.imsi != null) {
            outputStream.write(this.imsi, 9);
        }
        if (this.channelId != null) {
            outputStream.write(this.channelId, 10);
        }
        if (this.omgId != null) {
            outputStream.write(this.omgId, 11);
        }
        if (this.extentData != null) {
            outputStream.write(this.extentData, 12);
        }
        if (this.deviceId != null) {
            outputStream.write(this.deviceId, 13);
        }
        if (this.deviceModel != null) {
            outputStream.write(this.deviceModel, 14);
        }
        outputStream.write(this.deviceType, 15);
        if (this.mac != null) {
            outputStream.write(this.mac, 16);
        }
        if (this.coordinates != null) {
            outputStream.write(this.coordinates, 17);
        }
        outputStream.write(this.areaMode, 18);
    }
}
