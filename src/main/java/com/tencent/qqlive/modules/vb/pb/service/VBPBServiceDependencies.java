/*
 * Builds the pb codec's configuration from other modules. Each private factory looks up a service
 * from the global application context and wraps it in an adapter object whose methods delegate to
 * that service. init takes a PbServiceConfig, or builds a default one when given null, and
 * installs all six adapters into it. It then copies the stored login info into RequestHeadBuilder,
 * keeps it updated through a KV listener, and finally hands the config to PbServiceInitializer.
 * Both public entry points are synchronized on the class, so concurrent calls run one at a time.
 */
package com.tencent.qqlive.modules.vb.pb.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.kv.callback.KVListener;
import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.location.model.LocationInfo2;
import com.tencent.qqlive.modules.vb.location.service.IVBLocationService;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.networkservice.api.ForegroundListener;
import com.tencent.qqlive.modules.vb.networkservice.api.IpAddresses;
import com.tencent.qqlive.modules.vb.networkservice.api.NetworkStateListener;
import com.tencent.qqlive.modules.vb.networkservice.api.Payload;
import com.tencent.qqlive.modules.vb.networkservice.api.ResponseCallback;
import com.tencent.qqlive.modules.vb.networkservice.service.IVBNetworkService;
import com.tencent.qqlive.modules.vb.pb.codec.LocationInfoProvider;
import com.tencent.qqlive.modules.vb.pb.codec.Logger2;
import com.tencent.qqlive.modules.vb.pb.codec.Monitor;
import com.tencent.qqlive.modules.vb.pb.codec.NetworkConfigProvider;
import com.tencent.qqlive.modules.vb.pb.codec.NetworkService;
import com.tencent.qqlive.modules.vb.pb.codec.PbServiceConfig;
import com.tencent.qqlive.modules.vb.pb.codec.PbServiceInitializer;
import com.tencent.qqlive.modules.vb.pb.codec.RequestHeadBuilder;
import com.tencent.qqlive.modules.vb.pb.codec.ServiceConfig;
import com.tencent.qqlive.modules.vb.personalize.export.VBBucketInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBFlagInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBPortraitInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBUserStatusInfo;
import com.tencent.qqlive.modules.vb.personalize.service.IVBPersonalizeService;
import com.tencent.qqlive.modules.vb.platforminfo.info.ChannelInfo;
import com.tencent.qqlive.modules.vb.platforminfo.info.PlatformInfoProvider;
import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService;
import com.tencent.raft.raftframework.RAApplicationContext;

import java.util.List;
import java.util.Map;

/**
 * 依赖其他模块的基础设施服务addon的工具类
 *
 **/

public class VBPBServiceDependencies {

    /**
     * 设备信息提供
     */
    private static NetworkConfigProvider createDeviceInfo() {
        // Device info is fetched once per init call; each NetworkConfigProvider method below reads
        // from this same PlatformInfoProvider object whenever it is called and returns its value
        // unchanged.
        final PlatformInfoProvider deviceInfo = RAApplicationContext.getGlobalContext().getService(IVBPlatformInfoService.class).getDeviceInfo();

        return new NetworkConfigProvider() {
            @Override
            public int getScreenHeight() {
                return deviceInfo.getScreenHeight();
            }

            @Nullable
            @Override
            public String getImsi() {
                return deviceInfo.getImsi();
            }

            @Nullable
            @Override
            public String getManufacturer() {
                return deviceInfo.getManufacturer();
            }

            @Override
            public int getMaxUiSizeType() {
                return deviceInfo.getMaxUiSizeType();
            }

            @Nullable
            @Override
            public String getImei() {
                return deviceInfo.getImei();
            }

            @Override
            public int getCurrentWindowUiSizeType() {
                return deviceInfo.getCurrentWindowUiSizeType();
            }

            @Nullable
            @Override
            public String getDeviceId3() {
                return deviceInfo.getDeviceId3();
            }

            @Override
            public int getScreenWidth() {
                return deviceInfo.getScreenWidth();
            }

            @Nullable
            @Override
            public String getModel() {
                return deviceInfo.getModel();
            }

            @Override
            public int getDensityDpi2() {
                return deviceInfo.getDensityDpi2();
            }

            @Override
            public int getDeviceType2() {
                return deviceInfo.getDeviceType2();
            }
        };
    }

    /**
     * 定位信息提供
     */
    private static LocationInfoProvider createLocationProvider() {

        // The location service itself is captured, so getLocationInfo queries it on every call
        // rather than returning a value taken at init; the wrapper is marked @Nullable, so callers
        // must handle a null result.
        final IVBLocationService locationService = RAApplicationContext.getGlobalContext().getService(IVBLocationService.class);
        return new LocationInfoProvider() {
            @Nullable
            @Override
            public LocationInfo2 getLocationInfo() {
                return locationService.getLocationInfo();
            }
        };
    }

    /**
     * Adapts the log service to Logger2, mapping each level, including the overload of e that
     * takes a Throwable, to the service method with the same name and arguments.
     */
    private static Logger2 createLogger() {
        final IVBLogService logService = RAApplicationContext.getGlobalContext().getService(IVBLogService.class);
        return new Logger2() {
            @Override
            public void d(@NonNull String tag, @NonNull String msg) {
                logService.d(tag, msg);
            }

            @Override
            public void e(@NonNull String tag, @NonNull String msg) {
                logService.e(tag, msg);
            }

            @Override
            public void i(@NonNull String tag, @NonNull String msg) {
                logService.i(tag, msg);
            }

            @Override
            public void e(@NonNull String tag, @NonNull String msg, @NonNull Throwable throwable) {
                logService.e(tag, msg, throwable);
            }
        };
    }

    /**
     * Wraps the network service so the codec can send payloads, cancel by request ID, read the
     * client address and operator type, and register foreground and network-state listeners; each
     * method forwards to the service captured here.
     */
    private static NetworkService createNetworkProvider() {
       final IVBNetworkService networkService = RAApplicationContext.getGlobalContext().getService(IVBNetworkService.class);
        return new NetworkService() {
            @Override
            public String getDeviceId() {
                return networkService.getServerDomain();
            }

            @Override
            public void cancel(int reqId) {
                networkService.cancel(reqId);
            }

            @Override
            public String getClientV4Ip() {
                return networkService.getClientV4Ip();
            }

            @Override
            public int getOperatorType() {
                return networkService.getOperatorType();
            }

            @Override
            public void registerFrontBackgroundListener(ForegroundListener listener) {
                networkService.registerFrontBackgroundListener(listener);
            }

            @Override
            public void registerNetworkStateListener(NetworkStateListener listener) {
                networkService.registerNetworkStateListener(listener);
            }

            @Override
            public void sendRequest(Payload payload, ResponseCallback responseCallback, Map<String, Object> params) {
                // The raw Map cast is unchecked and changes only the static type; params reach the
                // network service as the same object, and a null map stays null.
                networkService.sendRequest(payload, responseCallback, (Map) params);
            }

            @Override
            public void setNacList(Map<String, IpAddresses> nacMap) {
                networkService.setNacList(nacMap);
            }

            @Override
            public void startMonitor() {
                networkService.startMonitor();
            }
        };
    }

    /**
     * Adapts the personalize service to the codec's Monitor type; the four getters expose user
     * status, bucket, flag and portrait data, each possibly null and read at call time.
     */
    private static com.tencent.qqlive.modules.vb.pb.codec.Monitor createPersonalizeProvider() {
        final IVBPersonalizeService personalizeService = RAApplicationContext.getGlobalContext().getService(IVBPersonalizeService.class);

        return new Monitor() {
            @Nullable
            @Override
            public VBUserStatusInfo getUserStatusInfo() {
                return personalizeService.getUserStatusInfo();
            }

            @Nullable
            @Override
            public VBBucketInfo getBucketInfo() {
                return personalizeService.getBucketInfo();
            }

            @Nullable
            @Override
            public VBFlagInfo getFlagInfo() {
                return personalizeService.getFlagInfo();
            }

            @Nullable
            @Override
            public List<VBPortraitInfo> getPortraitInfoList() {
                return personalizeService.getPortraitInfoList();
            }
        };
    }

    /**
     * 版本配置信息
     */
    private static ServiceConfig createVersionInfoProvider() {
        // The platform info service is used only to fetch the ChannelInfo below and is not kept by
        // the returned object.
        IVBPlatformInfoService service = RAApplicationContext.getGlobalContext().getService(IVBPlatformInfoService.class);

        // ChannelInfo is read once per init; each ServiceConfig getter reads this same object when
        // called, so the config reflects whatever that object holds at that moment.
        final ChannelInfo channelInfo = service.getVersionInfo();
        return new ServiceConfig() {
            @Override
            public int getServiceId() {
                return channelInfo.getChannelId();
            }

            @Override
            public String getServiceName() {
                return channelInfo.getVersionName();
            }

            @Override
            public String getServiceKey() {
                return channelInfo.getPlatformVersion();
            }

            @Override
            public int getTimeoutMillis() {
                return channelInfo.getPlatformId();
            }

            @Override
            public int getRetryCount() {
                return channelInfo.getVersionCode();
            }

            @Override
            public int getAppId() {
                return channelInfo.getAppId();
            }
        };
    }

    /**
     * 初始化：使用默认配置
     */
    public synchronized static void initDefault() {
        // Same as init(null), which falls back to a default PbServiceConfig.
        init(null);
    }

    /**
     * 初始化：设置模块依赖的配置，config为空时使用默认配置
     */
    public synchronized static void init(PbServiceConfig config) {
        // A null config is replaced by a fresh one from the builder, so callers can skip
        // configuration entirely.
        if (config == null) {
            config = PbServiceConfig.Builder.create().build();
        }
        // Each call builds fresh adapters and passes all six to the config, even when the caller's
        // config already had its own.
        config.setLogger(createLogger());
        config.setNetwork(createNetworkProvider());
        config.setLocationProvider(createLocationProvider());
        config.withReporter(createDeviceInfo());
        config.setListener(createVersionInfoProvider());
        config.setMonitor(createPersonalizeProvider());

        // Login info is pushed into RequestHeadBuilder before PbServiceInitializer.init is called,
        // so it is already set when the initializer runs.
        syncAtomicInfo();
        PbServiceInitializer.init(config);
    }

    /**
     * Holds the most recently registered login-info listener; each call to syncAtomicInfo
     * reassigns it.
     */
    private static KVListener kvObserver;
    private static void syncAtomicInfo() {
        IVBKVService kvService = RAApplicationContext.getGlobalContext().getService(IVBKVService.class);
        // Reads the stored login info synchronously as a raw Map, so RequestHeadBuilder receives
        // the current stored value immediately rather than only after the next change.
        Map loginInfo = kvService.getObjSync("vb_wrapperloginservice_atomicinfo", Map.class);

        RequestHeadBuilder.setLoginInfo(loginInfo);
        // 登录信息变化时同步更新
        kvService.registerListener(kvObserver = new KVListener("vb_wrapperloginservice_atomicinfo") {
            @Override
            public void onChanged() {
                // On each change for the same key, the listener's value is cast to a raw Map and
                // passed to RequestHeadBuilder.setLoginInfo, the same setter used at init.
                RequestHeadBuilder.setLoginInfo((Map) value);
            }
        });
    }
}
