/*
 * Extends the base account with one WX value, the wx code. The code travels through each base
 * channel: after the base fields in the parcel, under its own JSON key, and through setData when
 * the source is also a WX account. equals and hashCode add it to the base comparison. After base
 * data is loaded, the constructors set login type 1.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WX登录账号信息
 */
class VBLoginWXAccountInfo extends VBLoginAccountInfo implements IVBLoginWXAccountInfo {
    public static final Parcelable.Creator<VBLoginWXAccountInfo> CREATOR = new Parcelable.Creator<VBLoginWXAccountInfo>() {
        @Override
        public VBLoginWXAccountInfo createFromParcel(Parcel in) {
            return new VBLoginWXAccountInfo(in);
        }

        @Override
        public VBLoginWXAccountInfo[] newArray(int size) {
            return new VBLoginWXAccountInfo[size];
        }
    };
    /**
     * wxCode
     */
    private String mWXCode = null;

    /**
     * Reads the base fields, then the wx code, matching writeToParcel. The login type read from
     * the parcel is then replaced with 1.
     */
    protected VBLoginWXAccountInfo(Parcel in) {
        super(in);
        mWXCode = in.readString();

        // 同样强制重设
        setLoginType(1);
    }

    /**
     * Default constructor.
     */
    public VBLoginWXAccountInfo() {
        setLoginType(1);
    }

    /**
     * Copies the base fields and, for a WX source, the wx code, then sets login type 1 in place of
     * the copied type.
     */
    public VBLoginWXAccountInfo(VBLoginAccountInfo accountInfo) {
        if (accountInfo == null) return;
        setData(accountInfo);
        setLoginType(1);
    }

    public String getWXCode() {
        return mWXCode;
    }

    /**
     * Folds the wx code into the base hash with one more multiply by 31. A null code adds 0, the
     * same as "".
     */
    public int hashCode() {
        return super.hashCode() * 31 + stringHashCode(getWXCode());
    }

    public void setWXCode(String code) {
        this.mWXCode = code;
    }

    public String toString() {
        StringBuilder sBuilder = new StringBuilder(super.toString());
        sBuilder.append("[");
        sBuilder.append("wxCode=").append(mWXCode);
        sBuilder.append("]");
        return sBuilder.toString();
    }

    /**
     * The other object must be a WX account, equal on the base fields and with an equal code,
     * where null and "" match.
     */
    public boolean equals(Object rhs) {
        if (rhs == this) {
            return true;
        } else if (!(rhs instanceof VBLoginWXAccountInfo)) {
            return false;
        } else {
            VBLoginWXAccountInfo info = (VBLoginWXAccountInfo) rhs;

            return super.equals(rhs) && equalString(this.mWXCode, info.getWXCode());
        }
    }

    private static final String KEY_WX_CODE = "wxCode";

    /**
     * A missing wxCode key yields "" because optString is called without a fallback.
     */
    public boolean onFromJSON(JSONObject jsonObject) {
        if (jsonObject == null) return false;
        setWXCode(jsonObject.optString(KEY_WX_CODE));
        return true;
    }

    /**
     * Adds the wx code to toJSON's object. On failure it logs and returns false, which toJSON
     * ignores.
     */
    public boolean onToJSON(JSONObject jsonObject) {
        if (jsonObject == null) return false;
        try {
            jsonObject.put(KEY_WX_CODE, getWXCode());
            return true;
        } catch (JSONException e) {
            Logger2.error(TAG, "" + "onToJSON exception:" + e);
        }
        return false;
    }

    /**
     * Copies the code only from another WX account; otherwise the current code stays.
     */
    protected void onSetData(VBLoginAccountInfo accountInfo) {
        if (accountInfo instanceof VBLoginWXAccountInfo) {
            this.setWXCode(((VBLoginWXAccountInfo) accountInfo).getWXCode());
        }
    }

    /**
     * Appends the code after the base fields, where the Parcel constructor expects it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mWXCode);
    }
}
