/*
 * Requests a login ticket over RPC and reports the result to one callback as error code, formatted
 * message, ticket and expiry. requestTicket returns the id from RpcDispatcher. Both transport
 * failures and server replies carry that id, so the callback can match them to its request. Server
 * codes are collapsed: null or 0 stays 0, and anything else becomes 13.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import com.tencent.spp_rpc.bazel.GetTicketRequest;
import com.tencent.spp_rpc.bazel.GetTicketResponse;
import com.tencent.spp_rpc.bazel.UserType;

public class GetWXTicketModel {

    public interface TicketCallback {
        void onGetTicketFinish(int requestId, int errCode, String errMsg, String ticket, long expireTime);
    }

    /**
     * When this is null, results are dropped without notice.
     */
    private TicketCallback callback = null;

    public GetWXTicketModel(TicketCallback callback) {
        this.callback = callback;
    }

    private void notifyTicketFinish(int requestId, int errCode, String errMsg, String ticket, long expireTime) {
        if (this.callback != null) {
            callback.onGetTicketFinish(requestId, errCode, errMsg, ticket, expireTime);
        }
    }

    /**
     * Every nonzero code maps to 13: 0 gives 0, null gives 0, 500 gives 13.
     */
    private int toErrorCode(Integer code) {
        if (code == null || code == 0) {
            return 0;
        } else {
            return 13;
        }
    }

    /**
     * For example, ("route error", 7) gives "route error[7]"; a null message gives "null[7]".
     */
    private String formatErrorMessage(String msg, Integer code) {
        return msg + "[" + code + "]";
    }

    void onRouteFailure(int requestId, int code) {
        int errCode = toErrorCode(code);
        String formatMsg = formatErrorMessage("route error", code);
        notifyTicketFinish(requestId, errCode, formatMsg, null, 0);
    }

    void onTicketResponse(int requestId, GetTicketRequest request, GetTicketResponse response) {
        // A null response is reported as error 13 before any field is read.
        if (response == null) {
            notifyTicketFinish(requestId, 13, "response is null", null, 0);
            return;
        }
        Logger2.info("GetWXTicketModel", "onGetTicketSuccess, response errcode:" + response.err_code);
        int errCode = toErrorCode(response.err_code);
        String formatMsg = formatErrorMessage(response.err_msg, response.err_code);

        // The ticket value is masked in the log; only whether it is null shows.
        Logger2.info("GetWXTicketModel", "onGetTicketSuccess, ticket: "
                + (response.ticket == null ? "null" : "***")
                + " expireTime:" + response.ticket_expire_time);
        // The expiry is multiplied by 1000 before reporting, so 600 becomes 600000; the ticket is
        // passed even when errCode is nonzero.
        notifyTicketFinish(requestId, errCode, formatMsg, response.ticket, response.ticket_expire_time * 1000);
    }

    public int requestTicket(String appId) {
        Logger2.info("GetWXTicketModel", "requestTicket");
        GetTicketRequest request = new GetTicketRequest.Builder()
                .appId(appId)
                .user_type(UserType.USER_TYPE_WECHAT)
                .build();
        return RpcDispatcher.sendRequest(request, responseCallback);
    }

    /**
     * One callback instance is shared by every request. Failures go through onRouteFailure and
     * successes through onTicketResponse, and each keeps the request id.
     */
    private IVBLoginPBCallback<GetTicketRequest, GetTicketResponse> responseCallback =
            new IVBLoginPBCallback<GetTicketRequest, GetTicketResponse>() {
                @Override
                public void onFailure(int requestId, int code, GetTicketRequest request, GetTicketResponse response, Throwable exception) {
                    Logger2.info("GetWXTicketModel", "GetTicket onFailure: " + requestId
                            + " code:" + code
                            + " exception:" + exception);
                    onRouteFailure(requestId, code);
                }

                @Override
                public void onSuccess(int requestId, GetTicketRequest request, GetTicketResponse response) {
                    onTicketResponse(requestId, request, response);
                }
            };
}
