/*
 * Wires up networking at startup: it starts the background IP and operator lookup, registers the
 * protocol handlers and business protocols, then fills an EngineBuilder and copies it into
 * NetworkSettings.
 */
package com.tencent.iwan.network;

import com.tencent.iwan.basicapi.thread.ThreadService;
import com.tencent.iwan.network.jce.JceHandler;
import com.tencent.iwan.network.request.PbProtocolAdapter;
import com.tencent.iwan.protocol.ProtocolInitializer;
import com.tencent.iwan.protocol.json.JsonHandler;
import com.tencent.iwan.protocol.codec.BasePbTask;
import com.tencent.videolite.android.datamodel.litejce.QQVideoJCECmd;

public class NetworkInitializer {

    public static void initNetwork() {

        // 加载网络信息，比如ip
        NetworkInfo2.INSTANCE.initAsync();

        // 注册网络解析类
        JsonHandler.setProtocolHandler(JceHandler.getInstance());

        BasePbTask.register(PbProtocolAdapter.getInstance());
        // 注册业务协议
        ProtocolInitializer.registerProtocols();

        // 注册jce格式类型
        e.c.d.a.a.a.a.c(new Class[]{QQVideoJCECmd.class}, new String[]{""});

        //  初始化网络配置
        EngineBuilder builder = new EngineBuilder();
        // Most values below match the builder's defaults; only poolSize differs, 30 instead of 0,
        // and without this call the executor would stay null.
        builder.setExecutor(ThreadService.getDefault().getTaskExecutorService());
        builder.setRetryCount(3);
        builder.setMaxConnections(50);
        builder.setConnectTimeout(30);
        builder.setReadTimeout(10);
        builder.setPoolSize(30);
        builder.setMaxIdle(10);
        builder.setIdleTimeout(20);
        builder.setBackoff(5);
        builder.setQueueSize(10);

        // Settings take effect only here, so reads from NetworkSettings before this line see 0,
        // null or false.
        NetworkSettings.applyConfig(builder);
    }

}
