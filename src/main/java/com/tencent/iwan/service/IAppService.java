/*
 * Contract through which shared modules reach host-app features, registered with Raft and kept by
 * @Keep. It covers web event delivery, URL opening, gift Hippy loading and error UI, request
 * parameters and headers, network type, device id, scroll hooks and privacy consent.
 */
package com.tencent.iwan.service;

import android.content.Context;

import androidx.annotation.Keep;

import com.tencent.iwan.kv.value.IntKvValue;
import com.tencent.raft.raftannotation.RaftService;

import java.util.HashMap;

@Keep
@RaftService
public interface IAppService {
    void sendWebEventData(String result);

    void openUrl(Context context, String url);

    //--- 礼包 ---
    void showGiftHippyLoading(boolean show);

    void showGiftHippyError();

    void jumpReceivedGiftWithLogin();

    HashMap<String, String> getPBPublicParams();

    /**
     * pb 请求头
     */
    HashMap<String, String> getPBHeaderMap();

    /**
     * 网络类型
     */
    IntKvValue getNetType();

    HashMap<String, String> getPublicParams();

    String getQImei();

    void showFastScrollIcon(boolean show);

    String getServerUrl();

    void onScrollPage(double ovscroll);

    //--- 隐私保护 ---
    boolean hasAgreePrivacy();
    void agreePrivacy();
}
