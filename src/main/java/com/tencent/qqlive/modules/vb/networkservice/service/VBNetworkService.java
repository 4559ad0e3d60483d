/*
 * The implementation of IVBNetworkService. It holds no state of its own: each method passes its
 * arguments to the NetworkManager singleton and returns that manager's answer unchanged. Starting
 * monitoring, adding and removing listeners, sending and cancelling requests and the address
 * getters all go through the same manager instance, so every copy of this class shares that
 * manager's state.
 */
package com.tencent.qqlive.modules.vb.networkservice.service;

import android.content.Context;

import com.tencent.qqlive.modules.vb.networkservice.api.ForegroundListener;
import com.tencent.qqlive.modules.vb.networkservice.api.IpAddresses;
import com.tencent.qqlive.modules.vb.networkservice.api.NetworkStateListener;
import com.tencent.qqlive.modules.vb.networkservice.api.Payload;
import com.tencent.qqlive.modules.vb.networkservice.api.ResponseCallback;
import com.tencent.qqlive.modules.vb.networkservice.api.NetworkState;
import com.tencent.qqlive.modules.vb.networkservice.core.NetworkManager;

import java.util.Map;

class VBNetworkService implements IVBNetworkService {

    /**
     * Fetched once when the object is built; every later call uses this same reference.
     */
    private NetworkManager mVBNetworkManager = NetworkManager.getInstance();

    @Override
    public void startMonitor() {
        mVBNetworkManager.start();
    }

    @Override
    public void registerFrontBackgroundListener(ForegroundListener networkListener) {
        // Foreground/background listeners go to the manager's network-listener list, which is
        // separate from the state-listener list used below.
        mVBNetworkManager.registerNetworkListener(networkListener);
    }

    @Override
    public void registerNetworkStateListener(NetworkStateListener networkListener) {
        mVBNetworkManager.registerStateListener(networkListener);
    }

    @Override
    public void unregisterFrontBackgroundListener(ForegroundListener networkListener) {
        mVBNetworkManager.unregisterNetworkListener(networkListener);
    }

    @Override
    public void unregisterNetworkStateListener(NetworkStateListener networkListener) {
        mVBNetworkManager.unregisterStateListener(networkListener);
    }

    @Override
    public void sendRequest(Payload payload, final ResponseCallback responseCallback, Map<String, String> extHeader) {
        // The payload, callback and extra headers go through unchanged, so delivering the response
        // is entirely up to NetworkManager.
        mVBNetworkManager.sendRequest(payload, responseCallback, extHeader);
    }

    @Override
    public void cancel(int requestId) {
        mVBNetworkManager.cancelRequest(requestId);
    }

    @Override
    public void setNacList(Map<String, IpAddresses> nacList) {
        mVBNetworkManager.setNacList(nacList);
    }

    @Override
    public String getClientV4Ip() {
        return mVBNetworkManager.getIpv4Address();
    }

    @Override
    public String getClientV6Ip() {
        return mVBNetworkManager.getIpv6Address();
    }

    @Override
    public int getOperatorType() {
        return mVBNetworkManager.getVersion();
    }

    @Override
    public String getServerDomain() {
        return mVBNetworkManager.getDomainName();
    }

    @Override
    public NetworkState getNetworkState(Context context) {
        // The caller's Context is passed on to the manager, which works out the state from it.
        return mVBNetworkManager.getNetworkType(context);
    }
}
