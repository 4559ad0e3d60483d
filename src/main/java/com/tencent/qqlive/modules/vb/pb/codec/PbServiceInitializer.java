/*
 * Wires a PbServiceConfig into the static holders used by the codec package, then starts network
 * monitoring. init checks the config, logger and network service, sets the debug flag and installs
 * each collaborator. It falls back to DefaultAppConfig for a missing context and registers the
 * dispatch adapter plus any configured adapters. Finally it registers the network and foreground
 * listeners and starts the monitor.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.Map;

import trpc.ias.accessDispQuery.DispatchRequest;
import trpc.ias.accessDispQuery.DispatchResponse;

import com.tencent.qqlive.modules.vb.networkservice.api.ForegroundListener;
import com.tencent.qqlive.modules.vb.networkservice.api.NetworkState;
import com.tencent.qqlive.modules.vb.networkservice.api.NetworkStateListener;

public class PbServiceInitializer {
    /**
     * InterceptorChain's constructor reads this, so it must be set before the chain is first used.
     */
    static boolean debugEnabled;

    /**
     * On any network state change, refreshes the NAC list and updates the network type used in
     * request headers.
     */
    private static NetworkStateListener networkStateListener = new NetworkStateListener() {
        @Override
        public void onStateChanged(NetworkState networkState) {
            NacListManager.getInstance().updateNacList();
            RequestHeadBuilder.updateNetworkType(networkState);
        }
    };

    /**
     * Refreshes the NAC list when the app returns to the foreground; moving to the background does
     * nothing.
     */
    private static ForegroundListener frontBackListener = new ForegroundListener() {
        @Override
        public void onForeground() {
            NacListManager.getInstance().updateNacList();
        }

        @Override
        public void onBackground() {
        }
    };

    public static synchronized void init(PbServiceConfig pbServiceConfig) {
        if (pbServiceConfig == null) {
            throw new IllegalArgumentException("PB服务 配置不能为空");
        }
        if (pbServiceConfig.getLogger() == null) {
            throw new IllegalArgumentException("PB服务 日志实现不能为空");
        }
        if (pbServiceConfig.getNetwork() == null) {
            throw new IllegalArgumentException("PB服务 网络层实现不能为空");
        }
        debugEnabled = pbServiceConfig.isDebug();
        PbLogger.setLogger(pbServiceConfig.getLogger());
        NetworkFacade.setNetworkService(pbServiceConfig.getNetwork());
        ServiceRegistry.setHandler(pbServiceConfig.getReportService());
        LocationHolder.setLocationProvider(pbServiceConfig.getLocationProvider());
        ReportConfigProvider.setProvider(pbServiceConfig.getReporter());
        VersionInfoProvider.setProvider(pbServiceConfig.getListener());
        PersonalizeInfoHolder.setMonitor(pbServiceConfig.getMonitor());
        // The default context is written back into the config, so callers see it afterwards.
        if (pbServiceConfig.getContext() == null) {
            pbServiceConfig.setContext(new DefaultAppConfig());
        }
        AppConfigProxy.setConfig(pbServiceConfig.getContext());
        // The built-in dispatch request/response pair is always registered, before any configured
        // adapters.
        ProtoAdapterRegistry.registerAdapter(DispatchRequest.class, DispatchResponse.ADAPTER);
        if (pbServiceConfig.getAdapters() != null) {
            ProtoAdapterRegistry.registerAdapters(pbServiceConfig.getAdapters());
        }
        NetworkFacade.registerNetworkListener(networkStateListener);
        NetworkFacade.registerFrontBackListener(frontBackListener);
        NetworkFacade.startNetworkMonitor();
    }

    /**
     * Registers more adapters at any time after loading; the map is passed on without a null
     * check.
     */
    public static void addAdapters(Map<Class<? extends Message>, ProtoAdapter<? extends Message>> map) {
        ProtoAdapterRegistry.registerAdapters(map);
    }
}
