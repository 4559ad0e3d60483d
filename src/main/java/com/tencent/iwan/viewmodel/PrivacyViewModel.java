/*
 * Fetches privacy entries over the network and publishes one of them through a LiveData for
 * observers. loadPrivacy builds a text request, and its listener parses the body with Gson into a
 * BaseResponse holding a PrivacyBean list. It then picks one entry, and which one depends on
 * whether PrivacyManager reports the privacy terms as agreed. A network error, an unsuccessful
 * response, missing data, a parse exception and a list with no matching entry all publish null, so
 * observers must handle a null value.
 */
package com.tencent.iwan.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tencent.iwan.basiccomponent.util.SafeGson;
import com.tencent.iwan.bean.BaseResponse;
import com.tencent.iwan.bean.PrivacyBean;
import com.tencent.iwan.network.api.RequestBuilder;
import com.tencent.iwan.network.api.RequestData;
import com.tencent.iwan.network.api.RequestListener;
import com.tencent.iwan.network.api.Response;
import com.tencent.iwan.privacy.PrivacyManager;
import com.tencent.iwan.protocol.ProtocolAdapters;

import java.util.Iterator;
import java.util.List;

public final class PrivacyViewModel extends ViewModel {

    private final String privacyUrl =
            "https://config.example/cache/wuji/object?appid=YOUR_APP_ID&schemaid=iwan_privacy&schemakey=YOUR_SCHEMA_KEY";

    /**
     * Holds the last chosen entry, or null when the load failed or nothing matched; it has no
     * value until the first loadPrivacy response arrives.
     */
    private final MutableLiveData<PrivacyBean> privacyData = new MutableLiveData<>();

    public final MutableLiveData<PrivacyBean> getPrivacyData() {
        return privacyData;
    }

    /**
     * Each call sends a new request whose callback overwrites privacyData, so with overlapping
     * calls the last response to arrive decides the published value.
     */
    public final void loadPrivacy() {
        RequestBuilder<Object, String> requestBuilder = ProtocolAdapters.getTextAdapter();
        requestBuilder.setUrl(privacyUrl);
        requestBuilder.setStreaming();
        requestBuilder.setListener(new RequestListener<Object, String>() {
            @Override
            public void onError(int index, RequestData<Object> requestData, Response<String> response,
                                Throwable error) {
                // Runs the listener's default error handling first, then publishes null so
                // observers learn of the failure.
                Defaults.handleError(this, index, requestData, response, error);
                PrivacyViewModel.this.getPrivacyData().setValue(null);
            }

            @Override
            public void onSuccess(RequestData<Object> requestData,
                                  Response<String> response) {

                try {
                    // Any exception thrown while reading or parsing, including a
                    // NullPointerException on data.success() if parsing yields null, falls to the
                    // catch below, which publishes null.
                    String string = response.getParsed();
                    BaseResponse<List<PrivacyBean>> data =
                            (BaseResponse<List<PrivacyBean>>) SafeGson.fromJsonWithNewGson(string,
                                    new PrivacyBeanListType().getType());
                    // An unsuccessful response or missing data publishes null instead of keeping a
                    // stale entry.
                    if (data.success() && data.getData() != null) {
                        // Once privacy is agreed, show the first non-initial entry; otherwise the initial one
                        if (PrivacyManager.instance.isPrivacyAgreed()) {
                            MutableLiveData<PrivacyBean> liveData = PrivacyViewModel.this.getPrivacyData();
                            List<PrivacyBean> list = data.getData();
                            PrivacyBean found = null;
                            if (list != null) {
                                Iterator iterator = list.iterator();
                                while (true) {
                                    if (!iterator.hasNext()) break;
                                    Object obj = iterator.next();
                                    // true ^ isFirst() is the negation of isFirst(), so this takes
                                    // the first entry not flagged as initial; for entries
                                    // A(first), B, C this branch picks B.
                                    if (true ^ ((PrivacyBean) obj).isFirst()) {
                                        found = (PrivacyBean) obj;
                                        break;
                                    }
                                }
                            }
                            // Null when the list is empty or every entry is flagged initial.
                            liveData.setValue(found);
                        } else {
                            MutableLiveData<PrivacyBean> liveData2 = PrivacyViewModel.this.getPrivacyData();
                            List<PrivacyBean> list2 = data.getData();
                            PrivacyBean found = null;
                            if (list2 != null) {
                                Iterator iterator2 = list2.iterator();
                                while (true) {
                                    if (!iterator2.hasNext()) break;
                                    Object obj2 = iterator2.next();
                                    // Mirrors the loop above but takes the first entry flagged
                                    // initial, so for A(first), B, C this branch picks A.
                                    if (((PrivacyBean) obj2).isFirst()) {
                                        found = (PrivacyBean) obj2;
                                        break;
                                    }
                                }
                            }
                            // Null when no entry carries the initial flag.
                            liveData2.setValue(found);
                        }
                    } else {
                        PrivacyViewModel.this.getPrivacyData().setValue(null);
                    }
                } catch (Exception e) {
                    // Parse and selection errors are only printed, and observers see null just as
                    // for a network error.
                    e.printStackTrace();
                    PrivacyViewModel.this.getPrivacyData().setValue(null);
                }
            }
        });
        requestBuilder.send();
    }
}
