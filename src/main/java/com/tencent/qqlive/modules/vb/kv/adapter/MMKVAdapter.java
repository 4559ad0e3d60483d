package com.tencent.qqlive.modules.vb.kv.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.tencent.qqlive.modules.vb.kv.callback.Callback;
import com.tencent.qqlive.modules.vb.kv.callback.KVListener;
import com.tencent.qqlive.modules.vb.kv.callback.KVWriteCallback;

import java.util.Set;

/**
 * 对MMKV的封装，提供一些扩展功能
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class MMKVAdapter extends Observable<KVListener> {

    protected String name;
    protected String groupName;
    protected MMKV mmkv;
    protected ThreadExecutor executor;
    protected Notifier reportHandler;


    // Defaults to a new KVBroadcastManager as the notifier, so every adapter built this way gets
    // its own cross-process reporter.
    MMKVAdapter(String name, String groupName, ThreadExecutor executor) {
        this(name, groupName, executor, new KVBroadcastManager());
    }

    MMKVAdapter(String name, String groupName, ThreadExecutor executor, Notifier notifier) {
        init(name, groupName, executor, notifier);
    }

    /**
     * 初始化内部参数
     *
     * @param name          kv标识
     * @param groupName     组名
     * @param executor      异步执行器
     * @param reportHandler 消息处理器
     */
    protected void init(String name, String groupName, ThreadExecutor executor, Notifier reportHandler) {
        this.name = name;
        this.groupName = groupName;
        // The file is opened in multi-process mode, so other processes can change it too. That is
        // why successful writes can be broadcast through reportHandler.
        this.mmkv = MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE);
        this.executor = executor;
        this.reportHandler = reportHandler;
    }

    /**
     * 存储int(4byte)类型的数据<br/>
     * 写入成功后总会进行跨进程消息上报
     *
     * @param key   数据索引值
     * @param value 要存储的值
     */
    public void putInt(@NonNull final String key, final int value) {
        // Every put follows the same order. Write first, then tell local listeners with the
        // result, whether it succeeded or not. Broadcast only when the write succeeded and notify
        // is set.
        boolean result = mmkv.encode(key, value);
        notifyListeners(key, value, groupName, result);
        if (!result) {
            return;
        }
        // Unlike the other two-argument put methods, which default notify to false, this overload
        // always broadcasts after a successful write.
        reportHandler.broadcast(name, key, "value_type_int");
    }

    /**
     * 存储int(4byte)类型的数据<br/>
     *
     * @param key    数据索引值
     * @param value  要存储的值
     * @param notify 是否通知其他进程
     */
    public void putInt(@NonNull final String key, final int value, final boolean notify) {
        boolean result = mmkv.encode(key, value);
        notifyListeners(key, value, groupName, result);
        if (!result) {
            return;
        }
        if (!notify) {
            return;
        }
        reportHandler.broadcast(name, key, "value_type_int");
    }

    /**
     * 存储String类型的数据<br/>
     *
     * @param key    数据索引值
     * @param value  要存储的值
     * @param notify 是否通知其他进程
     */
    public void putString(@NonNull final String key, final String value, final boolean notify) {
        boolean result = mmkv.encode(key, value);
        notifyListeners(key, value, groupName, result);
        if (!result) {
            return;
        }
        if (!notify) {
            return;
        }
        reportHandler.broadcast(name, key, "value_type_string");
    }

    /**
     * 存储String类型的数据<br/>
     * 不进行跨进程消息上报
     */
    public void putString(@NonNull final String key, final String value) {
        // Defaults to no broadcast. Use the three-argument form to reach other processes.
        putString(key, value, false);
    }

    /**
     * 存储long(8byte)类型的数据<br/>
     *
     * @param key    数据索引值
     * @param value  要存储的值
     * @param notify 是否通知其他进程
     */
    public void putLong(@NonNull final String key, final long value, boolean notify) {
        boolean result = mmkv.encode(key, value);
        notifyListeners(key, value, groupName, result);
        if (!result) {
            return;
        }
        if (!notify) {
            return;
        }
        reportHandler.broadcast(name, key, "value_type_long");
    }

    /**
     * 存储long(8byte)类型的数据<br/>
     * 不进行跨进程消息上报
     *
     * @param key   数据索引值
     * @param value 要存储的值
     */
    public void putLong(@NonNull final String key, final long value) {
        putLong(key, value, false);
    }

    /**
     * 存储一个float(4byte)类型的数据<br/>
     *
     * @param key    数据索引值
     * @param value  要存储的值
     * @param notify 是否通知其他进程
     */
    public void putFloat(@NonNull final String key, final float value, boolean notify) {
        boolean result = mmkv.encode(key, value);
        notifyListeners(key, value, groupName, result);
        if (!result) {
            return;
        }
        if (!notify) {
            return;
        }
        reportHandler.broadcast(name, key, "value_type_float");
    }

    /**
     * 存储一个float(4byte)类型的数据<br/>
     * 不进行跨进程消息上报
     *
     * @param key   数据索引值
     * @param value 要存储的值
     */
    public void putFloat(@NonNull final String key, final float value) {
        putFloat(key, value, false);
    }

    /**
     * 存储double(8byte)类型的数据<br/>
     *
     * @param key    数据索引值
     * @param value  要存储的值
     * @param notify 是否通知其他进程
     */
    public void putDouble(@NonNull final String key, final double value, boolean notify) {
        boolean result = mmkv.encode(key, value);
        notifyListeners(key, value, groupName, result);
        if (!result) {
            return;
        }
        if (!notify) {
            return;
        }
        reportHandler.broadcast(name, key, "value_type_double");
    }

    /**
     * 存储double(8byte)类型的数据<br/>
     * 不进行跨进程消息上报
     *
     * @param key   数据索引值
     * @param value 要存储的值
     */
    public void putDouble(@NonNull final String key, final double value) {
        putDouble(key, value, false);
    }

    /**
     * 存储Boolean类型的数据<br/>
     *
     * @param key    数据索引值
     * @param value  要存储的值
     * @param notify 是否通知其他进程
     */
    public void putBoolean(@NonNull final String key, final boolean value, boolean notify) {
        boolean result = mmkv.encode(key, value);
        notifyListeners(key, value, groupName, result);
        if (!result) {
            return;
        }
        if (!notify) {
            return;
        }
        reportHandler.broadcast(name, key, "value_type_boolean");
    }

    /**
     * 存储Boolean类型的数据<br/>
     * 不进行跨进程消息上报
     *
     * @param key   数据索引值
     * @param value 要存储的值
     */
    public void putBoolean(@NonNull final String key, final boolean value) {
        putBoolean(key, value, false);
    }

    /**
     * 存储byte[]类型的数据<br/>
     *
     * @param key    数据索引值
     * @param bytes  要存储的值
     * @param notify 是否通知其他进程
     */
    public void putBytes(@NonNull final String key, final byte[] bytes, final boolean notify) {
        boolean result = mmkv.encode(key, bytes);
        notifyListeners(key, bytes, groupName, result);
        if (!result) {
            return;
        }
        if (!notify) {
            return;
        }
        reportHandler.broadcast(name, key, "value_type_bytes");
    }

    /**
     * 存储byte[]类型的数据<br/>
     * 不进行跨进程消息上报
     *
     * @param key   数据索引值
     * @param bytes 要存储的值
     */
    public void putBytes(@NonNull final String key, final byte[] bytes) {
        putBytes(key, bytes, false);
    }

    /**
     * 异步方式存储对象(通过json存储)<br/>
     *
     * @param key      数据索引值
     * @param value    要存储的值
     * @param callback 存储回调
     * @param notify   是否通知其他进程
     */
    public void putObjAsync(@NonNull final String key, final Object value,
                            final KVWriteCallback callback, final boolean notify) {
        // The callback runs on the executor thread after the write. It runs whether or not the
        // write succeeded, and it gets the original object, not its JSON.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                putObjSync(key, value, notify);
                if (callback != null) {
                    callback.onWritten(key, value);
                }
            }
        });
    }

    /**
     * 异步方式存储对象(通过json存储)<br/>
     * 不进行跨进程消息上报
     *
     * @param key      数据索引值
     * @param value    要存储的值
     * @param callback 存储回调
     */
    public void putObjAsync(@NonNull final String key, final Object value, final KVWriteCallback callback) {
        putObjAsync(key, value, callback, false);
    }

    /**
     * 存储任意对象(通过json存储)<br/>
     *
     * @param key    数据索引值
     * @param value  要存储的值
     * @param notify 是否通知其他进程
     */
    public void putObjSync(@NonNull final String key, final Object value, final boolean notify) {
        // A null value is stored as a null string. It is still reported as a successful write,
        // with a null class in the broadcast.
        String json = null;
        if (value != null) {
            json = new Gson().toJson(value);
        }
        boolean result = mmkv.encode(key, json);
        // Listeners receive the original object rather than the JSON string that was stored.
        notifyListeners(key, value, groupName, result);
        if (!result) {
            return;
        }
        if (!notify) {
            return;
        }
        if (value == null) {
            reportHandler.broadcastObject(name, key, null);
        } else {

            // The runtime class is sent, which may be a subclass of the declared parameter type.
            reportHandler.broadcastObject(name, key, value.getClass());
        }
    }

    /**
     * 存储任意对象(通过json存储)<br/>
     * 不进行跨进程消息上报
     *
     * @param key   数据索引值
     * @param value 要存储的值
     */
    public void putObjSync(@NonNull final String key, final Object value) {
        putObjSync(key, value, false);
    }

    /**
     * 存储Set类型的对象<br/>
     *
     * @param key    数据索引值
     * @param values 要存储的值
     * @param notify 是否通知其他进程
     */
    public void putStringSet(@NonNull final String key, @Nullable final Set<String> values, boolean notify) {
        // A null set is never written, so any stored value stays. Listeners get onUnchanged with a
        // null value, and nothing is broadcast.
        if (values == null) {
            notifyListeners(key, null, groupName, false);
            return;
        }
        boolean result = mmkv.encode(key, values);
        notifyListeners(key, values, groupName, result);
        if (!result) {
            return;
        }
        if (!notify) {
            return;
        }
        reportHandler.broadcast(name, key, "value_type_string_set");
    }

    /**
     * 存储Set类型的对象<br/>
     * 不进行跨进程消息上报
     *
     * @param key    数据索引值
     * @param values 要存储的值
     */
    public void putStringSet(@NonNull final String key, @Nullable final Set<String> values) {
        putStringSet(key, values, false);
    }

    /**
     * 将key-value文件的所有内容import到当前对象<br/>
     * (用来将已有的SharedPreferences升级到对应到当前的mmkv)
     *
     * @param preferences 源
     */
    public void importFromSharedPreferences(android.content.SharedPreferences preferences) {
        mmkv.importFromSharedPreferences(preferences);
    }

    /**
     * 从缓存中获取int<br/>
     *
     * @param key          数据索引值
     * @param defaultValue 不存在时的默认值
     */
    public int getInteger(String key, int defaultValue) {
        return mmkv.getInt(key, defaultValue);
    }

    /**
     * 从缓存中获取String<br/>
     *
     * @param key          数据索引值
     * @param defaultValue 不存在时的默认值
     */
    public String getString(String key, String defaultValue) {
        return mmkv.getString(key, defaultValue);
    }

    /**
     * 从缓存中获取long<br/>
     *
     * @param key          数据索引值
     * @param defaultValue 不存在时的默认值
     */
    public long getLong(String key, long defaultValue) {
        return mmkv.getLong(key, defaultValue);
    }

    /**
     * 从缓存中获取float<br/>
     *
     * @param key          数据索引值
     * @param defaultValue 不存在时的默认值
     */
    public float getFloat(String key, float defaultValue) {
        return mmkv.getFloat(key, defaultValue);
    }

    /**
     * 从缓存中获取double<br/>
     *
     * @param key          数据索引值
     * @param defaultValue 不存在时的默认值
     */
    public double getDouble(String key, double defaultValue) {
        // Doubles are read with decodeDouble, while the other primitive getters use the
        // SharedPreferences-style getX methods.
        return mmkv.decodeDouble(key, defaultValue);
    }

    /**
     * 从缓存中获取bool<br/>
     *
     * @param key          数据索引值
     * @param defaultValue 不存在时的默认值
     */
    public boolean getBool(String key, boolean defaultValue) {
        return mmkv.getBoolean(key, defaultValue);
    }

    /**
     * 从缓存中获取byte[]<br/>
     *
     * @param key 数据索引值
     */
    public byte[] getBytes(String key) {
        return mmkv.decodeBytes(key);
    }

    /**
     * 从缓存中获取对象<br/>
     *
     * @param key   数据索引值
     * @param clazz 数据类型
     */
    public <T> T getObjSync(String key, Class<T> clazz) {
        // A missing key gives null JSON, and Gson returns null for it. JSON that does not fit
        // clazz makes Gson throw instead.
        String json = mmkv.getString(key, null);
        return new Gson().fromJson(json, clazz);
    }

    /**
     * 异步方式从缓存中获取对象<br/>
     *
     * @param key      数据索引值
     * @param clazz    数据类型
     * @param callback 结果回调
     */
    public <T> void getObjAsync(@NonNull final String key, final Class<T> clazz, final Callback<T> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // If getObjSync throws here, the callback is never called.
                T result = getObjSync(key, clazz);
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }

    /**
     * 从缓存中获取Set<String></>类型的对象<br/>
     *
     * @param key          数据索引值
     * @param defaultValue 不存在时的默认值
     */
    public Set<String> getStringSet(String key, @Nullable Set<String> defaultValue) {
        return mmkv.getStringSet(key, defaultValue);
    }

    /**
     * 获取当前的所有索引值
     */
    public String[] allKeys() {
        return mmkv.allKeys();
    }

    /**
     * 清除缓存数据
     */
    public void clear() {
        // clear, remove and import do not notify listeners or broadcast. Only the put methods do.
        mmkv.clear();
    }

    /**
     * kv存储的名称
     */
    public String getName() {
        return name;
    }

    /**
     * 根据key 移除对应的数据
     *
     * @param key key
     */
    public void remove(String key) {
        mmkv.remove(key);
    }

    /**
     * 将数据存入磁盘<br/>
     * 阻塞式操作
     */
    public void commit() {
        mmkv.commit();
    }

    /**
     * 将数据存入磁盘<br/>
     * 异步方式执行
     */
    public void apply() {
        mmkv.apply();
    }

    /**
     * 根据key 查询是否存在对应的数据
     *
     * @param key key
     * @return true or false
     */
    public boolean containsKey(String key) {
        return mmkv.containsKey(key);
    }

    /**
     * 获取存储总数
     *
     * @return 存储键值对总数
     */
    public long count() {
        return mmkv.count();
    }

    /**
     * 注册一个listener监听索引值的变化<br/>
     * 如果指定的key被写入，那么会在写入的线程中回调
     *
     * @param listener 要注册的listener对象，其key不能为空
     */
    public boolean registerListener(KVListener listener) {
        // notifyListeners calls listener.key.equals(...), so a listener with a null key would
        // throw there. Empty keys are turned away as well.
        if (listener == null || TextUtils.isEmpty(listener.key)) {
            return false;
        }
        return addObserver(listener);
    }

    /**
     * 反注册一个listener
     *
     * @param listener 要反注册的listener对象
     */
    public boolean unRegisterListener(KVListener listener) {
        return removeObserver(listener);
    }

    /**
     * 数据key发生变化时，回调到对应的监听器上
     *
     * @param key    被写入的key
     * @param value  写入的值
     * @param group  组名
     * @param result 是否写入成功
     */
    void notifyListeners(String key, Object value, String group, boolean result) {
        //所有监听此key的listener全部回调
        for (KVListener listener : getObservers()) {
            // value and group are set on the listener before the callback, and listeners read them
            // from those fields. The callback runs on the writing thread.
            if (listener.key.equals(key)) {
                listener.value = value;
                listener.group = group;
                if (result) {
                    listener.onChanged();
                } else {
                    listener.onUnchanged();
                }
            }
        }

    }
}
