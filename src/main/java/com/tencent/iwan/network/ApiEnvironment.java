package com.tencent.iwan.network;

import androidx.lifecycle.MutableLiveData;

import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.kv.value.IntKvValue;

/**
 * 服务端接口访问路由
 */
public enum ApiEnvironment {
    INSTANCE;

    /**
     * 服务端网络接口访问配置。<br>0为正式服请求地址<br>1为开发服请求地址
     */
    public final IntKvValue envConfig = new IntKvValue("kv_env", AppContext.isDebug() ? 1 : 0);

    ApiEnvironment() {
        new MutableLiveData();
    }

    /**
     * Gives the dev URL only in a debug build with kv_env holding 1. Any other case gives the
     * production URL.
     */
    public String getBaseUrl() {
        if (!AppContext.isDebug()) {
            return "https://api.gamehub.example";
        }
        return envConfig.get() != 1 ? "https://api.gamehub.example" : "https://api-dev.gamehub.example";
    }
}
