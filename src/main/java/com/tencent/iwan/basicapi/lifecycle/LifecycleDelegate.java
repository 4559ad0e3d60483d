package com.tencent.iwan.basicapi.lifecycle;

import android.app.Application;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

/**
 * 透传Application生命周期
 */
public class LifecycleDelegate {
    /**
     * 在 {@link com.tencent.iwan.basicapi.BasicApplication} 的 attachBaseContext 中、super 调用之后被调用
     */
    public void onAttach(Application application) {

    }

    /**
     * 在 {@link com.tencent.iwan.basicapi.BasicApplication#onCreate()} 中、super 调用之后被调用
     */
    public void onCreate() {

    }

    /**
     * 在 {@link com.tencent.iwan.basicapi.BasicApplication#onConfigurationChanged(Configuration)} 中、super 调用之后被调用
     */
    public void onConfigurationChanged(@NonNull Configuration arg0) {

    }

    /**
     * 在 {@link com.tencent.iwan.basicapi.BasicApplication#onLowMemory()} 中、super 调用之后被调用
     */
    public void onLowMemory() {

    }

    /**
     * 在 {@link com.tencent.iwan.basicapi.BasicApplication#onTrimMemory(int)} 中、super 调用之后被调用
     */
    public void onTrimMemory(int level) {

    }
}
