/*
 * Declares the transport operations the PB layer relies on: sending a Payload with a callback,
 * cancelling by request id, device and operator queries, setting a map of IpAddresses, and
 * registering foreground and network-state listeners before startMonitor.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

import com.tencent.qqlive.modules.vb.networkservice.api.ForegroundListener;
import com.tencent.qqlive.modules.vb.networkservice.api.IpAddresses;
import com.tencent.qqlive.modules.vb.networkservice.api.NetworkStateListener;
import com.tencent.qqlive.modules.vb.networkservice.api.Payload;
import com.tencent.qqlive.modules.vb.networkservice.api.ResponseCallback;

import java.util.Map;

public interface NetworkService {
    /**
     * PbTask passes itself as the callback, so replies arrive in PbTask.onResponse, and extraData
     * is the caller's extraParams map.
     */
    void sendRequest(Payload payload, ResponseCallback responseCallback, Map<String, Object> extraData);

    /**
     * PbTask.cancel passes the same id it set as the Payload type.
     */
    void cancel(int requestId);

    String getDeviceId();

    int getOperatorType();

    String getClientV4Ip();

    void setNacList(Map<String, IpAddresses> nacMap);

    void registerFrontBackgroundListener(ForegroundListener listener);

    void registerNetworkStateListener(NetworkStateListener listener);

    void startMonitor();
}
