/*
 * Adapts QQ login to the shared LoginRequestHandler flow. onPrepareToken starts a QR login through
 * a lazily created QQChannelLoginHelper, and the helper's start, cancel and finish callbacks are
 * relayed to the base class. On finish, the QQ token data is flattened into a Bundle.
 * onGetLoginToken reads the same Bundle layout to build server login tokens, and onCreateAccount
 * reads it to fill a QQ-specific account. onGetAccountToken builds tokens from an existing account
 * instead.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.spp_rpc.bazel.CurLoginToken;
import com.tencent.spp_rpc.bazel.TokenKeyType;

import java.util.ArrayList;

class QQLoginRequestHandler extends LoginRequestHandler implements QQChannelLoginHelper.QQChannelLoginListener {

    /**
     * Bundle keys shared by parcelTokenData and unParcelTokenData; both sides must use the same
     * names or fields read back as null or zero.
     */
    private static final String TOKEN_KEY_ACCESS_TOKEN = "access_token";
    private static final String TOKEN_KEY_AUTH_CODE = "auth_code";
    private static final String TOKEN_KEY_OPENID = "open_id";
    private static final String TOKEN_KEY_EXPIRE_IN = "expire_in";

    private IVBQQLoginConfig mConfig;

    /**
     * Created on the first onPrepareToken and reused afterwards, so its listener is set only once.
     */
    private QQChannelLoginHelper mQQLoginAdapter;

    public QQLoginRequestHandler(Context context, @NonNull IVBQQLoginConfig config) {
        super(0, context);
        mConfig = config;
    }

    /**
     * Builds up to two tokens. An access-token entry needs both open id and access token to be
     * non-empty. An auth-code entry needs only the code and carries whatever open id there is.
     * Null token data or config yields an empty list, never null. Example: open id and code set
     * but no access token gives one QQ_CODE token.
     */
    private ArrayList<CurLoginToken> getLoginToken(QQTokenData tokenData) {
        ArrayList<CurLoginToken> loginTokenList = new ArrayList<>();
        if(tokenData != null && mConfig != null) {
            if(!TextUtils.isEmpty(tokenData.getOpenId()) && !TextUtils.isEmpty(tokenData.getAccessToken())) {
                CurLoginToken curLoginToken = new CurLoginToken.Builder()
                        .token_appid(String.valueOf(mConfig.getAppID()))
                        .token_key_type(TokenKeyType.TOKEN_KEY_TYPE_QQ_HULIAN)
                        .tokenid(tokenData.getOpenId())
                        .token_value(tokenData.getAccessToken()).build();
                loginTokenList.add(curLoginToken);
            }
            if(!TextUtils.isEmpty(tokenData.getAuthCode())) {
                CurLoginToken curLoginToken = new CurLoginToken.Builder()
                        .token_appid(String.valueOf(mConfig.getAppID()))
                        .token_key_type(TokenKeyType.TOKEN_KEY_TYPE_QQ_CODE)
                        .tokenid(tokenData.getOpenId())
                        .token_code(tokenData.getAuthCode()).build();
                loginTokenList.add(curLoginToken);
            }
        }
        return loginTokenList;
    }

    private Bundle parcelTokenData(QQTokenData tokenData) {
        // Null token data maps to a null Bundle, which unParcelTokenData turns back into null.
        if(tokenData == null) return null;
        Bundle bundle = new Bundle();
        bundle.putString(TOKEN_KEY_ACCESS_TOKEN, tokenData.getAccessToken());
        bundle.putString(TOKEN_KEY_AUTH_CODE, tokenData.getAuthCode());
        bundle.putLong(TOKEN_KEY_EXPIRE_IN, tokenData.getExpireIn());
        bundle.putString(TOKEN_KEY_OPENID, tokenData.getOpenId());
        return bundle;
    }

    private QQTokenData unParcelTokenData(Bundle bundle) {
        if(bundle == null) return null;
        // Missing keys read as null strings and 0 expiry, so a Bundle lacking these keys yields an
        // empty QQTokenData rather than an error.
        return new QQTokenData(bundle.getString(TOKEN_KEY_ACCESS_TOKEN), bundle.getString(TOKEN_KEY_AUTH_CODE)
                , bundle.getString(TOKEN_KEY_OPENID), bundle.getLong(TOKEN_KEY_EXPIRE_IN));
    }

    @Override
    protected VBLoginAccountInfo onCreateAccount(Bundle extraData, VBLoginAccountInfo baseAccount) {
        VBLoginAccountInfo accountInfo = baseAccount;
        // With no base account there is nothing to wrap, so null is returned as is.
        if(baseAccount == null) {
            return accountInfo;
        }
        // QQ token fields are copied only when the extra Bundle decodes, but the app id from
        // config is set in every case.
        VBLoginQQAccountInfo qqAccountInfo = new VBLoginQQAccountInfo(baseAccount);
        QQTokenData tokenData = unParcelTokenData(extraData);
        if(tokenData != null) {
            qqAccountInfo.setQQAccessToken(tokenData.getAccessToken());
            qqAccountInfo.setQQOpenId(tokenData.getOpenId());
            qqAccountInfo.setQQExpireTime(tokenData.getExpireIn());
            qqAccountInfo.setQQAuthCode(tokenData.getAuthCode());
        }
        qqAccountInfo.setAppId(String.valueOf(mConfig.getAppID()));
        accountInfo = qqAccountInfo;
        return accountInfo;
    }

    @Override
    protected ArrayList<CurLoginToken> onGetAccountToken(VBLoginAccountInfo loginAccountInfo) {
        // Up to two tokens, and an empty list when account or config is null. A VUID entry is
        // added when the video user id is non-zero and carries session key and refresh token. A
        // QQ_HULIAN entry needs both open id and access token. Example: vuid 123 with no access
        // token gives one VUID token.
        ArrayList<CurLoginToken> loginTokenList = new ArrayList<>();
        if(loginAccountInfo != null && mConfig != null) {
            if(loginAccountInfo.getVideoUserId() != 0) {
                CurLoginToken curLoginToken = new CurLoginToken.Builder()
                        .token_appid(String.valueOf(mConfig.getAppID()))
                        .token_key_type(TokenKeyType.TOKEN_KEY_TYPE_VUID)
                        .token_uin(loginAccountInfo.getVideoUserId())
                        .tokenid(loginAccountInfo.getOpenId())
                        .token_value(loginAccountInfo.getVideoSessionKey())
                        .refresh_value(loginAccountInfo.getRefreshToken())
                        .token_code(null).build();
                loginTokenList.add(curLoginToken);
            }
            if(!TextUtils.isEmpty(loginAccountInfo.getOpenId()) && !TextUtils.isEmpty(loginAccountInfo.getAccessToken())) {
                CurLoginToken curLoginToken = new CurLoginToken.Builder()
                        .token_appid(String.valueOf(mConfig.getAppID()))
                        .token_key_type(TokenKeyType.TOKEN_KEY_TYPE_QQ_HULIAN)
                        .tokenid(loginAccountInfo.getOpenId())
                        .token_value(loginAccountInfo.getAccessToken())
                        .refresh_value(loginAccountInfo.getRefreshToken()).build();
                loginTokenList.add(curLoginToken);
            }
        }
        return loginTokenList;
    }

    @Override
    protected ArrayList<CurLoginToken> onGetLoginToken(Bundle extraData) {
        return getLoginToken(unParcelTokenData(extraData));
    }

    @Override
    public void onPrepareToken(Context context, boolean isShowPreview, int requestWay) {
        if(mQQLoginAdapter == null) {
            // The helper keeps the application context, while each login start below receives the
            // caller's context.
            mQQLoginAdapter = new QQChannelLoginHelper(context.getApplicationContext(), mConfig);
            mQQLoginAdapter.setListener(this);
        }
        // Every call starts a new QR login, even when the helper already exists.
        mQQLoginAdapter.startQrLogin(context, isShowPreview);
    }

    @Override
    public void onQQChannelLoginCancel() {
        onRequestTokenCancel();
    }

    @Override
    public void onQQChannelLoginFinish(int errCode, String errMsg, QQTokenData tokenData) {
        // Token data is flattened to a Bundle so the base class can carry it without QQ types;
        // null stays null.
        onRequestTokenFinish(errCode, errMsg, parcelTokenData(tokenData));
    }

    @Override
    public void onQQChannelLoginStart() {
        onRequestTokenStart();
    }
}
