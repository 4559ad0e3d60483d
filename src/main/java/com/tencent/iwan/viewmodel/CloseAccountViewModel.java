/*
 * Every request goes through send, which builds a stream request with the given Wire adapter. On
 * success, send maps the parsed reply to an AccountStatus through the given function and posts it
 * to statusLiveData. The video user id is read from the login controller at each call. Request ids
 * are handed to BaseViewModel through addRequestId.
 */
package com.tencent.iwan.viewmodel;

import androidx.arch.core.util.Function;
import androidx.lifecycle.MutableLiveData;

import com.squareup.wire.ProtoAdapter;
import com.tencent.iwan.account.service.LoginControllerLocator;
import com.tencent.iwan.basiccomponent.jetpack.BaseViewModel;
import com.tencent.iwan.network.api.RequestBuilder;
import com.tencent.iwan.network.api.RequestData;
import com.tencent.iwan.network.api.Response;
import com.tencent.iwan.protocol.ProtocolAdapters;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;

import trpc.iwan_app.account.AccountStatus;
import trpc.iwan_app.account.DeleteReq;
import trpc.iwan_app.account.DeleteRsp;
import trpc.iwan_app.account.GetStatusReq;
import trpc.iwan_app.account.GetStatusRsp;
import trpc.iwan_app.account.undoDeleteReq;
import trpc.iwan_app.account.undoDeleteRsp;

/**
 * The signed-in account's status on the account server: read it, or ask to close the account. A
 * failed request posts null.
 */
public final class CloseAccountViewModel extends BaseViewModel {

    private final MutableLiveData<AccountStatus> statusLiveData = new MutableLiveData<>();

    public MutableLiveData<AccountStatus> getStatusLiveData() {
        return statusLiveData;
    }

    /**
     * A closure still pending (PREPARE_DELETE) is undone: the user has signed in again.
     */
    public void fetchAccountStatus() {
        // When the status is PREPARE_DELETE, the undo request is sent from inside this mapping
        // function. PREPARE_DELETE is posted first, and the undo reply's status, or null on error,
        // arrives later as a further value on the same LiveData.
        send(new GetStatusReq(vuid()), GetStatusRsp.ADAPTER, rsp -> {
            if (rsp.status == AccountStatus.ACCOUNT_STATUS_PREPARE_DELETE) {
                send(new undoDeleteReq(vuid()), undoDeleteRsp.ADAPTER, undo -> undo.status);
            }
            return rsp.status;
        });
    }

    /**
     * Answered with ACCOUNT_STATUS_PREPARE_DELETE when the request is taken.
     */
    public void deleteAccount() {
        send(new DeleteReq(vuid()), DeleteRsp.ADAPTER, rsp -> rsp.status);
    }

    private static Long vuid() {
        // With no controller or no signed-in account the vuid is null, and it is still placed in
        // the request.
        IVBLoginBaseAccountInfo accountInfo = LoginControllerLocator.getController() == null ? null
                : LoginControllerLocator.getController().getLoginAccountInfo();
        return accountInfo == null ? null : accountInfo.getVideoUserId();
    }

    private <Q, P> void send(Q req, ProtoAdapter<P> adapter, Function<P, AccountStatus> status) {
        RequestBuilder<Q, P> builder = ProtocolAdapters.getStreamAdapter();
        builder.setTag(req);
        builder.setAdapter(adapter);
        builder.setListener(new RequestBuilder.NoOpListener<Q, P>() {
            @Override
            public void onError(int errorCode, RequestData<Q> request, Response<P> response, Throwable cause) {
                // Keeps NoOpListener's own error handling before posting null.
                super.onError(errorCode, request, response, cause);
                statusLiveData.postValue(null);
            }

            @Override
            public void onSuccess(RequestData<Q> request, Response<P> response) {
                P rsp = response.getParsed();
                // A missing parsed reply posts null just as an error does, so a null value means
                // no usable answer in either case.
                statusLiveData.postValue(rsp == null ? null : status.apply(rsp));
            }
        });
        // The id that send returns is registered with BaseViewModel.
        addRequestId(builder.send());
    }
}
