/*
 * Implements IAppService as a singleton service by handing each call to an app-wide object, so
 * callers reach app internals through one interface and this class keeps no state. Network calls
 * read the API environment and the header and parameter builders. Privacy calls read or set the
 * consent flag in PrivacyManager. Routing goes through AppRouter, and the gift jump waits for
 * login first. Web event data is wrapped in a HippyMap and sent to the Hippy engine, and gift page
 * UI state is posted to GiftLiveData streams for their observers.
 */
package com.tencent.iwan;

import android.content.Context;

import androidx.annotation.Keep;

import com.tencent.iwan.account.service.LoginControllerLocator;
import com.tencent.iwan.analytics.QimeiManager;
import com.tencent.iwan.framework.AppRouter;
import com.tencent.iwan.framework.livedata.gift.GiftLiveData;
import com.tencent.iwan.hippy.HippyEngineManager;
import com.tencent.iwan.kv.value.IntKvValue;
import com.tencent.iwan.network.ApiEnvironment;
import com.tencent.iwan.network.NetworkInfo2;
import com.tencent.iwan.network.request.PbProtocolAdapter;
import com.tencent.iwan.network.request.RequestHelper;
import com.tencent.iwan.privacy.PrivacyManager;
import com.tencent.iwan.service.IAppService;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.raft.raftannotation.RaftScope;
import com.tencent.raft.raftannotation.RaftService;

import java.util.HashMap;

@RaftScope("Singleton")
@Keep
@RaftService
public final class AppServiceImpl implements IAppService {

    @Override
    public String getServerUrl() {
        String serverUrl = ApiEnvironment.INSTANCE.getBaseUrl();
        return serverUrl;
    }

    @Override
    public IntKvValue getNetType() {
        // Returns the environment's IntKvValue object itself rather than a plain int, so callers
        // read the stored setting through it.
        IntKvValue intKvValue = ApiEnvironment.INSTANCE.envConfig;
        return intKvValue;
    }

    @Override
    public HashMap<String, String> getPBHeaderMap() {
        HashMap<String, String> pbHeaderMap = RequestHelper.buildHeaders(1000000);
        return pbHeaderMap;
    }

    @Override
    public HashMap<String, String> getPBPublicParams() {
        // The PB public params come from the protocol adapter's headers, a different source from
        // the RequestHelper map returned by getPBHeaderMap.
        HashMap<String, String> pbHeaderMap = PbProtocolAdapter.getInstance().getHeaders();
        return pbHeaderMap;
    }

    @Override
    public HashMap<String, String> getPublicParams() {
        return NetworkInfo2.INSTANCE.buildParams();
    }

    @Override
    public boolean hasAgreePrivacy() {
        return PrivacyManager.instance.isPrivacyAgreed();
    }

    @Override
    public void agreePrivacy() {
        PrivacyManager.instance.setPrivacyAgreed(true);
    }

    @Override
    public String getQImei() {
        return QimeiManager.INSTANCE.getQimei16();
    }

    @Override
    public void openUrl(Context context, String url) {
        AppRouter.INSTANCE.openUrl(context, url);
    }

    @Override
    public void jumpReceivedGiftWithLogin() {
        // The gift page jump goes through runAfterLogin instead of being called directly.
        // JumpToGiftAction is a shared, stateless instance.
        LoginControllerLocator.getController().runAfterLogin(JumpToGiftAction.INSTANCE);
    }

    @Override
    public void sendWebEventData(String eventData) {
        HippyMap params = new HippyMap();
        // Hippy listeners of EVENT_WEB_SEND_DATA get the string unchanged under the single key
        // data.
        params.pushString("data", eventData);
        HippyEngineManager.instance.sendNativeEvent("EVENT_WEB_SEND_DATA", params);
    }

    @Override
    public void showGiftHippyLoading(boolean isShow) {
        // postValue may be called from any thread. LiveData delivers the value on the main thread,
        // and if several posts arrive before delivery, observers see only the last.
        GiftLiveData.getShowHippyLoading().postValue(isShow);
    }

    @Override
    public void showGiftHippyError() {
        // Always posts true; this class never posts false to clear the error flag.
        GiftLiveData.getShowHippyError().postValue(true);
    }

    @Override
    public void showFastScrollIcon(boolean isShow) {
        GiftLiveData.getShowFastScrollIcon().postValue(isShow);
    }

    @Override
    public void onScrollPage(double progress) {
        GiftLiveData.getScrollPage().postValue(progress);
    }
}
