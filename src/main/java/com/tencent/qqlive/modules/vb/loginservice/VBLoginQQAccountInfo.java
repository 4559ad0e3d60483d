/*
 * Extends the base account with four QQ values: an auth code, a QQ access token, a QQ open ID and
 * a QQ expire time. It plugs into each base channel. Its parcel fields come after the base ones,
 * its JSON keys are added through onToJSON and onFromJSON, and setData copies them through
 * onSetData when the source is also a QQ account. equals and hashCode extend the base versions
 * with the four QQ fields. The constructors that do not read a parcel leave the login type at 0.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ登录账号信息
 */
class VBLoginQQAccountInfo extends VBLoginAccountInfo implements IVBLoginQQAccountInfo {
    /**
     * Unparcels into the QQ type, so the QQ fields are read after the base ones.
     */
    public static final Parcelable.Creator<VBLoginQQAccountInfo> CREATOR = new Parcelable.Creator<VBLoginQQAccountInfo>() {
        @Override
        public VBLoginQQAccountInfo createFromParcel(Parcel in) {
            return new VBLoginQQAccountInfo(in);
        }

        @Override
        public VBLoginQQAccountInfo[] newArray(int size) {
            return new VBLoginQQAccountInfo[size];
        }
    };
    /**
     * AuthCode
     */
    private String mAuthCode;
    /**
     * QQ accessToken
     */
    private String mQQAccessToken;
    /**
     * QQ Token过期时间
     */
    private long mQQExpireTime;
    /**
     * QQ openid
     */
    private String mQQOpenId;

    /**
     * Must follow super(in) and read in the order writeToParcel appends: auth code, access token,
     * open ID, then expire time. The login type is taken from the parcel rather than set here.
     */
    protected VBLoginQQAccountInfo(Parcel in) {
        super(in);
        mAuthCode = in.readString();
        mQQAccessToken = in.readString();
        mQQOpenId = in.readString();
        mQQExpireTime = in.readLong();
    }

    /**
     * Default constructor.
     */
    public VBLoginQQAccountInfo() {
        setLoginType(0);
    }

    /**
     * Copies the base fields from any account, and the QQ fields only when the source is a QQ
     * account. It then sets login type 0 over the copied value. A null source leaves a blank
     * account.
     */
    public VBLoginQQAccountInfo(VBLoginAccountInfo accountInfo) {
        if (accountInfo == null) return;
        setData(accountInfo);
        setLoginType(0);
    }

    public String getQQAccessToken() {
        return mQQAccessToken;
    }

    public String getQQAuthCode() {
        return mAuthCode;
    }

    public long getQQExpireTime() {
        return mQQExpireTime;
    }

    public String getQQOpenId() {
        return mQQOpenId;
    }

    /**
     * Continues the base hash with the four QQ fields. Null and "" hash alike, matching
     * equalString.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + stringHashCode(mAuthCode);
        result = 31 * result + stringHashCode(mQQOpenId);
        result = 31 * result + stringHashCode(mQQAccessToken);
        result = 31 * result + Long.valueOf(mQQExpireTime).hashCode();
        return result;
    }

    public void setQQAccessToken(String qqAccessToken) {
        this.mQQAccessToken = qqAccessToken;
    }

    public void setQQAuthCode(String code) {
        this.mAuthCode = code;
    }

    public void setQQExpireTime(long qqExpireTime) {
        this.mQQExpireTime = qqExpireTime;
    }

    public void setQQOpenId(String qqOpenId) {
        this.mQQOpenId = qqOpenId;
    }

    public String toString() {
        StringBuilder sBuilder = new StringBuilder(super.toString());
        sBuilder.append("[");
        sBuilder.append("AuthCode:").append(mAuthCode);
        sBuilder.append(" qqopenid:").append(mQQOpenId);
        sBuilder.append(" qqaccesstoken:").append(mQQAccessToken);
        sBuilder.append(" qqexpiretime:").append(mQQExpireTime);
        sBuilder.append("]");
        return sBuilder.toString();
    }

    /**
     * The other object must be a QQ account and equal on the base fields. The QQ strings are then
     * compared with equalString and the expire time exactly.
     */
    public boolean equals(Object rhs) {
        if (rhs == this) {
            return true;
        } else if (!(rhs instanceof VBLoginQQAccountInfo)) {
            return false;
        } else {
            VBLoginQQAccountInfo info = (VBLoginQQAccountInfo) rhs;

            return super.equals(rhs)
                    && equalString(mAuthCode, info.getQQAuthCode())
                    && equalString(mQQOpenId, info.getQQOpenId())
                    && equalString(mQQAccessToken, info.getQQAccessToken())
                    && mQQExpireTime == info.getQQExpireTime();
        }
    }

    /**
     * JSON keys for the QQ fields. They share one object with the base keys, so they must not
     * reuse a base key name.
     */
    private static final String KEY_QQ_ACCESS_TOKEN = "QQAccessToken";
    private static final String KEY_QQ_OPEN_ID = "QQOpenId";
    private static final String KEY_QQ_EXPIRE_TIME = "QQExpireTime";
    private static final String KEY_QQ_AUTH_CODE = "authCode";

    /**
     * Missing QQ string keys become "" rather than null, because optString is called without a
     * fallback; a missing expire time becomes 0.
     */
    @Override
    protected boolean onFromJSON(JSONObject jsonObject) {
        if (jsonObject == null) return false;
        setQQAuthCode(jsonObject.optString(KEY_QQ_AUTH_CODE));
        setQQAccessToken(jsonObject.optString(KEY_QQ_ACCESS_TOKEN));
        setQQOpenId(jsonObject.optString(KEY_QQ_OPEN_ID));
        setQQExpireTime(jsonObject.optLong(KEY_QQ_EXPIRE_TIME));
        return true;
    }

    /**
     * Adds the QQ fields to the object toJSON is building. On JSONException it prints the trace
     * and returns false, which the base toJSON ignores.
     */
    @Override
    protected boolean onToJSON(JSONObject jsonObject) {
        if (jsonObject == null) return false;
        try {
            jsonObject.put(KEY_QQ_AUTH_CODE, getQQAuthCode());
            jsonObject.put(KEY_QQ_ACCESS_TOKEN, getQQAccessToken());
            jsonObject.put(KEY_QQ_OPEN_ID, getQQOpenId());
            jsonObject.put(KEY_QQ_EXPIRE_TIME, getQQExpireTime());
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Copies the QQ fields only from another QQ account; after copying from a plain or WX account
     * they keep their current values.
     */
    @Override
    protected void onSetData(VBLoginAccountInfo accountInfo) {
        if (accountInfo instanceof VBLoginQQAccountInfo) {
            final VBLoginQQAccountInfo qqAccountInfo = (VBLoginQQAccountInfo) accountInfo;
            setQQAccessToken(qqAccountInfo.getQQAccessToken());
            setQQOpenId(qqAccountInfo.getQQOpenId());
            setQQAuthCode(qqAccountInfo.getQQAuthCode());
            setQQExpireTime(qqAccountInfo.getQQExpireTime());
        }
    }

    /**
     * Appends the QQ fields after the base ones, in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mAuthCode);
        dest.writeString(mQQAccessToken);
        dest.writeString(mQQOpenId);
        dest.writeLong(mQQExpireTime);
    }
}
