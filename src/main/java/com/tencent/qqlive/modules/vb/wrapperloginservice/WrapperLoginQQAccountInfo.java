/*
 * Extends the base account info with four more fields: qqAuthCode, qqAccessToken, qqOpenId and
 * qqExpireTime. Each conversion path of the base class is extended in step. equals and hashCode
 * add the four fields, and the parcel carries them after the base fields. copyExtraFrom takes them
 * only from an IVBLoginQQAccountInfo source, and parseExtraFields reads them from JSON. Instances
 * created by the constructors get login type 0, except through the Parcel constructor.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginQQAccountInfo;

import org.json.JSONObject;

class WrapperLoginQQAccountInfo extends WrapperLoginAccountInfo implements IVBLoginQQAccountInfo {
    private String qqAccessToken;
    private String qqAuthCode;
    private long qqExpireTime;
    private String qqOpenId;

    public WrapperLoginQQAccountInfo() {
        // Login type 0 marks this subclass, while WrapperLoginWXAccountInfo uses 1.
        setLoginType(0);
    }

    @Override // com.tencent.qqlive.modules.vb.wrapperloginservice.WrapperLoginAccountInfo
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof WrapperLoginQQAccountInfo)) {
            return false;
        }
        WrapperLoginQQAccountInfo wrapperLoginQQAccountInfo = (WrapperLoginQQAccountInfo) obj;
        // Requires the base fields to match, then compares the three strings with null equal to ""
        // and the expire time exactly.
        if (!super.equals(obj) || !equalsOrBothEmpty(this.qqAuthCode, wrapperLoginQQAccountInfo.getQQAuthCode()) || !equalsOrBothEmpty(this.qqOpenId, wrapperLoginQQAccountInfo.getQQOpenId()) || !equalsOrBothEmpty(this.qqAccessToken, wrapperLoginQQAccountInfo.getQQAccessToken()) || this.qqExpireTime != wrapperLoginQQAccountInfo.getQQExpireTime()) {
            z = false;
        }
        return z;
    }

    @Override // com.tencent.qqlive.modules.vb.loginservice.IVBLoginQQAccountInfo
    public String getQQAccessToken() {
        return this.qqAccessToken;
    }

    @Override // com.tencent.qqlive.modules.vb.loginservice.IVBLoginQQAccountInfo
    public String getQQAuthCode() {
        return this.qqAuthCode;
    }

    @Override // com.tencent.qqlive.modules.vb.loginservice.IVBLoginQQAccountInfo
    public long getQQExpireTime() {
        return this.qqExpireTime;
    }

    @Override // com.tencent.qqlive.modules.vb.loginservice.IVBLoginQQAccountInfo
    public String getQQOpenId() {
        return this.qqOpenId;
    }

    @Override // com.tencent.qqlive.modules.vb.wrapperloginservice.WrapperLoginAccountInfo
    public int hashCode() {
        // Extends the base hash with the same four fields that equals adds, so equal objects keep
        // equal hashes.
        return (((((((super.hashCode() * 31) + stringHash(this.qqAuthCode)) * 31) + stringHash(this.qqOpenId)) * 31) + stringHash(this.qqAccessToken)) * 31) + Long.valueOf(this.qqExpireTime).hashCode();
    }

    @Override // com.tencent.qqlive.modules.vb.wrapperloginservice.WrapperLoginAccountInfo
    public String toString() {
        return super.toString() + "[AuthCode:" + this.qqAuthCode + " qqopenid:" + this.qqOpenId + " qqaccesstoken:" + this.qqAccessToken + " qqexpiretime:" + this.qqExpireTime + "]";
    }

    @Override // android.os.Parcelable, com.tencent.qqlive.modules.vb.wrapperloginservice.WrapperLoginAccountInfo
    public void writeToParcel(Parcel parcel, int i) {
        // The four extra fields follow the base fields, in the same order the Parcel constructor
        // reads them.
        super.writeToParcel(parcel, i);
        parcel.writeString(this.qqAuthCode);
        parcel.writeString(this.qqAccessToken);
        parcel.writeString(this.qqOpenId);
        parcel.writeLong(this.qqExpireTime);
    }

    /**
     * loginType comes from the parcel here and is not forced back to 0.
     */
    protected WrapperLoginQQAccountInfo(Parcel parcel) {
        super(parcel);
        this.qqAuthCode = parcel.readString();
        this.qqAccessToken = parcel.readString();
        this.qqOpenId = parcel.readString();
        this.qqExpireTime = parcel.readLong();
    }

    public static final Parcelable.Creator<WrapperLoginQQAccountInfo> CREATOR = new Parcelable.Creator<WrapperLoginQQAccountInfo>() {
        @Override // android.os.Parcelable.Creator
        public WrapperLoginQQAccountInfo createFromParcel(Parcel parcel) {
            return new WrapperLoginQQAccountInfo(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public WrapperLoginQQAccountInfo[] newArray(int i) {
            return new WrapperLoginQQAccountInfo[i];
        }
    };

    public void setQQAccessToken(String str) {
        this.qqAccessToken = str;
    }

    public void setQQAuthCode(String str) {
        this.qqAuthCode = str;
    }

    public void setQQExpireTime(long j) {
        this.qqExpireTime = j;
    }

    public void setQQOpenId(String str) {
        this.qqOpenId = str;
    }

    /**
     * With a null source only the defaults apply, and loginType is 0 as the int default.
     */
    public WrapperLoginQQAccountInfo(IVBLoginBaseAccountInfo iVBLoginBaseAccountInfo) {
        if (iVBLoginBaseAccountInfo != null) {
            copyFrom(iVBLoginBaseAccountInfo);
            // copyFrom copied the source's loginType, so this puts 0 back.
            setLoginType(0);
        }
    }

    @Override // com.tencent.qqlive.modules.vb.wrapperloginservice.WrapperLoginAccountInfo
    protected void copyExtraFrom(IVBLoginBaseAccountInfo iVBLoginBaseAccountInfo) {
        // A source of another kind leaves the four extra fields unset.
        if (iVBLoginBaseAccountInfo instanceof IVBLoginQQAccountInfo) {
            IVBLoginQQAccountInfo iVBLoginQQAccountInfo = (IVBLoginQQAccountInfo) iVBLoginBaseAccountInfo;
            setQQAccessToken(iVBLoginQQAccountInfo.getQQAccessToken());
            setQQOpenId(iVBLoginQQAccountInfo.getQQOpenId());
            setQQAuthCode(iVBLoginQQAccountInfo.getQQAuthCode());
            setQQExpireTime(iVBLoginQQAccountInfo.getQQExpireTime());
        }
    }

    @Override // com.tencent.qqlive.modules.vb.wrapperloginservice.WrapperLoginAccountInfo
    protected boolean parseExtraFields(JSONObject jSONObject) {
        if (jSONObject == null) {
            return false;
        }
        // Missing string keys yield "" and a missing expire time yields 0.
        setQQAuthCode(jSONObject.optString("authCode"));
        setQQAccessToken(jSONObject.optString("QQAccessToken"));
        setQQOpenId(jSONObject.optString("QQOpenId"));
        setQQExpireTime(jSONObject.optLong("QQExpireTime"));
        return true;
    }
}
