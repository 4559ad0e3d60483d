/*
 * Each service interface is bound to a lambda that wraps a newly built implementation in a
 * ServiceWrapper tagged "Singleton". Nothing is built while register runs, because every lambda
 * only runs when the context asks for its interface. The order of the registerService calls
 * therefore records the modules' dependencies but does not by itself fix when each service is
 * built. That is set by the order of the first lookups.
 */
package com.tencent.iwan.init;

import com.tencent.iwan.AppServiceImpl;
import com.tencent.iwan.debug.DebugService;
import com.tencent.iwan.service.IAppService;
import com.tencent.iwan.service.IDebugService;
import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.kv.service.KVBootstrap;
import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceFactory;
import com.tencent.qqlive.modules.vb.location.service.IVBLocationService;
import com.tencent.qqlive.modules.vb.location.service.VBLocationServiceFactory;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.log.VBLogServiceFactory;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginService;
import com.tencent.qqlive.modules.vb.loginservice.VBLoginServiceFactory;
import com.tencent.qqlive.modules.vb.networkservice.service.IVBNetworkService;
import com.tencent.qqlive.modules.vb.networkservice.service.VBNetworkServiceFactory;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.qqlive.modules.vb.pb.service.VBPBServiceFactory;
import com.tencent.qqlive.modules.vb.personalize.service.IVBPersonalizeService;
import com.tencent.qqlive.modules.vb.personalize.service.VBPersonalizeFactory;
import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService;
import com.tencent.qqlive.modules.vb.platforminfo.service.VBPlatformInfoServiceFactory;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.qqlive.modules.vb.threadservice.service.VBThreadServiceFactory;
import com.tencent.qqlive.modules.vb.transportservice.service.IVBTransportService;
import com.tencent.qqlive.modules.vb.transportservice.service.VBTransportServiceFactory;
import com.tencent.qqlive.modules.vb.wrapperloginservice.IVBWrapperLoginService;
import com.tencent.qqlive.modules.vb.wrapperloginservice.VBWrapperLoginServiceFactory;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.service.api.ServiceWrapper;

/**
 * Registers each module's service with RAApplicationContext. It runs right after
 * RAApplicationContext.startup in AppDelegate.initDelegate, before LogInitializer and the other
 * inits look a service up. Each service is made on its first lookup and then kept; the thread
 * service is thus built by the first lookup (KVBootstrap's, in StorageInit), with whatever
 * ThreadServiceBuilders config has been applied by then.
 */
public final class RaftServices {

    private RaftServices() {
    }

    /**
     * Keeps no state of its own, so every call hands the global context a fresh set of factory
     * lambdas.
     */
    public static void register() {
        // All registrations go to the process-wide context, so code that later calls
        // getGlobalContext and looks up one of these interfaces reaches these factories.
        RAApplicationContext context = RAApplicationContext.getGlobalContext();
        // In the order the modules depend on each other: log and thread, kv, then platform info,
        // personalize and location, then transport, network and pb, then login and wrapper login.
        context.registerService(IVBLogService.class,
                () -> new ServiceWrapper(VBLogServiceFactory.create(null, false), "Singleton"));
        // The thread service takes no arguments here. Its settings are whatever is in place when
        // the first lookup runs this lambda, so settings changed after that lookup do not reach
        // the instance that is kept.
        context.registerService(IVBThreadService.class,
                () -> new ServiceWrapper(VBThreadServiceFactory.create(), "Singleton"));
        // KVBootstrap.getDefaultName() is read inside the lambda, so the store name used is the
        // one in effect at the first lookup, not at registration.
        context.registerService(IVBKVService.class,
                () -> new ServiceWrapper(VBKVServiceFactory.create(KVBootstrap.getDefaultName()), "Singleton"));
        context.registerService(IVBPlatformInfoService.class,
                () -> new ServiceWrapper(VBPlatformInfoServiceFactory.create(), "Singleton"));
        context.registerService(IVBPersonalizeService.class,
                () -> new ServiceWrapper(VBPersonalizeFactory.create(), "Singleton"));
        context.registerService(IVBLocationService.class,
                () -> new ServiceWrapper(VBLocationServiceFactory.create(), "Singleton"));
        context.registerService(IVBTransportService.class,
                () -> new ServiceWrapper(VBTransportServiceFactory.create(), "Singleton"));
        context.registerService(IVBNetworkService.class,
                () -> new ServiceWrapper(VBNetworkServiceFactory.create(), "Singleton"));
        context.registerService(IVBPBService.class,
                () -> new ServiceWrapper(VBPBServiceFactory.create(), "Singleton"));
        context.registerService(IVBLoginService.class,
                () -> new ServiceWrapper(VBLoginServiceFactory.create(), "Singleton"));
        context.registerService(IVBWrapperLoginService.class,
                () -> new ServiceWrapper(VBWrapperLoginServiceFactory.create(), "Singleton"));
        // The app's own services come after the module services and are made with plain
        // constructors rather than module factories. Like the others, each is built on its first
        // lookup.
        context.registerService(IDebugService.class,
                () -> new ServiceWrapper(new DebugService(), "Singleton"));
        context.registerService(IAppService.class,
                () -> new ServiceWrapper(new AppServiceImpl(), "Singleton"));
    }
}
