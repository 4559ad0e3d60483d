package com.tencent.qqlive.modules.vb.pb.codec;

/**
 * Supplies the current user's account fields to the codec.
 */
public interface UserInfoProvider {

    /**
     * 获取用户类型
     */
    int getUserType();

    byte getFlag();

    String getAccessToken();

    String getOpenId();

    String getSessionKey();

    int getUserLevel();

    int getVipLevel();

    String getExtraInfo();
}
