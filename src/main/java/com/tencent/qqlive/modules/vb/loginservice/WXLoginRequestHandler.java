/*
 * Handles login type 1 by getting a code through WXLoginAdapter, either by fast login or by a
 * QR-code flow that first fetches a ticket through GetWXTicketModel. onPrepareToken starts one of
 * the two paths, and adapter and ticket callbacks then report start, QR code, scan, cancel and
 * finish to the base class. mRequestId holds the current request, and mLoginId is set to it only
 * once the login itself starts, so callbacks arrive while the two differ are ignored. The code
 * travels in a Bundle under "wx_code" and becomes a login token or an account field.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.spp_rpc.bazel.CurLoginToken;
import com.tencent.spp_rpc.bazel.TokenKeyType;

import java.util.ArrayList;

class WXLoginRequestHandler extends LoginRequestHandler implements WXLoginAdapter.WXChannelCallback,
        GetWXTicketModel.TicketCallback{

    private static final String TAG = "WXLoginRequestHandler";

    private static final String TOKEN_KEY_WX_CODE = "wx_code";

    /**
     * Created on the first onPrepareToken and reused after that; handleIntent does nothing before
     * then.
     */
    private WXLoginAdapter mWXLoginAdapter;
    private GetWXTicketModel mTicketModel;
    private IVBWXLoginConfig mConfig;
    /**
     * Expiry from the latest ticket reply, sent along with the QR code.
     */
    private long mTicketExpireTime;
    private int mRequestId;
    private long mLoginId;

    public WXLoginRequestHandler(Context context, @NonNull IVBWXLoginConfig config) {
        super(1, context);
        mConfig = config;
    }

    @Nullable
    private Bundle parcelTokenData(String wxToken) {
        // A null or empty code gives null rather than a Bundle holding an empty value.
        if (TextUtils.isEmpty(wxToken)) {
            return null;
        }

        Bundle bundle = new Bundle();
        bundle.putString(TOKEN_KEY_WX_CODE, wxToken);
        return bundle;
    }

    @Nullable
    private String unParcelTokenData(Bundle data) {
        if (data == null) {
            return null;
        }
        return data.getString(TOKEN_KEY_WX_CODE);
    }

    public void handleIntent(Context context, Intent intent) {
        if (mWXLoginAdapter != null) {
            mWXLoginAdapter.handleIntent(context, intent);
        }
    }

    @Nullable
    @Override
    protected VBLoginAccountInfo onCreateAccount(Bundle data, @Nullable VBLoginAccountInfo source) {
        // With no source account nothing is built; otherwise the new account gets the code from
        // the Bundle and the configured app id.
        if (source == null) {
            return source;
        }
        VBLoginWXAccountInfo accountInfo = new VBLoginWXAccountInfo(source);
        String code = unParcelTokenData(data);
        accountInfo.setWXCode(code);
        accountInfo.setAppId(mConfig.getAppID());
        return accountInfo;
    }

    @NonNull
    @Override
    protected ArrayList<CurLoginToken> onGetAccountToken(@Nullable VBLoginAccountInfo source) {
        ArrayList<CurLoginToken> tokens = new ArrayList<>();
        if (source == null) {
            return tokens;
        }
        // vuid token
        CurLoginToken videoTokenId = new CurLoginToken.Builder()
                .token_appid(mConfig.getAppID())
                .token_key_type(TokenKeyType.TOKEN_KEY_TYPE_VUID)
                .token_uin(Long.valueOf(source.getVideoUserId()))
                .token_value(source.getVideoSessionKey())
                .build();
        // wx token
        CurLoginToken wxToken = new CurLoginToken.Builder()
                .token_appid(mConfig.getAppID())
                .token_key_type(TokenKeyType.TOKEN_KEY_TYPE_WX_TOKEN)
                .tokenid(source.getOpenId())
                .token_value(source.getAccessToken())
                .refresh_value(source.getRefreshToken())
                .build();
        // The vuid token goes first, then the code-based token.
        tokens.add(videoTokenId);
        tokens.add(wxToken);

        return tokens;
    }

    @NonNull
    @Override
    protected ArrayList<CurLoginToken> onGetLoginToken(Bundle data) {
        String wxCode = unParcelTokenData(data);
        ArrayList<CurLoginToken> tokens = new ArrayList<>();
        // With no code the list is empty, never null.
        if (TextUtils.isEmpty(wxCode)) {
            return tokens;
        }
        CurLoginToken curLoginToken = new CurLoginToken.Builder()
                .token_appid(mConfig.getAppID())
                .token_key_type(TokenKeyType.TOKEN_KEY_TYPE_WX_CODE)
                .token_code(wxCode)
                .build();
        tokens.add(curLoginToken);
        return tokens;
    }

    @Override
    public void onGetTicketFinish(int requestId, int errCode, String errMsg, String ticket
            , long expireTime) {
        // Only the reply to the latest ticket request is handled; a reply to an older request is
        // ignored.
        if (mRequestId != requestId) {
            return;
        }
        mTicketExpireTime = expireTime;
        if (errCode == 0) {
            // Copying the ticket request id into mLoginId lets the QR callbacks pass their id
            // check. Example: requestTicket returns 42, so mRequestId is 42; on success mLoginId
            // becomes 42 and onWXChannelGetQRCode proceeds. If a fast login had since set
            // mRequestId to 43, the reply for 42 stops at the first check.
            mLoginId = mRequestId;
            mWXLoginAdapter.startQRCodeLogin(ticket);
        } else {
            // A ticket failure finishes the request directly, with a null code and so a null
            // Bundle.
            onRequestTokenFinish(errCode, errMsg, null);
        }
    }

    @Override
    protected void onPrepareToken(Context context, boolean useTicket, int requestId) {
        if (mWXLoginAdapter == null) {
            mWXLoginAdapter = new WXLoginAdapter(mConfig);
            mWXLoginAdapter.setCallback(this);
        }
        if (useTicket) {
            if (mTicketModel == null) {
                mTicketModel = new GetWXTicketModel(this);
            }
            // mRequestId takes the RPC id, not the requestId argument. mLoginId keeps its old
            // value until the ticket arrives, so adapter callbacks from an earlier flow are
            // dropped meanwhile.
            mRequestId = mTicketModel.requestTicket(mConfig.getAppID());
        } else {
            // Fast login puts the caller's id in both fields, so its callbacks match at once.
            mRequestId = requestId;
            mLoginId = requestId;
            mWXLoginAdapter.startFastLogin(context);
        }
    }

    @Override
    public void onWXChannelGetQRCode(String qrCodePath, byte[] qrCodeBytes) {
        if (mLoginId != mRequestId) {
            return;
        }
        onRequestTokenGetQRCode(qrCodePath, qrCodeBytes, mTicketExpireTime);
    }

    @Override
    public void onWXChannelLoginCancel() {
        // Cancel and start are forwarded without an id check.
        onRequestTokenCancel();
    }

    @Override
    public void onWXChannelLoginFinish(int errCode, String errMsg, String wxCode) {
        Logger2.info(TAG, "onWXChannelLoginFinish code:" + errCode
                + " msg:" + errMsg
                + " wxcode:" + (wxCode == null ? "null" : "***"));
        if (mLoginId != mRequestId) {
            Logger2.info(TAG, "onWXChannelLoginFinish, requestId not match:"
                    + mLoginId + " - " + mRequestId);
            return;
        }
        // A null or empty code reaches the base class as a null Bundle.
        onRequestTokenFinish(errCode, errMsg, parcelTokenData(wxCode));
    }

    @Override
    public void onWXChannelLoginStart() {
        onRequestTokenStart();
    }

    @Override
    public void onWXChannelQRCodeScanned() {
        if (mLoginId != mRequestId) {
            Logger2.info(TAG, "onWXChannelQRCodeScanned, requestId not match:"
                    + mLoginId + " - " + mRequestId);
            return;
        }
        onRequestTokenQRCodeScanned();
    }
}
