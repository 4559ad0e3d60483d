package com.tencent.qqlive.modules.vb.personalize.export;

/**
 * 用户状态信息，stored as JSON and sent in every request head.
 */
public class VBUserStatusInfo {
    public String mSessionCode;
    public long mExpiredTime;
    public String mUserStatusKey;
    public boolean mIsSpecialZone;
}
