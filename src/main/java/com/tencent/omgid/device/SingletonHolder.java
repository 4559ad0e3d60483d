package com.tencent.omgid.device;

/**
 * 密钥单例的持有类
 */
final class SingletonHolder {
    /**
     * 密钥单例的实例变量
     */
    final static EkmKeys instance = new EkmKeys();
}
