/*
 * Runs WeChat QR-code login through the OpenSDK's DiffDevOAuth. startQRCodeLogin uses SHA-1 to
 * sign the app id, a millisecond time string and the given ticket. It then stops any running
 * authorization and starts a new one with this object as listener. The SDK calls back with the QR
 * image, a scan notice and a final result. All of these go to one QRCodeListener, with SDK error
 * codes mapped to the module's numeric codes.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.text.TextUtils;

import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;

import java.nio.charset.Charset;
import java.security.MessageDigest;

class WXQRCodeLoginHandler implements OAuthListener {
    /**
     * Lowercase digits, so the signature comes out as lowercase hex.
     */
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private IDiffDevOAuth oauth;
    private String appId;
    private String scope;
    private QRCodeListener listener;

    public WXQRCodeLoginHandler(String appId, String scope) {
        this.appId = appId;
        this.scope = scope;
    }

    /**
     * Splits one byte into two hex digits. Masking after the int promotion keeps both indexes in
     * 0..15 even for negative bytes: (byte)0xAB, which is -85, gives 0xA then 0xB and appends
     * "ab".
     */
    private static void appendHexByte(byte src, StringBuffer res) {
        final byte c1 = (byte) ((src & 0xF0) >> 4);
        final char x1 = HEX_DIGITS[c1];
        final byte c2 = (byte) (src & 0x0F);
        final char x2 = HEX_DIGITS[c2];
        res.append(x1);
        res.append(x2);
    }

    private static String toHexString(byte[] src) {
        return toHexRange(src, 0, src.length);
    }

    /**
     * Capacity is two chars per byte; a zero length returns an empty string.
     */
    private static String toHexRange(byte[] src, int srcPos, int len) {
        StringBuffer res = new StringBuffer(len * 2);
        for(int i=srcPos, iend=srcPos + len; i < iend; ++i) {
            appendHexByte(src[i], res);
        }
        return res.toString();
    }

    private String buildSignString(String nonceStr, String timeStamp) {
        // With the call in startQRCodeLogin, the time string fills both noncestr and timestamp and
        // the ticket becomes sdk_ticket, giving for example
        // appid=A&noncestr=123&sdk_ticket=T&timestamp=123.
        return "appid=" + appId + "&noncestr=" + nonceStr + "&sdk_ticket=" + timeStamp + "&timestamp=" + nonceStr;
    }

    /**
     * Returns 40 lowercase hex chars for the 20-byte SHA-1 digest, or null if hashing throws; in
     * that case null is passed to auth as the signature.
     */
    private static String sha1Hex(String content) {
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("SHA1");
            mdTemp.update(content.getBytes(Charset.forName("UTF-8")));
            return toHexString(mdTemp.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Created lazily and cached, so stopAuth in startQRCodeLogin acts on the same instance that
     * ran the previous authorization.
     */
    private IDiffDevOAuth getOAuth() {
        if (oauth == null) {
            oauth = DiffDevOAuthFactory.getDiffDevOAuth();
        }
        return oauth;
    }

    /**
     * A null code and any value not listed both map to 20.
     */
    private int mapErrCode(OAuthErrCode errCode) {
        if (errCode == null) {
            return 20;
        }
        switch (errCode) {
            case WechatAuth_Err_OK:
                return 0;
            case WechatAuth_Err_NormalErr:
                return 7;
            case WechatAuth_Err_JsonDecodeErr:
                return 11;
            case WechatAuth_Err_Timeout:
                return 12;
            case WechatAuth_Err_Cancel:
                return 4;
            case WechatAuth_Err_Auth_Stopped:
                return 9;
            case WechatAuth_Err_NetworkErr:
                return 5;
        }
        return 20;
    }


    public void startQRCodeLogin(String uuid) {
        // Without a listener nothing is started, since no result could be reported.
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(uuid)) {
            listener.onQRCodeLoginFinish(20, "ticket is null", null);
            Logger2.error("WXQRCodeLogin", " ticket is null");
            return;
        }
        // Used as both nonce and timestamp, for the signature and for the auth call.
        String randomTimeStamp = "" + System.currentTimeMillis();
        String SHA1result = sha1Hex(buildSignString(randomTimeStamp, uuid));
        IDiffDevOAuth auth = getOAuth();
        if (auth == null) {
            listener.onQRCodeLoginFinish(20, "wx auth is null", null);
            Logger2.error("WXQRCodeLogin", " auth is null");
            return;
        }
        listener.onQRCodeLoginStart();
        // Stops any authorization still running on the shared instance before starting a new one.
        auth.stopAuth();
        boolean result = auth.auth(this.appId, this.scope, randomTimeStamp,
                randomTimeStamp, SHA1result, this
        );
        Logger2.info("WXQRCodeLogin", " auth result:" + result);
        // If the start fails, the session is stopped again and a finish is reported.
        // onQRCodeLoginStart has already fired, so the listener sees start and then finish.
        if (!result) {
            getOAuth().stopAuth();
            listener.onQRCodeLoginFinish(6, "wx auth error", null);
        }
    }

    public void setListener(QRCodeListener listener) {
        this.listener = listener;
    }

    public interface QRCodeListener {
        void onQRCodeGot(String url, byte[] data);
        void onQRCodeScanned();
        void onQRCodeLoginStart();
        void onQRCodeLoginFinish(int errCode, String errMsg, String data);
    }

    @Override
    public void onAuthFinish(OAuthErrCode errCode, String authCode) {
        Logger2.info("WXQRCodeLogin", "onAuthFinish, code:" + errCode + " hasWxCode:" + !TextUtils.isEmpty(authCode));
        if (listener == null) {
            return;
        }
        // Success passes the auth code with an empty message; failures pass a null code and a
        // message that names the enum value.
        if (errCode == OAuthErrCode.WechatAuth_Err_OK) {
            listener.onQRCodeLoginFinish(0, "", authCode);
        } else {
            listener.onQRCodeLoginFinish(mapErrCode(errCode), "wx qrcode auth error:" + errCode, null);
        }

    }

    @Override
    public void onAuthGotQrcode(String path, byte[] qrPic) {
        Logger2.info("WXQRCodeLogin", "onAuthGotQrcode path:" + path + " bytes:" + qrPic);
        if (listener != null) {
            listener.onQRCodeGot(path, qrPic);
        }
    }

    @Override
    public void onQrcodeScanned() {
        if (listener != null) {
            listener.onQRCodeScanned();
        }
    }
}
