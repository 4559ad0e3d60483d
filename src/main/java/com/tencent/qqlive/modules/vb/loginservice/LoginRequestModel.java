/*
 * Sends login, logout and token refresh requests built from a CurLoginToken list through
 * RpcDispatcher, and turns the replies into results for the one LoginResultListener given at
 * construction. Each request kind has its own callback field. Success and failure both end in a
 * notify method, so each callback invocation yields exactly one finish call, carrying a mapped
 * result code and a message of the form text[code]. Login and refresh replies are converted into a
 * VBLoginAccountInfo from their token, user and video token parts, with second-based expiry times
 * turned into milliseconds. A null listener drops every result.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import androidx.annotation.NonNull;

import com.tencent.spp_rpc.bazel.CurLoginToken;
import com.tencent.spp_rpc.bazel.LoginRequest;
import com.tencent.spp_rpc.bazel.LoginResponse;
import com.tencent.spp_rpc.bazel.LogoutRequest;
import com.tencent.spp_rpc.bazel.LogoutResponse;
import com.tencent.spp_rpc.bazel.RefreshTokenRequest;
import com.tencent.spp_rpc.bazel.RefreshTokenResponse;
import com.tencent.spp_rpc.bazel.TokenInfo;
import com.tencent.spp_rpc.bazel.UserInfo;
import com.tencent.spp_rpc.bazel.VideoToken;

import java.util.ArrayList;

class LoginRequestModel {

    /**
     * Each result carries the request id, a mapped code (0 when the server code was 0 or missing)
     * and the message. The account info is null for transport failures.
     */
    public interface LoginResultListener {

        void onLoginFinish(int requestId, int resultCode, String resultMsg, VBLoginAccountInfo accountInfo);

        void onLogoutFinish(int requestId, int resultCode, String resultMsg);

        void onRefreshFinish(int requestId, int resultCode, String resultMsg, VBLoginAccountInfo accountInfo);
    }

    private static final String TAG = "LoginRequestModel";

    private LoginResultListener listener = null;

    /**
     * Shared by every login request. A transport failure arrives as onFailure with the
     * dispatcher's error code, which is mapped with the same table as server error codes.
     */
    private IVBLoginPBCallback<LoginRequest, LoginResponse> loginCallback = new IVBLoginPBCallback<LoginRequest, LoginResponse>() {

        @Override
        public void onSuccess(int requestId, LoginRequest request, LoginResponse response) {
            onLoginSuccess(requestId, request, response);
        }

        @Override
        public void onFailure(int requestId, int errCode, LoginRequest request, LoginResponse response, Throwable exception) {
            Logger2.info(TAG, "Login onFailure: " + requestId
                    + " code:" + errCode
                    + " exception:" + exception);
            onLoginFailure(requestId, errCode);
        }
    };

    /**
     * Logout failures use the logout table, where any nonzero code becomes 4.
     */
    private IVBLoginPBCallback<LogoutRequest, LogoutResponse> logoutCallback = new IVBLoginPBCallback<LogoutRequest, LogoutResponse>() {

        @Override
        public void onSuccess(int requestId, LogoutRequest request, LogoutResponse response) {
            onLogoutSuccess(requestId, response);
        }

        @Override
        public void onFailure(int requestId, int errCode, LogoutRequest request, LogoutResponse response, Throwable exception) {
            Logger2.info(TAG, "Logout onFailure, errorcode:" + errCode
                    + " exception:" + exception);
            onLogoutFailure(requestId, errCode);
        }
    };

    /**
     * Refresh results use the refresh table, which gives different codes from the login table for
     * the same server codes.
     */
    private IVBLoginPBCallback<RefreshTokenRequest, RefreshTokenResponse> refreshCallback = new IVBLoginPBCallback<RefreshTokenRequest, RefreshTokenResponse>() {
        @Override
        public void onSuccess(int requestId, RefreshTokenRequest request, RefreshTokenResponse response) {
            onRefreshSuccess(requestId, response);
        }

        @Override
        public void onFailure(int requestId, int errCode, RefreshTokenRequest request, RefreshTokenResponse response, Throwable exception) {
            Logger2.info(TAG, "refresh onFailure, errorcode:" + errCode
                    + " exception:" + exception);
            onRefreshFailure(requestId, errCode);
        }
    };

    public LoginRequestModel(LoginResultListener loginListener) {
        listener = loginListener;
    }

    private String describeTokenInfo(@NonNull TokenInfo tokenInfo) {
        StringBuilder tokenInfoLogBuilder = new StringBuilder();
        tokenInfoLogBuilder.append("TokenInfo: ");
        tokenInfoLogBuilder.append("OpenId=");
        tokenInfoLogBuilder.append(String.format("%s", tokenInfo.openid));
        tokenInfoLogBuilder.append(" ");
        // tokens are masked so they never reach the log
        tokenInfoLogBuilder.append("AccessToken=");
        // A null token still prints as null, so the log shows whether each token was present.
        tokenInfoLogBuilder.append(String.format("%s", tokenInfo.access_token == null ? null : "***"));
        tokenInfoLogBuilder.append(" ");
        tokenInfoLogBuilder.append("RefreshToken=");
        tokenInfoLogBuilder.append(String.format("%s", tokenInfo.refresh_token == null ? null : "***"));
        tokenInfoLogBuilder.append(" ");
        tokenInfoLogBuilder.append("AccessTokenExpireTime=");
        tokenInfoLogBuilder.append(String.format("%s", tokenInfo.access_token_expire_time));
        return tokenInfoLogBuilder.toString();
    }

    private String describeUserInfo(@NonNull UserInfo userInfo) {

        StringBuilder userInfoLogBuilder = new StringBuilder();
        userInfoLogBuilder.append("UserInfo: ");
        userInfoLogBuilder.append("Name=");
        userInfoLogBuilder.append(String.format("%s", userInfo.nick_name));
        userInfoLogBuilder.append(" ");
        userInfoLogBuilder.append("ImageUrl=");
        userInfoLogBuilder.append(String.format("%s", userInfo.face_image_url));
        return userInfoLogBuilder.toString();
    }

    private String describeVideoToken(@NonNull VideoToken videoToken) {

        StringBuilder videoTokenLogBuilder = new StringBuilder();
        videoTokenLogBuilder.append("VideoToken: ");
        videoTokenLogBuilder.append("UserId=");
        videoTokenLogBuilder.append(String.format("%s", String.valueOf(videoToken.video_userid)));
        videoTokenLogBuilder.append(" ");
        // the session key is masked so it never reaches the log
        videoTokenLogBuilder.append("SessionKey=");
        videoTokenLogBuilder.append(String.format("%s", videoToken.video_sessionkey == null ? null : "***"));
        videoTokenLogBuilder.append(" ");
        videoTokenLogBuilder.append("ExpireTime=");
        videoTokenLogBuilder.append(String.format("%s", String.valueOf(videoToken.expire_time)));
        return videoTokenLogBuilder.toString();
    }

    private void notifyLoginFinish(int requestId, int resultCode, String resultMsg, VBLoginAccountInfo accountInfo) {
        if (null != listener) {
            listener.onLoginFinish(requestId, resultCode, resultMsg, accountInfo);
        }
    }

    private void notifyLogoutFinish(int requestId, int resultCode, String resultMsg) {
        if (null != listener) {
            listener.onLogoutFinish(requestId, resultCode, resultMsg);
        }
    }

    private void notifyRefreshFinish(int requestId, int resultCode, String resultMsg, VBLoginAccountInfo accountInfo) {
        if (null != listener) {
            listener.onRefreshFinish(requestId, resultCode, resultMsg, accountInfo);
        }
    }

    /**
     * Forwards the id straight to RpcDispatcher.cancelRequest, the same dispatcher that login gets
     * its ids from.
     */
    public void cancelLogin(int requestId) {
        RpcDispatcher.cancelRequest(requestId);
    }

    /**
     * Builds one LoginRequest carrying every token in the list and the user-initiative flag.
     * Returns the id that RpcDispatcher.sendRequest gives; the reply arrives later through
     * loginCallback.
     */
    public int login(@NonNull ArrayList<CurLoginToken> curLoginTokenList, boolean userInitiative) {
        Logger2.info(TAG, "login, tokenList" + curLoginTokenList);
        LoginRequest loginRequest = new LoginRequest.Builder().login_token(curLoginTokenList).is_user_initiative(userInitiative).build();
        return RpcDispatcher.sendRequest(loginRequest, loginCallback);
    }

    /**
     * Same flow as login but without the initiative flag; the reply arrives through
     * logoutCallback.
     */
    public int logout(ArrayList<CurLoginToken> curLoginTokenList) {
        Logger2.info(TAG, "logout, tokenList=" + curLoginTokenList);
        LogoutRequest logoutRequest = new LogoutRequest.Builder().login_token(curLoginTokenList).build();
        return RpcDispatcher.sendRequest(logoutRequest, logoutCallback);
    }

    /**
     * Returns def for a null field instead of letting auto-unboxing throw a NullPointerException.
     */
    protected int toIntOrDefault(Integer integer, int def) {
        if (integer == null) {
            return def;
        }
        return integer;
    }

    protected long toLongOrDefault(Long longEx, long def) {
        if (longEx == null) {
            return def;
        }
        return longEx;
    }

    /**
     * bizId is set on the request builder as its dispatch priority; the reply arrives through
     * refreshCallback.
     */
    public int refresh(ArrayList<CurLoginToken> curLoginTokenList, int bizId) {
        Logger2.info(TAG, "refresh, CurLoginToken:" + curLoginTokenList);
        RefreshTokenRequest refreshReq = new RefreshTokenRequest.Builder().login_token(curLoginTokenList).dispatchPriority(bizId).build();
        return RpcDispatcher.sendRequest(refreshReq, refreshCallback);
    }

    /**
     * Returns false and leaves the account untouched when the token part is missing, which lets
     * buildAccountInfo tell whether any part arrived.
     */
    private boolean fillTokenInfo(TokenInfo tokenInfo, @NonNull VBLoginAccountInfo accountInfo) {
        if (tokenInfo == null) {
            Logger2.error(TAG, "TokenInfo is null");
            return false;
        }
        Logger2.info(TAG, describeTokenInfo(tokenInfo));
        accountInfo.setOpenId(tokenInfo.openid);
        accountInfo.setAccessToken(tokenInfo.access_token);
        accountInfo.setRefreshToken(tokenInfo.refresh_token);
        // Converts seconds to milliseconds. The 1000L literal widens the product to long, so 7200
        // becomes 7200000 with no int overflow; a missing value becomes 0.
        accountInfo.setAccessTokenExpireTime(toIntOrDefault(tokenInfo.access_token_expire_time, 0) * 1000L);
        return true;
    }

    private boolean fillUserInfo(UserInfo userInfo, @NonNull VBLoginAccountInfo accountInfo) {
        if (userInfo == null) {
            Logger2.error(TAG, "UserInfo is null");
            return false;
        }
        Logger2.info(TAG, describeUserInfo(userInfo));
        accountInfo.setHeadImgUrl(userInfo.face_image_url);
        accountInfo.setNickName(userInfo.nick_name);
        return true;
    }

    private boolean fillVideoToken(VideoToken videoToken, @NonNull VBLoginAccountInfo accountInfo) {
        if (videoToken == null) {
            Logger2.error(TAG, "VideoToken is null");
            return false;
        }
        Logger2.info(TAG, describeVideoToken(videoToken));

        // A missing user id becomes 0.
        accountInfo.setVideoUserId(toLongOrDefault(videoToken.video_userid, 0));
        accountInfo.setVideoSessionKey(videoToken.video_sessionkey);

        // A value greater than the current epoch second is turned into the seconds remaining;
        // other values are kept as they are. With now at 1000000, 1007200 becomes 7200, and 7200
        // stays 7200; both are stored as 7200000 ms.
        long expireTimeSecond = toIntOrDefault(videoToken.expire_time, 0);
        long currentTimeSecond = System.currentTimeMillis() / 1000;
        if (expireTimeSecond > currentTimeSecond) {
            //过期时间段的，转成现在的时间
            expireTimeSecond = expireTimeSecond - currentTimeSecond;
        }
        accountInfo.setVideoExpireTime(expireTimeSecond * 1000);
        return true;
    }

    /**
     * Fills a new account from whichever of the three parts are present and returns null only when
     * all three are missing. The account is marked not overdue, and its video creation time is the
     * current time in milliseconds.
     */
    private VBLoginAccountInfo buildAccountInfo(VideoToken videoToken, TokenInfo tokenInfo, UserInfo userInfo) {
        boolean setNetAccountInfo = false;
        VBLoginAccountInfo loginAccount = new VBLoginAccountInfo();
        loginAccount.setOverdue(false);
        loginAccount.setVideoCreateTime(System.currentTimeMillis());
        // Each fill runs on its own, so one missing part does not stop the others from being
        // copied.
        if (fillTokenInfo(tokenInfo, loginAccount)) {
            setNetAccountInfo = true;
        }
        if (fillUserInfo(userInfo, loginAccount)) {
            setNetAccountInfo = true;
        }
        if (fillVideoToken(videoToken, loginAccount)) {
            setNetAccountInfo = true;
        }
        if (setNetAccountInfo) {
            return loginAccount;
        } else {
            return null;
        }
    }

    /**
     * "route error" with -1 gives "route error[-1]". String concatenation prints a null code or a
     * null message as null.
     */
    private String formatErrorWithCode(String message, Integer errorCode) {
        return message + "[" + errorCode + "]";
    }

    /**
     * Only 0 or a missing code counts as success; any other code becomes 4, the same code used for
     * a null logout reply.
     */
    private int mapLogoutErrorCode(Integer errorCode) {
        if (errorCode == null || errorCode == 0) {
            return 0;
        }
        return 4;
    }

    /**
     * Null or 0 gives 0; -895, 1006 and 1112 give 18; 1120 gives 21; any other value, such as 500,
     * gives 14.
     */
    private int mapLoginErrorCode(Integer errorCode) {
        if (errorCode == null || errorCode == 0) {
            return 0;
        }
        switch (errorCode) {
            case -895:
            case 1006:
            case 1112:
                return 18;
            case 1120:
                return 21;
            default:
                return 14;
        }
    }

    /**
     * Null or 0 gives 0; -895, 1006 and 1112 give 4; 1120 gives 21; any other nonzero code gives
     * 3.
     */
    private int mapRefreshErrorCode(Integer errorCode) {
        if (errorCode == null || errorCode == 0) {
            return 0;
        }
        switch (errorCode) {
            case -895:
            case 1006:
            case 1112:
                return 4;
            case 1120:
                return 21;
            default:
                return 3;
        }
    }

    /**
     * A delivered reply can still carry a server error. Its err_code sets the result code, while
     * the account is built from whatever parts came back, so an error code can arrive together
     * with a non-null account.
     */
    private void onLoginSuccess(int requestId, LoginRequest loginRequest, LoginResponse loginResponse) {
        if (loginResponse == null) {
            // A null reply is reported as 14, the same code as an unlisted login error, with no
            // account.
            notifyLoginFinish(requestId, 14, "response is null", null);
            return;
        }
        Logger2.info(TAG, "onLoginSuccess, response errcode:" + loginResponse.err_code);
        int loginErrCode = mapLoginErrorCode(loginResponse.err_code);
        String loginErrMsg = formatErrorWithCode(loginResponse.err_msg, loginResponse.err_code);
        VBLoginAccountInfo accountInfo = buildAccountInfo(loginResponse.video_token, loginResponse.token_info, loginResponse.user_info);
        Logger2.info(TAG, "onLoginSuccess, account: " + accountInfo);
        // A clean server code with no account parts is not passed on as 0; it becomes 16, so a 0
        // result never comes with a null account from this path.
        if (loginErrCode == 0 && accountInfo == null) {
            loginErrCode = 16;
        }
        notifyLoginFinish(requestId, loginErrCode, loginErrMsg, accountInfo);
    }

    /**
     * The dispatcher code goes through the logout table, so it only tells 0 apart from nonzero.
     */
    private void onLogoutFailure(int requestId, int errCode) {
        int logoutErrCode = mapLogoutErrorCode(errCode);
        String errorMsg = formatErrorWithCode("route error", errCode);
        notifyLogoutFinish(requestId, logoutErrCode, errorMsg);
    }

    private void onLogoutSuccess(int requestId, LogoutResponse logoutResponse) {
        Logger2.info(TAG, "Logout response");
        if (logoutResponse == null) {
            notifyLogoutFinish(requestId, 4, "response is null");
            return;
        }
        int logoutErrCode = mapLogoutErrorCode(logoutResponse.err_code);
        String logoutErrMsg = formatErrorWithCode(logoutResponse.err_msg, logoutResponse.err_code);
        notifyLogoutFinish(requestId, logoutErrCode, logoutErrMsg);
    }

    /**
     * No account is passed on a transport failure. The dispatcher code is mapped with the login
     * table, so for example 1120 becomes 21.
     */
    private void onLoginFailure(int requestId, int errCode) {
        int loginErrCode = mapLoginErrorCode(errCode);
        String loginErrMsg = formatErrorWithCode("route error", errCode);
        notifyLoginFinish(requestId, loginErrCode, loginErrMsg, null);
    }

    private void onRefreshFailure(int requestId, int errCode) {
        int refreshErrorCode = mapRefreshErrorCode(errCode);
        String errMsg = formatErrorWithCode("route error", errCode);
        notifyRefreshFinish(requestId, refreshErrorCode, errMsg, null);
    }

    private void onRefreshSuccess(int requestId, RefreshTokenResponse refreshResponse) {
        Logger2.info(TAG, "refresh onSuccess");
        if (refreshResponse == null) {
            // A null reply reports 3, the same code as an unlisted refresh error.
            notifyRefreshFinish(requestId, 3, "response is null", null);
            return;
        }
        int refreshErrorCode = mapRefreshErrorCode(refreshResponse.err_code);
        String refreshErrMsg = formatErrorWithCode(refreshResponse.err_msg, refreshResponse.err_code);
        VBLoginAccountInfo accountInfo = buildAccountInfo(refreshResponse.video_token, refreshResponse.token_info, refreshResponse.user_info);
        // Mirrors onLoginSuccess, except that a clean code with no account parts becomes 2 instead
        // of 16.
        if (refreshErrorCode == 0 && accountInfo == null) {
            refreshErrorCode = 2;
        }
        notifyRefreshFinish(requestId, refreshErrorCode, refreshErrMsg, accountInfo);
    }
}
