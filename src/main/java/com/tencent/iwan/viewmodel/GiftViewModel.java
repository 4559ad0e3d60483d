/*
 * Requests one page of the received-gift history from the gift server and publishes the parsed
 * answer through historyLiveData, or null when the request fails. A caller observes
 * getHistoryLiveData and then calls fetchSendHistory with a page number. Each call sends its own
 * request into the same LiveData, so observers see whichever answer was posted last.
 */
package com.tencent.iwan.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.tencent.iwan.basiccomponent.jetpack.BaseViewModel;
import com.tencent.iwan.network.api.RequestBuilder;
import com.tencent.iwan.network.api.RequestData;
import com.tencent.iwan.network.api.Response;
import com.tencent.iwan.protocol.ProtocolAdapters;

import trpc.iwan.gift_server.SendHistoryReq;
import trpc.iwan.gift_server.SendHistoryRsp;

/**
 * The user's received-gift history from the gift server, one page per request. A failed request
 * posts null.
 */
public final class GiftViewModel extends BaseViewModel {

    private static final int PAGE_SIZE = 10;

    private final MutableLiveData<SendHistoryRsp> historyLiveData = new MutableLiveData<>();

    public MutableLiveData<SendHistoryRsp> getHistoryLiveData() {
        return historyLiveData;
    }

    public void fetchSendHistory(int page) {
        fetchSendHistory(page, PAGE_SIZE);
    }

    /**
     * Pages are numbered from 1.
     */
    public void fetchSendHistory(int page, int pageSize) {
        // The request carries only the page number and page size, for example page 2 with the
        // default size asks for the 11th to 20th entries.
        SendHistoryReq req = new SendHistoryReq.Builder()
                .page(page)
                .page_size(pageSize)
                .build();
        // The stream adapter sends the request object set as the tag and decodes the answer with
        // the SendHistoryRsp adapter set below.
        RequestBuilder<SendHistoryReq, SendHistoryRsp> builder = ProtocolAdapters.getStreamAdapter();
        builder.setTag(req);
        builder.setAdapter(SendHistoryRsp.ADAPTER);
        builder.setListener(new RequestBuilder.NoOpListener<SendHistoryReq, SendHistoryRsp>() {
            @Override
            public void onError(int errorCode, RequestData<SendHistoryReq> request, Response<SendHistoryRsp> response, Throwable cause) {
                super.onError(errorCode, request, response, cause);
                // postValue may be called from the network callback thread; observers get the
                // value on the main thread.
                historyLiveData.postValue(null);
            }

            @Override
            public void onSuccess(RequestData<SendHistoryReq> request, Response<SendHistoryRsp> response) {
                historyLiveData.postValue(response.getParsed());
            }
        });
        builder.setCacheOnly();
        // The id returned by send is handed to BaseViewModel through addRequestId.
        addRequestId(builder.send());
    }
}
