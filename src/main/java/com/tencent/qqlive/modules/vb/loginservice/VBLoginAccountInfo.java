/*
 * Holds one account's credentials and profile: open ID, access and refresh tokens, nickname,
 * avatar URL, a video-side user ID, session key, creation time and lifetime, plus login type, app
 * ID and an overdue flag. The same field set moves through three channels that must stay in step.
 * A Parcel carries it through writeToParcel and the Parcel constructor in one fixed order, a JSON
 * string carries it through toJSON and fromJSON under the KEY_ constants, and setData copies it in
 * place. Subclasses extend each channel through the onToJSON, onFromJSON and onSetData hooks and
 * by appending their own fields after the base ones in the parcel. equals and hashCode cover the
 * same thirteen fields and treat null and empty strings alike.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 普通登录账号信息
 */
class VBLoginAccountInfo implements IVBLoginBaseAccountInfo, Cloneable {
    /**
     * Log tag used by fromJSON's error log and reused by the WX subclass.
     */
    protected static final String TAG = "VBLoginAccountInfo";
    // JSON的读写KEY
    private static final String KEY_OPEN_ID = "openId";
    private static final String KEY_ACCESS_TOKEN = "accessToken";
    private static final String KEY_REFRESH_TOKEN = "refreshToken";
    private static final String KEY_NICK_NAME = "nickName";
    private static final String KEY_IMAGE_URL = "headImgUrl";
    private static final String KEY_VIDEO_USER_ID = "videoUserId";
    private static final String KEY_VIDEO_SESSION_KEY = "videoSessionKey";
    private static final String KEY_VIDEO_CREATE_TIME = "videoCreateTime";
    private static final String KEY_VIDEO_EXPIRE_TIME = "videoExpireTime";
    private static final String KEY_ACCOUNT_TYPE = "accountType";
    private static final String KEY_ACCESS_TOKEN_EXPIRE_TIME = "accessTokenExpireTime";
    private static final String KEY_OVERDUE = "overdue";
    private static final String KEY_APP_ID = "appid";

    //账号授权失效
    private boolean mOverdue = false;
    // ==== 初始化数据域 ====
    //AppId
    private String mAppId;
    // openId
    protected String mOpenId = "";
    //accessToken
    protected String mAccessToken;
    //RefreshToken，用于刷新Token
    protected String mRefreshToken;
    /**
     * Starts at 7200 * 1000 = 7,200,000 only for objects made by the default constructor. fromJSON
     * sets it to 0 when its key is absent, and the Parcel constructor replaces it with the
     * parcelled value.
     */
    protected long mAccessTokenExpireTime = 7200 * 1000;
    // 昵称
    protected String mNickName;
    // 头像URL
    protected String mHeadImgUrl;
    // ==== 视频侧的数据域 ====
    // 视频用户ID
    protected long mVideoUserId;
    // 视频sessionKey
    protected String mVideoSessionKey;
    // Session创建时间
    protected long mVideoCreateTime;
    // Session有效期
    protected long mVideoExpireTime;
    // 登录类型
    protected int mLoginType;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel values carry no names,
     * so adding, removing or reordering a field on one side alone shifts every later read.
     * Subclass Parcel constructors call this first and then read their own trailing fields.
     */
    protected VBLoginAccountInfo(Parcel in) {
        mOpenId = in.readString();
        mAccessToken = in.readString();
        mRefreshToken = in.readString();
        mNickName = in.readString();
        mHeadImgUrl = in.readString();
        mVideoUserId = in.readLong();
        mVideoSessionKey = in.readString();
        mVideoCreateTime = in.readLong();
        mVideoExpireTime = in.readLong();
        mAccessTokenExpireTime = in.readLong();
        mLoginType = in.readInt();
        // The overdue flag travels as an int: 1 means true and any other value false.
        mOverdue = (in.readInt() == 1);
        mAppId = in.readString();
    }

    /**
     * Default constructor.
     */
    public VBLoginAccountInfo() {
    }

    /**
     * 比较两个String是否相等
     */
    protected static boolean equalString(String str1, String str2) {
        // Null and empty strings count as equal, so equalString(null, "") is true. "a" against
        // null is false, because the last clause needs str1 non-null and String.equals returns
        // false for a null argument.
        return (str1 == str2) || (isEmptyString(str1) && isEmptyString(str2))
                || (str1 != null && str1.equals(str2));
    }

    /**
     * 判断字符串是否为空
     */
    protected static boolean isEmptyString(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * Null hashes to 0, the same as "".hashCode(), which keeps hashCode consistent with
     * equalString treating null and "" as equal.
     */
    protected static int stringHashCode(String str) {
        return str != null ? str.hashCode() : 0;
    }

    /**
     * 获取accessToken
     */
    public String getAccessToken() {
        return mAccessToken;
    }

    public long getAccessTokenExpireTime() {
        return mAccessTokenExpireTime;
    }

    /**
     * 获取AppId
     *
     * @return AppId
     */
    public String getAppId() {
        return mAppId;
    }

    public String getHeadImageUrl() {
        return mHeadImgUrl;
    }

    /**
     * Returns login type
     */
    public int getLoginType() {
        return mLoginType;
    }

    /**
     * 获取用户的昵称
     */
    public String getNickName() {
        return mNickName;
    }

    public String getOpenId() {
        return mOpenId;
    }

    /**
     * 获取refreshToken
     */
    public String getRefreshToken() {
        return mRefreshToken;
    }

    public long getVideoCreateTime() {
        return mVideoCreateTime;
    }

    /**
     * 获取登陆有效时间
     */
    public long getVideoExpireTime() {
        return mVideoExpireTime;
    }

    public String getVideoSessionKey() {
        return mVideoSessionKey;
    }

    public long getVideoUserId() {
        return mVideoUserId;
    }

    /**
     * Folds the thirteen fields that equals compares, multiplying the running value by 31 before
     * adding each one, so the field order affects the result. Subclasses start from this value and
     * keep folding their own fields.
     */
    public int hashCode() {
        int result = 0;
        result = 31 * result + Integer.valueOf(mLoginType).hashCode();
        result = 31 * result + stringHashCode(mOpenId);
        result = 31 * result + stringHashCode(mAccessToken);
        result = 31 * result + stringHashCode(mRefreshToken);
        result = 31 * result + stringHashCode(mNickName);
        result = 31 * result + stringHashCode(mHeadImgUrl);
        result = 31 * result + Long.valueOf(mVideoUserId).hashCode();
        result = 31 * result + stringHashCode(mVideoSessionKey);
        result = 31 * result + Long.valueOf(mVideoCreateTime).hashCode();
        result = 31 * result + Long.valueOf(mVideoExpireTime).hashCode();
        result = 31 * result + Long.valueOf(mAccessTokenExpireTime).hashCode();
        result = 31 * result + Boolean.valueOf(mOverdue).hashCode();
        result = 31 * result + stringHashCode(mAppId);
        return result;
    }

    /**
     * 判断视频登录态是否过期
     */
    public boolean isExpired() {
        // Returns true unless the create time and the lifetime are both positive and their sum
        // still lies ahead of System.currentTimeMillis, so an unset time or lifetime of 0 reads as
        // expired. Example: a create time of 1,000,000 with an expire time of 7,200,000 stays
        // valid until the clock reaches 8,200,000 ms.
        return !(mVideoCreateTime > 0 && mVideoExpireTime > 0 && mVideoCreateTime + mVideoExpireTime > System.currentTimeMillis());
    }

    public boolean isLogin() {
        // Requires a non-empty open ID, access token and session key and a non-zero video user ID.
        // Expiry and the overdue flag are not checked here, so an expired session can still report
        // true.
        return !TextUtils.isEmpty(mOpenId) && !TextUtils.isEmpty(mAccessToken) && mVideoUserId != 0 && !TextUtils.isEmpty(mVideoSessionKey);
    }

    /**
     * 账号授权是否失效
     *
     * @return true 授权失效 false 未失效
     */
    public boolean isOverdue() {
        return mOverdue;
    }

    public void setAccessToken(String accessToken) {
        this.mAccessToken = accessToken;
    }

    public void setAccessTokenExpireTime(long time) {
        this.mAccessTokenExpireTime = time;
    }

    /**
     * 设置AppId
     */
    public void setAppId(String appId) {
        this.mAppId = appId;
    }

    /**
     * Copies every base field from the source, then calls onSetData so a subclass can copy its own
     * fields. A null source leaves this object unchanged. String fields end up sharing the
     * source's references.
     */
    public void setData(VBLoginAccountInfo accountInfo) {
        if (accountInfo == null) {
            return;
        }
        mOpenId = accountInfo.getOpenId();
        mAccessToken = accountInfo.getAccessToken();
        mRefreshToken = accountInfo.getRefreshToken();
        mNickName = accountInfo.getNickName();
        mHeadImgUrl = accountInfo.getHeadImageUrl();
        mVideoUserId = accountInfo.getVideoUserId();
        mVideoSessionKey = accountInfo.getVideoSessionKey();
        mVideoCreateTime = accountInfo.getVideoCreateTime();
        mVideoExpireTime = accountInfo.getVideoExpireTime();
        mAccessTokenExpireTime = accountInfo.getAccessTokenExpireTime();
        mLoginType = accountInfo.getLoginType();
        mOverdue = accountInfo.isOverdue();
        mAppId = accountInfo.getAppId();
        onSetData(accountInfo);
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.mHeadImgUrl = headImgUrl;
    }

    public void setLoginType(int loginType) {
        this.mLoginType = loginType;
    }

    public void setNickName(String nickName) {
        this.mNickName = nickName;
    }

    public void setOpenId(String openId) {
        this.mOpenId = openId;
    }

    /**
     * 设置账号授权状态
     */
    public void setOverdue(boolean flag) {
        mOverdue = flag;
    }

    public void setRefreshToken(String refreshToken) {
        this.mRefreshToken = refreshToken;
    }

    /**
     * Sets the session create time.
     */
    public void setVideoCreateTime(long videoCreateTime) {
        this.mVideoCreateTime = videoCreateTime;
    }

    /**
     * Sets the session expire time.
     */
    public void setVideoExpireTime(long videoExpireTime) {
        this.mVideoExpireTime = videoExpireTime;
    }

    public void setVideoSessionKey(String videoSessionKey) {
        this.mVideoSessionKey = videoSessionKey;
    }

    public void setVideoUserId(long videoUserId) {
        this.mVideoUserId = videoUserId;
    }

    public String toString() {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("Account [");
        sBuilder.append("nickName=").append(mNickName);
        sBuilder.append(",headUrl=").append(mHeadImgUrl);
        sBuilder.append(", UserId=").append(mVideoUserId);
        sBuilder.append(", SessionKey=").append(mVideoSessionKey);
        sBuilder.append(", CreateTime=").append(mVideoCreateTime);
        sBuilder.append(", ExpireTime=").append(mVideoExpireTime);
        sBuilder.append(",OpenId=").append(mOpenId);
        sBuilder.append(",AccessToken=").append(mAccessToken);
        sBuilder.append(", AccountType=").append(mLoginType);
        sBuilder.append(", refreshToken=").append(mRefreshToken);
        sBuilder.append(", AccessTokenExpireTime=").append(mAccessTokenExpireTime);
        sBuilder.append(", overdue=").append(mOverdue);
        sBuilder.append(", appid=").append(mAppId);
        sBuilder.append("]");

        return sBuilder.toString();
    }

    /**
     * Object.clone makes a shallow field-by-field copy of the runtime class, so subclass fields
     * come along too. Because the class implements Cloneable, the exception path that returns null
     * is not taken for these classes.
     */
    public Object clone() {
        Object object = null;
        try {
            object = super.clone();
        } catch (CloneNotSupportedException e) {
            // 不支持克隆时返回null
        }
        return object;
    }

    /**
     * Accepts any VBLoginAccountInfo, subclasses included, and compares only the thirteen base
     * fields. Strings go through equalString, so null and "" match.
     */
    public boolean equals(Object rhs) {
        if (rhs == this) {
            return true;
        } else if (!(rhs instanceof VBLoginAccountInfo)) {
            return false;
        } else {
            VBLoginAccountInfo info = (VBLoginAccountInfo) rhs;
            return mLoginType == info.mLoginType
                    && mVideoUserId == info.mVideoUserId
                    && mVideoCreateTime == info.mVideoCreateTime
                    && mVideoExpireTime == info.mVideoExpireTime
                    && mAccessTokenExpireTime == info.mAccessTokenExpireTime
                    && mOverdue == info.mOverdue
                    && equalString(mOpenId, info.mOpenId)
                    && equalString(mAccessToken, info.mAccessToken)
                    && equalString(mRefreshToken, info.mRefreshToken)
                    && equalString(mNickName, info.mNickName)
                    && equalString(mHeadImgUrl, info.mHeadImgUrl)
                    && equalString(mVideoSessionKey, info.mVideoSessionKey)
                    && equalString(mAppId, info.mAppId);
        }
    }

    /**
     * Writes the base fields under the KEY_ names, then lets onToJSON add subclass keys to the
     * same object before it is serialized. The hook's boolean result is ignored here.
     */
    public String toJSON() {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_ACCOUNT_TYPE, getLoginType());
            jsonObject.put(KEY_OPEN_ID, getOpenId());
            jsonObject.put(KEY_ACCESS_TOKEN, getAccessToken());
            jsonObject.put(KEY_REFRESH_TOKEN, getRefreshToken());
            jsonObject.put(KEY_NICK_NAME, getNickName());
            jsonObject.put(KEY_IMAGE_URL, getHeadImageUrl());
            jsonObject.put(KEY_VIDEO_USER_ID, getVideoUserId());
            jsonObject.put(KEY_VIDEO_SESSION_KEY, getVideoSessionKey());
            jsonObject.put(KEY_VIDEO_CREATE_TIME, getVideoCreateTime());
            jsonObject.put(KEY_VIDEO_EXPIRE_TIME, getVideoExpireTime());
            jsonObject.put(KEY_ACCESS_TOKEN_EXPIRE_TIME, getAccessTokenExpireTime());
            jsonObject.put(KEY_OVERDUE, isOverdue());
            jsonObject.put(KEY_APP_ID, getAppId());
            onToJSON(jsonObject);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached only when a put throws JSONException; the caller then gets null instead of a
        // string.
        return null;
    }

    /**
     * Returns false for a null or empty string, and for any exception while parsing or applying,
     * which is logged; otherwise onFromJSON decides the result. Absent keys fall back to opt
     * defaults: 0 for numbers, false for overdue and null for most strings. The appid key falls
     * back to "" instead, because that call passes no fallback.
     */
    public boolean fromJSON(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) return false;

        try {
            final JSONObject jsonObject = new JSONObject(jsonStr);
            setLoginType(jsonObject.optInt(KEY_ACCOUNT_TYPE));
            setOpenId(jsonObject.optString(KEY_OPEN_ID, null));
            setAccessToken(jsonObject.optString(KEY_ACCESS_TOKEN, null));
            setRefreshToken(jsonObject.optString(KEY_REFRESH_TOKEN, null));
            setNickName(jsonObject.optString(KEY_NICK_NAME, null));
            setHeadImgUrl(jsonObject.optString(KEY_IMAGE_URL, null));
            setVideoUserId(jsonObject.optLong(KEY_VIDEO_USER_ID));
            setVideoSessionKey(jsonObject.optString(KEY_VIDEO_SESSION_KEY, null));
            setVideoCreateTime(jsonObject.optLong(KEY_VIDEO_CREATE_TIME));
            setVideoExpireTime(jsonObject.optLong(KEY_VIDEO_EXPIRE_TIME));
            setAccessTokenExpireTime(jsonObject.optLong(KEY_ACCESS_TOKEN_EXPIRE_TIME));
            setOverdue(jsonObject.optBoolean(KEY_OVERDUE));
            setAppId(jsonObject.optString(KEY_APP_ID));
            return onFromJSON(jsonObject);
        } catch (Exception e) {
            Logger2.error(TAG, "" + " fromJson exception:" + e);
        }
        return false;
    }

    /**
     * The default hooks accept everything and add nothing; subclasses override them to read, write
     * or copy extra fields.
     */
    protected boolean onFromJSON(JSONObject jsonObject) {
        return true;
    }

    protected boolean onToJSON(JSONObject jsonObject) {
        return true;
    }

    protected void onSetData(VBLoginAccountInfo accountInfo) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the fixed order the Parcel constructor reads. A subclass must call this first and
     * then append its own fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mOpenId);
        dest.writeString(mAccessToken);
        dest.writeString(mRefreshToken);
        dest.writeString(mNickName);
        dest.writeString(mHeadImgUrl);
        dest.writeLong(mVideoUserId);
        dest.writeString(mVideoSessionKey);
        dest.writeLong(mVideoCreateTime);
        dest.writeLong(mVideoExpireTime);
        dest.writeLong(mAccessTokenExpireTime);
        dest.writeInt(mLoginType);
        dest.writeInt(isOverdue() ? 1 : 0);
        dest.writeString(mAppId);
    }

    /**
     * Rebuilds a base account through the protected Parcel constructor. Each subclass declares its
     * own CREATOR, so unparcelling yields the right type.
     */
    public static final Parcelable.Creator<VBLoginAccountInfo> CREATOR = new Parcelable.Creator<VBLoginAccountInfo>() {
        public VBLoginAccountInfo createFromParcel(Parcel in) {
            return new VBLoginAccountInfo(in);
        }

        public VBLoginAccountInfo[] newArray(int size) {
            return new VBLoginAccountInfo[size];
        }
    };
}
