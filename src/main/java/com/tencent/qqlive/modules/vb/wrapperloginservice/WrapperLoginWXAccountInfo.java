/*
 * Extends the base account info with a single wxCode string and fixes login type 1. equals,
 * hashCode, the parcel (where it follows the base fields), copyExtraFrom and parseExtraFields each
 * handle that one extra field.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginWXAccountInfo;

import org.json.JSONObject;

class WrapperLoginWXAccountInfo extends WrapperLoginAccountInfo implements IVBLoginWXAccountInfo {
    private String wxCode;

    public WrapperLoginWXAccountInfo() {
        this.wxCode = null;
        setLoginType(1);
    }

    @Override // com.tencent.qqlive.modules.vb.wrapperloginservice.WrapperLoginAccountInfo
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof WrapperLoginWXAccountInfo)) {
            return false;
        }
        // Requires the base fields to match, and then treats a null and an empty wxCode as equal.
        if (!super.equals(obj) || !equalsOrBothEmpty(this.wxCode, ((WrapperLoginWXAccountInfo) obj).getWXCode())) {
            z = false;
        }
        return z;
    }

    @Override // com.tencent.qqlive.modules.vb.loginservice.IVBLoginWXAccountInfo
    public String getWXCode() {
        return this.wxCode;
    }

    @Override // com.tencent.qqlive.modules.vb.wrapperloginservice.WrapperLoginAccountInfo
    public int hashCode() {
        // getWXCode returns the field itself, so this hash covers the same value that equals
        // compares.
        return (super.hashCode() * 31) + stringHash(getWXCode());
    }

    @Override // com.tencent.qqlive.modules.vb.wrapperloginservice.WrapperLoginAccountInfo
    public String toString() {
        return super.toString() + "[wxCode=" + this.wxCode + "]";
    }

    @Override // android.os.Parcelable, com.tencent.qqlive.modules.vb.wrapperloginservice.WrapperLoginAccountInfo
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // Written after the base fields, which is where the Parcel constructor reads it.
        parcel.writeString(this.wxCode);
    }

    protected WrapperLoginWXAccountInfo(Parcel parcel) {
        super(parcel);
        this.wxCode = null;
        this.wxCode = parcel.readString();
        // Forces type 1 after reading, overriding whatever loginType the parcel carried.
        setLoginType(1);
    }

    public static final Parcelable.Creator<WrapperLoginWXAccountInfo> CREATOR = new Parcelable.Creator<WrapperLoginWXAccountInfo>() {
        @Override // android.os.Parcelable.Creator
        public WrapperLoginWXAccountInfo createFromParcel(Parcel parcel) {
            return new WrapperLoginWXAccountInfo(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public WrapperLoginWXAccountInfo[] newArray(int i) {
            return new WrapperLoginWXAccountInfo[i];
        }
    };

    public void setWXCode(String str) {
        this.wxCode = str;
    }

    /**
     * With a null source only wxCode is cleared, and loginType stays at the int default 0.
     */
    public WrapperLoginWXAccountInfo(IVBLoginBaseAccountInfo iVBLoginBaseAccountInfo) {
        this.wxCode = null;
        if (iVBLoginBaseAccountInfo != null) {
            copyFrom(iVBLoginBaseAccountInfo);
            // copyFrom copied the source's loginType, so this puts 1 back.
            setLoginType(1);
        }
    }

    @Override // com.tencent.qqlive.modules.vb.wrapperloginservice.WrapperLoginAccountInfo
    protected void copyExtraFrom(IVBLoginBaseAccountInfo iVBLoginBaseAccountInfo) {
        // wxCode is copied only from an IVBLoginWXAccountInfo source, and otherwise it stays null.
        if (iVBLoginBaseAccountInfo instanceof IVBLoginWXAccountInfo) {
            setWXCode(((IVBLoginWXAccountInfo) iVBLoginBaseAccountInfo).getWXCode());
        }
    }

    @Override // com.tencent.qqlive.modules.vb.wrapperloginservice.WrapperLoginAccountInfo
    public boolean parseExtraFields(JSONObject jSONObject) {
        if (jSONObject == null) {
            return false;
        }
        // A missing key yields "" rather than null.
        setWXCode(jSONObject.optString("wxCode"));
        return true;
    }
}
