package com.tencent.qqlive.modules.vb.networkservice.api;

/**
 * @name: ForegroundListener
 * @description: 前后台切换监听回调
 */
public interface ForegroundListener {

    /**
     * 前台返回后台回调
     */
    void onBackground();

    /**
     * 后台返回前台回调
     */
    void onForeground();
}
