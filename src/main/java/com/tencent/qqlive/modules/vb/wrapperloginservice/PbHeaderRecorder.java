/*
 * Saves the credentials of a primary and an assist login account as one string map under a single
 * storage key, and later checks whether live account info still agrees with that saved record.
 * Writes go from writeAccountInfo through buildHeaderInfo and writeHeaderInfo to toMap and
 * LoginKvHolder. Reads go from LoginKvHolder through readFromMap, which rejects incomplete
 * records. isHeaderInfoMatched compares a read record with both accounts, field by field, through
 * PbHeaderInfo.matches.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;

import java.util.HashMap;
import java.util.Map;

class PbHeaderRecorder {

    private static final String TAG = "PBHeaderRecorder";
    /**
     * Each key names one field of the saved map, and toMap and readFromMap must use the same key
     * for a field; renaming one leaves values saved under the old key unread.
     */
    private static final String KEY_VBLOGIN_VIDEOSESSION = "vb_wrapperloginservice_videosession";
    private static final String KEY_VBLOGIN_VIDEOUSERID = "vb_wrapperloginservice_videouserid";
    private static final String KEY_VBLOGIN_LOGGEDCHANNELAPPID = "vb_wrapperloginservice_loggedchannelappid";
    private static final String KEY_VBLOGIN_CHANNELUSERID = "vb_wrapperloginservice_channeluserid";
    private static final String KEY_VBLOGIN_CHANNELACCESSTOKEN = "vb_wrapperloginservice_channelaccesstoken";
    private static final String KEY_VBLOGIN_ASSIST_CHANNELUSERID = "vb_wrapperloginservice_assist_channeluserid";
    private static final String KEY_VBLOGIN_ASSIST_LOGGEDCHANNELAPPID = "vb_wrapperloginservice_assist_loggedchannelappid";
    private static final String KEY_VBLOGIN_ASSIST_CHANNELACCESSTOKEN = "vb_wrapperloginservice_assist_channelaccesstoken";

    /**
     * Holds five primary-account fields and three assist-account fields as plain strings, any of
     * which may be null.
     */
    public static class PbHeaderInfo {
        private String assistChannelAccessToken;
        private String assistChannelUserId;
        private String assistLoggedChannelAppId;
        private String channelAccessToken;
        private String channelUserId;
        private String loggedChannelAppId;
        private String videoSessionKey;
        private String videoUserId;

        public PbHeaderInfo() {
        }

        protected static boolean isNullOrEmpty(String str) {
            return str == null || str.isEmpty();
        }

        /**
         * True when both are the same reference, when both are null or empty, or when str is
         * non-null and equal to str2; for example (null, "") gives true and (null, "x") gives
         * false.
         */
        protected static boolean isSameValue(String str, String str2) {
            return str == str2 || (isNullOrEmpty(str) && isNullOrEmpty(str2)) || !(str == null || !str.equals(str2));
        }

        /**
         * Both account groups must agree with the record for a true result, and an absent account
         * is treated as all-null values.
         */
        public boolean matches(IVBLoginBaseAccountInfo iVBLoginBaseAccountInfo, IVBLoginBaseAccountInfo iVBLoginBaseAccountInfo2) {
            boolean z;
            boolean z2;
            boolean z3 = false;
            if (iVBLoginBaseAccountInfo == null) {
                // With no primary account, each recorded primary field must be null or empty, so a
                // record holding "abc" as session key fails here.
                z = isSameValue(null, this.videoSessionKey) && isSameValue(null, this.videoUserId) && isSameValue(null, this.loggedChannelAppId) && isSameValue(null, this.channelUserId) && isSameValue(null, this.channelAccessToken);
            } else {
                // The user id is compared as its String.valueOf text, the same form
                // buildHeaderInfo stores, so the two stay comparable.
                z = isSameValue(iVBLoginBaseAccountInfo.getVideoSessionKey(), this.videoSessionKey) && isSameValue(String.valueOf(iVBLoginBaseAccountInfo.getVideoUserId()), this.videoUserId) && isSameValue(iVBLoginBaseAccountInfo.getAppId(), this.loggedChannelAppId) && isSameValue(iVBLoginBaseAccountInfo.getOpenId(), this.channelUserId) && isSameValue(iVBLoginBaseAccountInfo.getAccessToken(), this.channelAccessToken);
            }
            if (iVBLoginBaseAccountInfo2 == null) {
                z2 = isSameValue(null, this.assistLoggedChannelAppId) && isSameValue(null, this.assistChannelUserId) && isSameValue(null, this.assistChannelAccessToken);
            } else {
                z2 = isSameValue(iVBLoginBaseAccountInfo2.getAppId(), this.assistLoggedChannelAppId) && isSameValue(iVBLoginBaseAccountInfo2.getOpenId(), this.assistChannelUserId) && isSameValue(iVBLoginBaseAccountInfo2.getAccessToken(), this.assistChannelAccessToken);
            }
            if (z && z2) {
                z3 = true;
            }
            return z3;
        }

        /**
         * Returns false for a null map; otherwise it loads all eight fields and reports whether at
         * least one account group is complete.
         */
        public boolean readFromMap(Map<String, String> map) {
            boolean z = false;
            if (map == null) {
                return false;
            }
            // Fields are overwritten even when the result turns out false, so a caller should
            // discard the object on false, as readPbHeaderInfo does.
            this.videoSessionKey = map.get(PbHeaderRecorder.KEY_VBLOGIN_VIDEOSESSION);
            this.videoUserId = map.get(PbHeaderRecorder.KEY_VBLOGIN_VIDEOUSERID);
            this.loggedChannelAppId = map.get(PbHeaderRecorder.KEY_VBLOGIN_LOGGEDCHANNELAPPID);
            this.channelUserId = map.get(PbHeaderRecorder.KEY_VBLOGIN_CHANNELUSERID);
            this.channelAccessToken = map.get(PbHeaderRecorder.KEY_VBLOGIN_CHANNELACCESSTOKEN);
            this.assistChannelUserId = map.get(PbHeaderRecorder.KEY_VBLOGIN_ASSIST_CHANNELUSERID);
            this.assistLoggedChannelAppId = map.get(PbHeaderRecorder.KEY_VBLOGIN_ASSIST_LOGGEDCHANNELAPPID);
            this.assistChannelAccessToken = map.get(PbHeaderRecorder.KEY_VBLOGIN_ASSIST_CHANNELACCESSTOKEN);
            // A record is usable if all five primary fields are non-empty or all three assist
            // fields are; for example, only the three assist fields set still yields true.
            if ((!TextUtils.isEmpty(this.videoSessionKey) && !TextUtils.isEmpty(this.videoUserId) && !TextUtils.isEmpty(this.loggedChannelAppId) && !TextUtils.isEmpty(this.channelUserId) && !TextUtils.isEmpty(this.channelAccessToken)) || ((!TextUtils.isEmpty(this.assistLoggedChannelAppId) && !TextUtils.isEmpty(this.assistChannelUserId) && !TextUtils.isEmpty(this.assistChannelAccessToken)))) {
                z = true;
            }
            return z;
        }

        @Override
        public String toString() {
            // The labels differ from the field names: openId is channelUserId, and the bind
            // prefixes mark the assist fields.
            return super.toString() + "[sessionKey:" + this.videoSessionKey + " userId:" + this.videoUserId + " openId:" + this.channelUserId + " accessToken:" + this.channelAccessToken + " appId:" + this.loggedChannelAppId + " bindOpenid:" + this.assistChannelUserId + " bindAppId:" + this.assistLoggedChannelAppId + " bindAccessToken:" + this.assistChannelAccessToken + "]";
        }

        /**
         * All eight keys are always put, with null values kept as null entries in the HashMap.
         */
        public Map<String, String> toMap() {
            HashMap hashMap = new HashMap();
            hashMap.put(PbHeaderRecorder.KEY_VBLOGIN_VIDEOSESSION, this.videoSessionKey);
            hashMap.put(PbHeaderRecorder.KEY_VBLOGIN_VIDEOUSERID, this.videoUserId);
            hashMap.put(PbHeaderRecorder.KEY_VBLOGIN_LOGGEDCHANNELAPPID, this.loggedChannelAppId);
            hashMap.put(PbHeaderRecorder.KEY_VBLOGIN_CHANNELUSERID, this.channelUserId);
            hashMap.put(PbHeaderRecorder.KEY_VBLOGIN_CHANNELACCESSTOKEN, this.channelAccessToken);
            hashMap.put(PbHeaderRecorder.KEY_VBLOGIN_ASSIST_CHANNELACCESSTOKEN, this.assistChannelAccessToken);
            hashMap.put(PbHeaderRecorder.KEY_VBLOGIN_ASSIST_LOGGEDCHANNELAPPID, this.assistLoggedChannelAppId);
            hashMap.put(PbHeaderRecorder.KEY_VBLOGIN_ASSIST_CHANNELUSERID, this.assistChannelUserId);
            return hashMap;
        }

        /**
         * The last three arguments are assist open id, app id and access token in that order,
         * matching how buildHeaderInfo passes them.
         */
        public PbHeaderInfo(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8) {
            this.videoSessionKey = str;
            this.videoUserId = str2;
            this.loggedChannelAppId = str3;
            this.channelUserId = str4;
            this.channelAccessToken = str5;
            this.assistChannelAccessToken = str8;
            this.assistLoggedChannelAppId = str7;
            this.assistChannelUserId = str6;
        }
    }

    /**
     * Returns null only when both accounts are null; otherwise each missing account contributes
     * null for its fields.
     */
    private static PbHeaderInfo buildHeaderInfo(IVBLoginBaseAccountInfo iVBLoginBaseAccountInfo, IVBLoginBaseAccountInfo iVBLoginBaseAccountInfo2) {
        if (iVBLoginBaseAccountInfo == null && iVBLoginBaseAccountInfo2 == null) {
            return null;
        }
        return new PbHeaderInfo(iVBLoginBaseAccountInfo != null ? iVBLoginBaseAccountInfo.getVideoSessionKey() : null, iVBLoginBaseAccountInfo != null ? String.valueOf(iVBLoginBaseAccountInfo.getVideoUserId()) : null, iVBLoginBaseAccountInfo != null ? iVBLoginBaseAccountInfo.getAppId() : null, iVBLoginBaseAccountInfo != null ? iVBLoginBaseAccountInfo.getOpenId() : null, iVBLoginBaseAccountInfo != null ? iVBLoginBaseAccountInfo.getAccessToken() : null, iVBLoginBaseAccountInfo2 != null ? iVBLoginBaseAccountInfo2.getOpenId() : null, iVBLoginBaseAccountInfo2 != null ? iVBLoginBaseAccountInfo2.getAppId() : null, iVBLoginBaseAccountInfo2 != null ? iVBLoginBaseAccountInfo2.getAccessToken() : null);
    }

    /**
     * The whole record lives under this one key, so each write replaces the previous record
     * entirely.
     */
    public static String getStorageKey() {
        return "vb_wrapperloginservice_atomicinfo";
    }

    // Both absent counts as a match; a stored record needs at least one account to compare against.
    public static boolean isHeaderInfoMatched(IVBLoginBaseAccountInfo iVBLoginBaseAccountInfo, IVBLoginBaseAccountInfo iVBLoginBaseAccountInfo2, PbHeaderInfo pbHeaderInfo) {
        if (pbHeaderInfo == null && iVBLoginBaseAccountInfo == null && iVBLoginBaseAccountInfo2 == null) {
            return true;
        }
        if (pbHeaderInfo != null && (iVBLoginBaseAccountInfo != null || iVBLoginBaseAccountInfo2 != null)) {
            return pbHeaderInfo.matches(iVBLoginBaseAccountInfo, iVBLoginBaseAccountInfo2);
        }
        // Reached when exactly one of record and accounts is missing, for example no saved record
        // while a primary account exists.
        return false;
    }

    public static PbHeaderInfo readPbHeaderInfo() {
        // The stored object is read back as a HashMap, the type toMap produced when it was
        // written.
        HashMap map = loadValue(getStorageKey(), HashMap.class);
        if (map != null && map.size() != 0) {
            PbHeaderInfo pbHeaderInfo = new PbHeaderInfo();
            boolean readFromMap = pbHeaderInfo.readFromMap(map);
            Logger2.info(TAG, "readPbHeaderInfo, ret:" + readFromMap);
            // An incomplete record is reported as null, so callers cannot tell it apart from a
            // missing one.
            return readFromMap ? pbHeaderInfo : null;
        }
        Logger2.info(TAG, "readPbHeaderInfo, is null");
        return null;
    }

    /**
     * Two null accounts make buildHeaderInfo return null, so a null value is written under the
     * storage key.
     */
    public static boolean writeAccountInfo(IVBLoginBaseAccountInfo iVBLoginBaseAccountInfo, IVBLoginBaseAccountInfo iVBLoginBaseAccountInfo2) {
        return writeHeaderInfo(buildHeaderInfo(iVBLoginBaseAccountInfo, iVBLoginBaseAccountInfo2));
    }

    private static <T> T loadValue(String str, Class<T> cls) {
        return LoginKvHolder.getObject(str, cls);
    }

    /**
     * Returns true without checking anything, so the write methods report success whatever
     * putObject does.
     */
    private static boolean saveValue(String str, Object obj) {
        LoginKvHolder.putObject(str, obj);
        return true;
    }

    /**
     * A null record is passed to storage as null rather than as an empty map.
     */
    public static boolean writeHeaderInfo(PbHeaderInfo pbHeaderInfo) {
        Logger2.info(TAG, "writePBHeaderInfo, isNull:" + (pbHeaderInfo == null));
        if (pbHeaderInfo == null) {
            return saveValue(getStorageKey(), null);
        }
        return saveValue(getStorageKey(), pbHeaderInfo.toMap());
    }
}
