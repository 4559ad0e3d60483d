/*
 * The public network API: it starts monitoring, registers and removes foreground/background and
 * network-state listeners, sends and cancels requests, sets the address list, and reads client
 * addresses, operator type, server domain and network state. VBNetworkService implements it by
 * passing each call to NetworkManager.
 */
package com.tencent.qqlive.modules.vb.networkservice.service;

import android.content.Context;

import com.tencent.qqlive.modules.vb.networkservice.api.ForegroundListener;
import com.tencent.qqlive.modules.vb.networkservice.api.IpAddresses;
import com.tencent.qqlive.modules.vb.networkservice.api.NetworkStateListener;
import com.tencent.qqlive.modules.vb.networkservice.api.Payload;
import com.tencent.qqlive.modules.vb.networkservice.api.ResponseCallback;
import com.tencent.qqlive.modules.vb.networkservice.api.NetworkState;

import java.util.Map;

public interface IVBNetworkService {

    void startMonitor();

    void registerFrontBackgroundListener(ForegroundListener networkListener);

    void registerNetworkStateListener(NetworkStateListener networkListener);

    void unregisterFrontBackgroundListener(ForegroundListener networkListener);

    void unregisterNetworkStateListener(NetworkStateListener networkListener);

    /**
     * The result arrives only through responseCallback, since the method returns nothing;
     * extHeader carries extra header entries with the request.
     */
    void sendRequest(Payload payload, final ResponseCallback responseCallback, Map<String, String> extHeader);

    void cancel(int requestId);

    void setNacList(Map<String, IpAddresses> nacList);

    String getClientV4Ip();

    String getClientV6Ip();

    int getOperatorType();

    String getServerDomain();

    NetworkState getNetworkState(Context context);
}
