// Stand-in for the WeChat app behind the OpenSDK (com.tencent.mm.opensdk, not served), a sign-in
// service stand-in: no WeChat app is asked. An auth request is answered as the WeChat app answers,
// by starting the app's <package>.wxapi.WXEntryActivity with the response in the intent (the
// user's grant code, or a cancel or an error when ANSWER says so); handleIntent reads it back and
// hands it to the handler. The app's own code then exchanges the code for a session with its
// server. A share (SendMessageToWX) is kept in lastShare and answered the same way, with
// shareAnswer.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class WXApiStandIn implements IWXAPI {
    /** What the stand-in user answers to the next auth requests: one of BaseResp.ErrCode, ERR_OK grants. */
    public static volatile int answer = BaseResp.ErrCode.ERR_OK;
    /** The code the stand-in user grants. */
    public static final String GRANT_CODE = "wx-code-standin";
    /** Share: the last message sent to WeChat, its answer, and what the stand-in user answers to the next shares. */
    public static volatile SendMessageToWX.Req lastShare;
    public static volatile Intent lastShareAnswer;
    public static volatile int shareAnswer = BaseResp.ErrCode.ERR_OK;

    private static final String KEY_TYPE = "standin_wx_resp_type";
    private static final String KEY_ERR = "standin_wx_resp_errcode";
    private static final String KEY_TRANSACTION = "standin_wx_resp_transaction";
    private static final String KEY_CODE = "standin_wx_resp_code";

    private final Context context;

    WXApiStandIn(Context context) {
        this.context = context;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    /** Share: the API level of a current WeChat app, above what sharing needs. */
    @Override
    public int getWXAppSupportAPI() {
        return 0x28000000;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req instanceof SendMessageToWX.Req) {
            lastShare = (SendMessageToWX.Req) req;
            answer(req, shareAnswer);
            return true;
        }
        if (req == null || req.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            return false;
        }
        int err = answer;
        Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_TYPE, req.getType());
        intent.putExtra(KEY_ERR, err);
        intent.putExtra(KEY_TRANSACTION, req.transaction);
        if (err == BaseResp.ErrCode.ERR_OK) {
            intent.putExtra(KEY_CODE, GRANT_CODE);
        }
        context.startActivity(intent);
        return true;
    }

    /** Share: the answer goes the same way as an auth answer, without a code. */
    private void answer(BaseReq req, int err) {
        Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_TYPE, req.getType());
        intent.putExtra(KEY_ERR, err);
        intent.putExtra(KEY_TRANSACTION, req.transaction);
        lastShareAnswer = intent;
        context.startActivity(intent);
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent != null && intent.getIntExtra(KEY_TYPE, 0) == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = intent.getIntExtra(KEY_ERR, BaseResp.ErrCode.ERR_COMM);
            resp.errStr = resp.errCode == BaseResp.ErrCode.ERR_OK ? "" : "stand-in answer";
            resp.transaction = intent.getStringExtra(KEY_TRANSACTION);
            handler.onResp(resp);
            return true;
        }
        if (intent == null || intent.getIntExtra(KEY_TYPE, 0) != ConstantsAPI.COMMAND_SENDAUTH) {
            return false;
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = intent.getIntExtra(KEY_ERR, BaseResp.ErrCode.ERR_COMM);
        resp.errStr = resp.errCode == BaseResp.ErrCode.ERR_OK ? "" : "stand-in answer";
        resp.transaction = intent.getStringExtra(KEY_TRANSACTION);
        resp.code = intent.getStringExtra(KEY_CODE);
        handler.onResp(resp);
        return true;
    }
}
