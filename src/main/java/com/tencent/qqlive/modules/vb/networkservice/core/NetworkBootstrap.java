/*
 * Starts the network module from a NetworkServiceConfig. It rejects a config that is missing any
 * of six required parts. It then installs the service config, logger, extra info, executor and
 * transport into their static holders, and finally subscribes to network state changes. Every
 * later network state change resets the transport listener held in ListenerHolder.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

import android.app.Application;

import com.tencent.qqlive.modules.vb.networkservice.api.NetworkState;
import com.tencent.qqlive.modules.vb.networkservice.api.NetworkStateListener;

public class NetworkBootstrap {

    /**
     * Set only by init, and only after all checks pass; until then it stays null.
     */
    static Application application;

    private static NetworkStateListener networkChangeListener = new NetworkStateListener() {
        @Override
        public void onStateChanged(NetworkState state) {
            ListenerHolder.listener.reset();
        }
    };

    /**
     * Each null check throws IllegalArgumentException before anything is stored, so a rejected
     * config leaves every holder untouched. A null network config is not an error:
     * DefaultNetworkConfig is used instead.
     */
    public static void init(NetworkServiceConfig initConfig) {
        if (initConfig == null) {
            throw new IllegalArgumentException("Network initConfig is null ");
        }

        if (initConfig.getReportInfo() == null) {
            throw new IllegalArgumentException("Network logImpl is null ");
        }

        if (initConfig.getExtraInfo() == null) {
            throw new IllegalArgumentException("Network kvImpl is null ");
        }

        if (initConfig.getExecutor() == null) {
            throw new IllegalArgumentException("Network executorsImpl is null ");
        }

        if (initConfig.getTransport() == null) {
            throw new IllegalArgumentException("Network transportImpl is null ");
        }

        if (initConfig.getApplication() == null) {
            throw new IllegalArgumentException("Network application is null ");
        }

        application = initConfig.getApplication();

        NetworkConfig config = initConfig.getNetworkConfig();
        NetworkServiceHolder.setService(config != null ? config : new DefaultNetworkConfig());
        LogHolder.setLogger(initConfig.getReportInfo());
        KvStoreInitializer.setKvStore(initConfig.getExtraInfo());

        BackgroundExecutor.setExecutor(initConfig.getExecutor());
        ListenerHolder.setListener(initConfig.getTransport());
        registerListener();
    }

    private static void registerListener() {
        NetworkManager.getInstance().registerStateListener(networkChangeListener);
    }
}
