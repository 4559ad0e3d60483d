package com.tencent.qqlive.modules.vb.kv.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.kv.callback.Callback;
import com.tencent.qqlive.modules.vb.kv.callback.KVListener;
import com.tencent.qqlive.modules.vb.kv.callback.KVWriteCallback;

import java.util.Set;

/**
 * 键值对存储的服务接口类
 */
public interface IVBKVService {



    /**
     * 存储byte类型的数据<br/>
     *
     * @param key    数据索引值
     * @param value  要存储的值
     * @param notify 是否通知其他进程
     */
    void put(@NonNull final String key, final byte value, final boolean notify);

    /**
     * 存储int(4byte)类型的数据<br/>
     *
     * @param key   数据索引值
     * @param value 要存储的值
     */
    void put(@NonNull final String key, final int value);

    /**
     * 存储int(4byte)类型的数据<br/>
     *
     * @param key    数据索引值
     * @param value  要存储的值
     * @param notify 是否通知其他进程
     */
    void put(@NonNull final String key, final int value, final boolean notify);

    /**
     * 存储long(8byte)类型的数据<br/>
     *
     * @param key    数据索引值
     * @param value  要存储的值
     * @param notify 是否通知其他进程
     */
    void put(@NonNull final String key, final long value, boolean notify);

    /**
     * 存储float(4byte)类型的数据<br/>
     *
     * @param key    数据索引值
     * @param value  要存储的值
     * @param notify 是否通知其他进程
     */
    void put(@NonNull final String key, final float value, boolean notify);

    /**
     * 存储double(8byte)类型的数据<br/>
     *
     * @param key    数据索引值
     * @param value  要存储的值
     * @param notify 是否通知其他进程
     */
    void put(@NonNull final String key, final double value, boolean notify);

    /**
     * 存储Boolean类型的数据<br/>
     *
     * @param key    数据索引值
     * @param value  要存储的值
     * @param notify 是否通知其他进程
     */
    void put(@NonNull final String key, final boolean value, boolean notify);


    /**
     * 存储String类型的数据<br/>
     *
     * @param key    数据索引值
     * @param value  要存储的值
     * @param notify 是否通知其他进程
     */
    void put(@NonNull final String key, final String value, final boolean notify);

    /**
     * 存储String类型的数据<br/>
     * 不进行跨进程消息上报
     */
    void put(@NonNull final String key, final String value);

    /**
     * 存储long(8byte)类型的数据<br/>
     * 不进行跨进程消息上报
     *
     * @param key   数据索引值
     * @param value 要存储的值
     */
    void put(@NonNull final String key, final long value);

    /**
     * 存储一个float(4byte)类型的数据<br/>
     * 不进行跨进程消息上报
     *
     * @param key   数据索引值
     * @param value 要存储的值
     */
    void put(@NonNull final String key, final float value);

    /**
     * 存储double(8byte)类型的数据<br/>
     * 不进行跨进程消息上报
     *
     * @param key   数据索引值
     * @param value 要存储的值
     */
    void put(@NonNull final String key, final double value);


    /**
     * 存储Boolean类型的数据<br/>
     * 不进行跨进程消息上报
     *
     * @param key   数据索引值
     * @param value 要存储的值
     */
    void put(@NonNull final String key, final boolean value);

    /**
     * 存储byte[]类型的数据<br/>
     * 不进行跨进程消息上报
     *
     * @param key   数据索引值
     * @param bytes 要存储的值
     */
    void put(@NonNull final String key, final byte[] bytes);

    /**
     * 异步方式存储对象(通过json存储)<br/>
     *
     * @param key      数据索引值
     * @param value    要存储的值
     * @param callback 存储回调
     * @param notify   是否通知其他进程
     */
    void putObjAsync(@NonNull final String key, final Object value,
                            final KVWriteCallback callback, final boolean notify);

    /**
     * 异步方式存储对象(通过json存储)<br/>
     * 不进行跨进程消息上报
     *
     * @param key      数据索引值
     * @param value    要存储的值
     * @param callback 存储回调
     */
    void putObjAsync(@NonNull final String key, final Object value, final KVWriteCallback callback);

    /**
     * 存储任意对象(通过json存储)<br/>
     *
     * @param key    数据索引值
     * @param value  要存储的值
     * @param notify 是否通知其他进程
     */
    void putObjSync(@NonNull final String key, final Object value, final boolean notify);

    /**
     * 存储任意对象(通过json存储)<br/>
     * 不进行跨进程消息上报
     *
     * @param key   数据索引值
     * @param value 要存储的值
     */
    void putObjSync(@NonNull final String key, final Object value);

    /**
     * 存储Set类型的对象<br/>
     *
     * @param key    数据索引值
     * @param values 要存储的值
     * @param notify 是否通知其他进程
     */
    void putStringSet(@NonNull final String key, @Nullable final Set<String> values, boolean notify);

    /**
     * 存储Set类型的对象<br/>
     * 不进行跨进程消息上报
     *
     * @param key    数据索引值
     * @param values 要存储的值
     */
    void putStringSet(@NonNull final String key, @Nullable final Set<String> values);
    /**
     * 将key-value文件的所有内容import到当前对象<br/>
     * (用来将已有的SharedPreferences升级到对应到当前的mmkv)
     *
     * @param preferences 源
     */
    void importFromSharedPreferences(android.content.SharedPreferences preferences);

    /**
     * 从缓存中获取int<br/>
     *
     * @param key          数据索引值
     * @param defaultValue 不存在时的默认值
     */
    int getInteger(String key, int defaultValue);

    /**
     * 从缓存中获取String<br/>
     *
     * @param key          数据索引值
     * @param defaultValue 不存在时的默认值
     */
    String getString(String key, String defaultValue);

    /**
     * 从缓存中获取long<br/>
     *
     * @param key          数据索引值
     * @param defaultValue 不存在时的默认值
     */
    long getLong(String key, long defaultValue);

    /**
     * 从缓存中获取float<br/>
     *
     * @param key          数据索引值
     * @param defaultValue 不存在时的默认值
     */
    float getFloat(String key, float defaultValue);

    /**
     * 从缓存中获取double<br/>
     *
     * @param key          数据索引值
     * @param defaultValue 不存在时的默认值
     */
    double getDouble(String key, double defaultValue);

    /**
     * 从缓存中获取bool<br/>
     *
     * @param key          数据索引值
     * @param defaultValue 不存在时的默认值
     */
    boolean getBool(String key, boolean defaultValue);

    /**
     * 从缓存中获取byte[]<br/>
     *
     * @param key 数据索引值
     */
    byte[] getBytes(String key);


    /**
     * 从缓存中获取对象<br/>
     *
     * @param key   数据索引值
     * @param clazz 数据类型
     */
    <T> T getObjSync(String key, Class<T> clazz);

    /**
     * 异步方式从缓存中获取对象<br/>
     *
     * @param key      数据索引值
     * @param clazz    数据类型
     * @param callback 结果回调
     */
    <T> void getObjAsync(String key, Class<T> clazz, Callback<T> callback);

    /**
     * 从缓存中获取Set<String></>类型的对象<br/>
     *
     * @param key          数据索引值
     * @param defaultValue 不存在时的默认值
     */
    Set<String> getStringSet(String key, @Nullable Set<String> defaultValue);

    /**
     * 获取当前的所有索引值
     */
    String[] allKeys();

    /**
     * 清除缓存数据
     */
    void clear();

    /**
     * 根据key 移除对应的数据
     *
     * @param key key
     */
    void remove(String key);

    /**
     * 将数据存入磁盘<br/>
     * 阻塞式操作
     */
    void commit();

    /**
     * 将数据存入磁盘<br/>
     * 异步方式执行
     */
    void apply();

    /**
     * 获取存储总数
     *
     * @return 存储键值对总数
     */
    long count();

    /**
     * 根据key 查询是否存在对应的数据
     *
     * @param key key
     * @return true or false
     */
    boolean containsKey(String key);

    /**
     * 注册一个listener监听索引值的变化<br/>
     * 如果指定的key被写入，那么会在写入的线程中回调
     *
     * @param listener 要注册的listener对象
     */
    boolean registerListener(KVListener listener);

    /**
     * 反注册一个listener
     *
     * @param listener 要反注册的listener对象
     */
    boolean unRegisterListener(KVListener listener);

    /**
     * kv存储的名称
     */
    String getName();
}
