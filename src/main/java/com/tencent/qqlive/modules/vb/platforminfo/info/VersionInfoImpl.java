/*
 * Serves app version, platform and channel values from PlatformInfoStorage. Each getter reads a
 * fixed key with a default, and each store method writes the value back with the sync flag set.
 * The constructor registers an observer on the channel id key. When storage reports a new Integer
 * value there, it is passed to every SizeTypeCallback in the observer set. getPlatformVersion is
 * the only getter computed on the spot instead of read from storage.
 */
package com.tencent.qqlive.modules.vb.platforminfo.info;

import android.os.Build;

import com.tencent.qmethod.protection.c.d_2;
import com.tencent.qqlive.modules.vb.platforminfo.api.SizeTypeCallback;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

class VersionInfoImpl implements ChannelInfo {
    /**
     * Backed by a WeakHashMap, so a callback stays in the set only while something else holds it
     * strongly; the synchronized map guards adds and removes.
     */
    private final Set<SizeTypeCallback> observers = Collections.newSetFromMap(Collections.synchronizedMap(new WeakHashMap<>()));

    private ValueObserver channelIdKey = new ValueObserver("vb_platformInfo_channel_id") {
        @Override
        public void onValueChanged() {
            // Null or non-Integer values are dropped, so only int channel ids reach the callbacks.
            if (value == null) {
                return;
            }
            if (!(value instanceof Integer)) {
                return;
            }
            int newChannelId = (int) value;
            notifyChannelIdChanged(newChannelId);
        }
    };

    public VersionInfoImpl() {
        registerChannelIdListener();
    }

    private void notifyChannelIdChanged(int channelId) {
        for (SizeTypeCallback observer : observers) {
            observer.onSizeTypeChanged(channelId);
        }
    }

    private void registerChannelIdListener() {
        PlatformInfoStorage.registerObserver(channelIdKey);
    }

    @Override
    public int getChannelId() {
        // Returns -1 when no channel id has been stored; the other int getters default to 0 and
        // the version name to an empty string.
        return PlatformInfoStorage.readInt("vb_platformInfo_channel_id", -1);
    }

    @Override
    public String getVersionName() {
        return PlatformInfoStorage.readString("vb_platformInfo_version_name", "");
    }

    @Override
    public String getPlatformVersion() {
        // Joins three comma-separated parts: the result of d_2.e(), the SDK level (the SDK_INT
        // number from API 15 on, otherwise the SDK string), and the release name. For SDK_INT 30
        // and release "11", the tail is ",30,11".
        return d_2.e() + "," + (android.os.Build.VERSION.SDK_INT >= 15 ? android.os.Build.VERSION.SDK_INT : android.os.Build.VERSION.SDK) + "," + android.os.Build.VERSION.RELEASE;
    }

    @Override
    public int getPlatformId() {
        return PlatformInfoStorage.readInt("vb_platformInfo_platform_id", 0);
    }

    @Override
    public int getVersionCode() {
        return PlatformInfoStorage.readInt("vb_platformInfo_version_code", 0);
    }

    @Override
    public void storeVersionCode(int versionCode) {
        PlatformInfoStorage.writeInt("vb_platformInfo_version_code", versionCode, true);
    }

    @Override
    public void storeAppId(int appId) {
        PlatformInfoStorage.writeInt("vb_platformInfo_app_id", appId, true);
    }

    @Override
    public int getAppId() {
        return PlatformInfoStorage.readInt("vb_platformInfo_app_id", 0);
    }

    @Override
    public void storePlatformId(int platformId) {
        PlatformInfoStorage.writeInt("vb_platformInfo_platform_id", platformId, true);
    }

    @Override
    public void storeVersionName(String versionName) {
        PlatformInfoStorage.writeString("vb_platformInfo_version_name", versionName, true);
    }

    @Override
    public void storeChannelId(int channelId) {
        // This method does not call the callbacks itself; they are notified only through the
        // channelIdKey observer.
        PlatformInfoStorage.writeInt("vb_platformInfo_channel_id", channelId, true);
        PlatformInfoLogger.logInfo("PlatformInfo_VersionInfo:", "storeChannelId() new channelId is " + channelId);
    }

    @Override
    public String toString() {
        // Each label follows the key the getter reads. For example, VersionCode comes from
        // getVersionCode, which reads vb_platformInfo_version_code.
        return "VersionCode=" + getVersionCode() + "\n"
                + " VersionName=" + getVersionName() + "\n"
                + " PlatformVersion=" + getPlatformVersion() + "\n"
                + " AppId=" + getAppId() + "\n"
                + " PlatformId=" + getPlatformId() + "\n"
                + " ChannelId=" + getChannelId();
    }
}
