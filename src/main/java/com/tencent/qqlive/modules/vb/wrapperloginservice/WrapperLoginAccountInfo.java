/*
 * Holds one account's identity, tokens and session times, and converts it between forms: from JSON
 * through fromJson, to and from a Parcel through writeToParcel and the Parcel constructor, and
 * from another IVBLoginBaseAccountInfo through copyFrom. Subclasses add their own fields through
 * two hooks, parseExtraFields at the end of fromJson and copyExtraFrom at the end of copyFrom, and
 * by appending their fields to the parcel after the base fields. equals and hashCode treat null
 * and empty strings as the same value. isLogin and isExpired derive state from the fields without
 * storing anything.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;

import org.json.JSONObject;

class WrapperLoginAccountInfo implements IVBLoginBaseAccountInfo, Cloneable {
    protected String accessToken;
    protected long accessTokenExpireTime;
    protected String appId;
    protected String headImageUrl;
    protected int loginType;
    protected String nickName;
    protected String openId;
    protected boolean overdue;
    protected String refreshToken;
    /**
     * videoCreateTime and videoExpireTime are added together and compared with
     * System.currentTimeMillis in isExpired, so the expire value acts as a duration in
     * milliseconds counted from the create time.
     */
    protected long videoCreateTime;
    protected long videoExpireTime;
    protected String videoSessionKey;
    protected long videoUserId;

    /**
     * openId starts as an empty string, while the other string fields start as null.
     */
    public WrapperLoginAccountInfo() {
        this.accessTokenExpireTime = 7200000;
        this.overdue = false;
        this.openId = "";
    }

    /**
     * Null and "" count as equal. For example, (null, "") gives true, ("a", "a") gives true and
     * ("a", null) gives false.
     */
    protected static boolean equalsOrBothEmpty(String str, String str2) {
        return str == str2 || (isEmptyString(str) && isEmptyString(str2)) || (str != null && str.equals(str2));
    }

    protected static boolean isEmptyString(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * null hashes to 0, the same value as "".hashCode(), which keeps hashCode consistent with
     * equalsOrBothEmpty.
     */
    protected static int stringHash(String str) {
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Returns false for null or empty input and for unparsable JSON. Otherwise it returns the
     * subclass hook's result.
     */
    public boolean fromJson(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            // The JSON key that fills loginType is "accountType".
            setLoginType(jSONObject.optInt("accountType"));
            // A missing string key becomes null here. The exception is "appid" below, whose
            // optString has no fallback and so yields "".
            setOpenId(jSONObject.optString("openId", null));
            setAccessToken(jSONObject.optString("accessToken", null));
            setRefreshToken(jSONObject.optString("refreshToken", null));
            setNickName(jSONObject.optString("nickName", null));
            setHeadImageUrl(jSONObject.optString("headImgUrl", null));
            setVideoUserId(jSONObject.optLong("videoUserId"));
            setVideoSessionKey(jSONObject.optString("videoSessionKey", null));
            setVideoCreateTime(jSONObject.optLong("videoCreateTime"));
            setVideoExpireTime(jSONObject.optLong("videoExpireTime"));
            // A missing key gives 0, which replaces the constructor's default.
            setAccessTokenExpireTime(jSONObject.optLong("accessTokenExpireTime"));
            setOverdue(jSONObject.optBoolean("overdue"));
            setAppId(jSONObject.optString("appid"));
            return parseExtraFields(jSONObject);
        } catch (Exception e) {
            Logger2.error("VBWrapperLoginAccountInfo", " fromJson exception:" + e);
            return false;
        }
    }

    @Override // java.lang.Object
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof WrapperLoginAccountInfo)) {
            return false;
        }
        WrapperLoginAccountInfo wrapperLoginAccountInfo = (WrapperLoginAccountInfo) obj;
        // Numbers and the overdue flag must match exactly, while each string is compared with
        // equalsOrBothEmpty.
        if (this.loginType == wrapperLoginAccountInfo.loginType && this.videoUserId == wrapperLoginAccountInfo.videoUserId && this.videoCreateTime == wrapperLoginAccountInfo.videoCreateTime && this.videoExpireTime == wrapperLoginAccountInfo.videoExpireTime && this.accessTokenExpireTime == wrapperLoginAccountInfo.accessTokenExpireTime && this.overdue == wrapperLoginAccountInfo.overdue && equalsOrBothEmpty(this.openId, wrapperLoginAccountInfo.openId) && equalsOrBothEmpty(this.accessToken, wrapperLoginAccountInfo.accessToken) && equalsOrBothEmpty(this.refreshToken, wrapperLoginAccountInfo.refreshToken) && equalsOrBothEmpty(this.nickName, wrapperLoginAccountInfo.nickName) && equalsOrBothEmpty(this.headImageUrl, wrapperLoginAccountInfo.headImageUrl) && equalsOrBothEmpty(this.videoSessionKey, wrapperLoginAccountInfo.videoSessionKey) && equalsOrBothEmpty(this.appId, wrapperLoginAccountInfo.appId)) {
            return true;
        }
        return false;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public long getAccessTokenExpireTime() {
        return this.accessTokenExpireTime;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getHeadImageUrl() {
        return this.headImageUrl;
    }

    public int getLoginType() {
        return this.loginType;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getOpenId() {
        return this.openId;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public long getVideoCreateTime() {
        return this.videoCreateTime;
    }

    public long getVideoExpireTime() {
        return this.videoExpireTime;
    }

    public String getVideoSessionKey() {
        return this.videoSessionKey;
    }

    public long getVideoUserId() {
        return this.videoUserId;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Folds the same fields that equals compares, in a fixed order with the multiplier 31.
        // Null and empty strings both contribute 0.
        return ((((((((((((((((((((((((0 + Integer.valueOf(this.loginType).hashCode()) * 31) + stringHash(this.openId)) * 31) + stringHash(this.accessToken)) * 31) + stringHash(this.refreshToken)) * 31) + stringHash(this.nickName)) * 31) + stringHash(this.headImageUrl)) * 31) + Long.valueOf(this.videoUserId).hashCode()) * 31) + stringHash(this.videoSessionKey)) * 31) + Long.valueOf(this.videoCreateTime).hashCode()) * 31) + Long.valueOf(this.videoExpireTime).hashCode()) * 31) + Long.valueOf(this.accessTokenExpireTime).hashCode()) * 31) + Boolean.valueOf(this.overdue).hashCode()) * 31) + stringHash(this.appId);
    }

    public void setAccessToken(String str) {
        this.accessToken = str;
    }

    public void setAccessTokenExpireTime(long j) {
        this.accessTokenExpireTime = j;
    }

    public void setAppId(String str) {
        this.appId = str;
    }

    public void setHeadImageUrl(String str) {
        this.headImageUrl = str;
    }

    public void setLoginType(int i) {
        this.loginType = i;
    }

    public void setNickName(String str) {
        this.nickName = str;
    }

    public void setOpenId(String str) {
        this.openId = str;
    }

    public void setOverdue(boolean z) {
        this.overdue = z;
    }

    public void setRefreshToken(String str) {
        this.refreshToken = str;
    }

    public void setVideoCreateTime(long j) {
        this.videoCreateTime = j;
    }

    public void setVideoExpireTime(long j) {
        this.videoExpireTime = j;
    }

    public void setVideoSessionKey(String str) {
        this.videoSessionKey = str;
    }

    public void setVideoUserId(long j) {
        this.videoUserId = j;
    }

    @Override // java.lang.Object
    public String toString() {
        return "Account [nickName=" + this.nickName + ",headUrl=" + this.headImageUrl + ", UserId=" + this.videoUserId + ", SessionKey=" + this.videoSessionKey + ", CreateTime=" + this.videoCreateTime + ", ExpireTime=" + this.videoExpireTime + ",OpenId=" + this.openId + ",AccessToken=" + this.accessToken + ", AccountType=" + this.loginType + ", refreshToken=" + this.refreshToken + ", AccessTokenExpireTime=" + this.accessTokenExpireTime + ", overdue=" + this.overdue + ", appid=" + this.appId + "]";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.openId);
        parcel.writeString(this.accessToken);
        parcel.writeString(this.refreshToken);
        parcel.writeString(this.nickName);
        parcel.writeString(this.headImageUrl);
        parcel.writeLong(this.videoUserId);
        parcel.writeString(this.videoSessionKey);
        parcel.writeLong(this.videoCreateTime);
        parcel.writeLong(this.videoExpireTime);
        parcel.writeLong(this.accessTokenExpireTime);
        parcel.writeInt(this.loginType);
        // Written as an int, and read back as true only when the value is 1.
        parcel.writeInt(isOverdue() ? 1 : 0);
        parcel.writeString(this.appId);
    }

    /**
     * The defaults set first are overwritten by the values read. The reads must stay in
     * writeToParcel's order.
     */
    protected WrapperLoginAccountInfo(Parcel parcel) {
        this.accessTokenExpireTime = 7200000;
        this.overdue = false;
        this.openId = parcel.readString();
        this.accessToken = parcel.readString();
        this.refreshToken = parcel.readString();
        this.nickName = parcel.readString();
        this.headImageUrl = parcel.readString();
        this.videoUserId = parcel.readLong();
        this.videoSessionKey = parcel.readString();
        this.videoCreateTime = parcel.readLong();
        this.videoExpireTime = parcel.readLong();
        this.accessTokenExpireTime = parcel.readLong();
        this.loginType = parcel.readInt();
        this.overdue = parcel.readInt() == 1;
        this.appId = parcel.readString();
    }

    /**
     * No-op hook for subclasses. copyFrom calls it after the base fields have been copied.
     */
    protected void copyExtraFrom(IVBLoginBaseAccountInfo iVBLoginBaseAccountInfo) {
    }

    /**
     * A null source leaves the object unchanged. Otherwise every base field is overwritten, and
     * then the subclass hook runs.
     */
    public void copyFrom(IVBLoginBaseAccountInfo iVBLoginBaseAccountInfo) {
        if (iVBLoginBaseAccountInfo == null) {
            return;
        }
        this.openId = iVBLoginBaseAccountInfo.getOpenId();
        this.accessToken = iVBLoginBaseAccountInfo.getAccessToken();
        this.refreshToken = iVBLoginBaseAccountInfo.getRefreshToken();
        this.nickName = iVBLoginBaseAccountInfo.getNickName();
        this.headImageUrl = iVBLoginBaseAccountInfo.getHeadImageUrl();
        this.videoUserId = iVBLoginBaseAccountInfo.getVideoUserId();
        this.videoSessionKey = iVBLoginBaseAccountInfo.getVideoSessionKey();
        this.videoCreateTime = iVBLoginBaseAccountInfo.getVideoCreateTime();
        this.videoExpireTime = iVBLoginBaseAccountInfo.getVideoExpireTime();
        this.accessTokenExpireTime = iVBLoginBaseAccountInfo.getAccessTokenExpireTime();
        this.loginType = iVBLoginBaseAccountInfo.getLoginType();
        this.overdue = iVBLoginBaseAccountInfo.isOverdue();
        this.appId = iVBLoginBaseAccountInfo.getAppId();
        copyExtraFrom(iVBLoginBaseAccountInfo);
    }

    /**
     * Returns not expired only when both times are positive and their sum lies in the future. For
     * example, create 1000 with expire 500 is not expired at now 1400 but is expired at now 1600,
     * and a zero value in either field always counts as expired.
     */
    public boolean isExpired() {
        long j = this.videoCreateTime;
        if (j > 0) {
            long j2 = this.videoExpireTime;
            if (j2 > 0 && j + j2 > System.currentTimeMillis()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Logged in means openId, accessToken and videoSessionKey are all non-empty and videoUserId is
     * non-zero.
     */
    public boolean isLogin() {
        return (TextUtils.isEmpty(this.openId) || TextUtils.isEmpty(this.accessToken) || this.videoUserId == 0 || TextUtils.isEmpty(this.videoSessionKey)) ? false : true;
    }

    public boolean isOverdue() {
        return this.overdue;
    }

    /**
     * Default hook with no extra fields, so it always returns true.
     */
    protected boolean parseExtraFields(JSONObject jSONObject) {
        return true;
    }

    /**
     * Rebuilds the base type through the Parcel constructor.
     */
    public static final Parcelable.Creator<WrapperLoginAccountInfo> CREATOR = new Parcelable.Creator<WrapperLoginAccountInfo>() {
        @Override // android.os.Parcelable.Creator
        public WrapperLoginAccountInfo createFromParcel(Parcel parcel) {
            return new WrapperLoginAccountInfo(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public WrapperLoginAccountInfo[] newArray(int i) {
            return new WrapperLoginAccountInfo[i];
        }
    };
}
