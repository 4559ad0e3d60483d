package com.tencent.iwan.injector.support;

/**
 * 序列化接口
 */
public interface Serializer {
    /**
     *
     * @param o
     *            要序列化的对象
     * @return 序列化后的字符串
     */
    String serialize(Object o);

    /**
     * 反序列化
     *
     * @param str
     *            要反序列化的字符串
     * @param c
     *            javabean类
     * @param <T>
     *            反序列化后的类型
     * @return javabean实例
     */
    <T> T deserialize(String str, Class<T> c);
}
