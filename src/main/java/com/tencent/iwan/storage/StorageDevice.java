/*
 * A Parcelable record of one storage volume. Fields are filled only by the Parcel constructor; the
 * no-argument constructor leaves the defaults. CREATOR rebuilds instances from a Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order and types, or every
 * later read shifts. Available space is not stored: it is queried from StorageUtils on each call,
 * so toString runs that query too.
 */
package com.tencent.iwan.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.iwan.basicapi.device.StorageUtils;

/**
 * 存储设备信息
 */
public class StorageDevice implements Parcelable
{
    // guid
    private String guid;
    // 是否可移除
    private boolean removable;
    // 存储设备类型
    private int kind;
    // 路径
    private String path;
    // 总容量
    private long totalSize;
    // 视频存放路径
    private String videoPath;
    // 是否有写入权限
    private boolean hasWritePermission;

    /**
     * Android finds this field by name when unparceling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<StorageDevice> CREATOR = new Creator<StorageDevice>()
    {
        @Override
        public StorageDevice createFromParcel(Parcel in)
        {
            return new StorageDevice(in);
        }

        @Override
        public StorageDevice[] newArray(int size)
        {
            return new StorageDevice[size];
        }
    };

    public long getAvailableStorageSize()
    {
        // A fresh query on each call, so repeated calls can differ as space changes. path is
        // passed as-is, even if null.
        return StorageUtils.getAvailableSpace(path);
    }

    public String getKind()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(removable ? "SD卡" : "手机存储");
        // Example: removable false with kind 1 gives "手机存储"; removable true with kind 2 gives
        // "SD卡2".
        sb.append(kind == 1 ? "" : String.valueOf(kind));
        return sb.toString();
    }

    @Override
    public String toString()
    {
        String info = "";
        info += "guid = " + guid;
        info += " & removable = " + removable;
        info += " & kind = " + getKind();
        info += " & path = " + path;
        info += " & totalSize = " + totalSize;
        info += " & videoPath = " + videoPath;
        info += " & availableStorageSize = " + getAvailableStorageSize();
        info += " & hasWritePermission = " + hasWritePermission;
        return info;
    }

    @Override
    public int describeContents()
    {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(guid);
        // writeValue boxes the boolean with a type tag. The Parcel constructor reads it back with
        // readValue and a Boolean cast, so both sides must change together.
        dest.writeValue(removable);
        dest.writeInt(kind);
        dest.writeString(path);
        dest.writeLong(totalSize);
        dest.writeString(videoPath);
        dest.writeValue(hasWritePermission);
    }

    public StorageDevice(Parcel in)
    {
        StorageDevice storageInfo = this;
        storageInfo.guid = in.readString();
        storageInfo.removable = (Boolean) in.readValue(null);
        storageInfo.kind = in.readInt();
        storageInfo.path = in.readString();
        storageInfo.totalSize = in.readLong();
        storageInfo.videoPath = in.readString();
        storageInfo.hasWritePermission = (Boolean) in.readValue(null);
    }

    public StorageDevice()
    {
    }

}
