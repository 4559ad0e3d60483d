/*
 * Carries one KV write between processes as a Parcelable: the file and key, the value's type and
 * class name, the writing process and a time. writeToParcel and the Parcel constructor must handle
 * the six fields in the same order and with the same types, or every later field is read shifted.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 跨进程广播的一次KV写入
 */
public class KVBroadCastData implements Parcelable {
	public String fileName;
	public String key;
	public String valueType;
	public String valueObjectClassName;
	public String callerProcessName;
	public long createTime;

	KVBroadCastData(String fileName, String key, String valueType, String valueObjectClassName,
					String callerProcessName, long createTime) {
		this.fileName = fileName;
		this.key = key;
		this.valueType = valueType;
		this.valueObjectClassName = valueObjectClassName;
		this.callerProcessName = callerProcessName;
		this.createTime = createTime;
	}

	/**
	 * Used only by CREATOR; a String written as null by writeString is read back as null.
	 */
	private KVBroadCastData(Parcel in) {
		fileName = in.readString();
		key = in.readString();
		valueType = in.readString();
		valueObjectClassName = in.readString();
		callerProcessName = in.readString();
		createTime = in.readLong();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(fileName);
		dest.writeString(key);
		dest.writeString(valueType);
		dest.writeString(valueObjectClassName);
		dest.writeString(callerProcessName);
		dest.writeLong(createTime);
	}

	/**
	 * Returns 0 because the object holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<KVBroadCastData> CREATOR = new Creator<KVBroadCastData>() {
		@Override
		public KVBroadCastData createFromParcel(Parcel in) {
			return new KVBroadCastData(in);
		}

		@Override
		public KVBroadCastData[] newArray(int size) {
			return new KVBroadCastData[size];
		}
	};
}
