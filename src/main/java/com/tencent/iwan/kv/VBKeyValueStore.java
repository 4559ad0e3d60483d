/*
 * Adapter that forwards every KeyValueStore call to an IVBKVService. init obtains that service
 * from the global RAApplicationContext, and every other method dereferences it, so init must run
 * first. KeyValue.init does this when it installs the store.
 */
package com.tencent.iwan.kv;

import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceFactory;
import com.tencent.raft.raftframework.IServiceProvider;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.service.api.ServiceWrapper;

public class VBKeyValueStore implements KeyValueStore{
    /**
     * Static, so all instances share one service and each init replaces it for all of them. Before
     * init it is null, and calls throw NullPointerException.
     */
    private static IVBKVService service;

    @Override
    public boolean containsKey(String key) {
        return service.containsKey(key);
    }

    @Override
    public boolean getBool(String key, boolean defaultValue) {
        return service.getBool(key, defaultValue);
    }

    @Override
    public double getDouble(String key, double defaultValue) {
        return service.getDouble(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return service.getFloat(key, defaultValue);
    }

    @Override
    public int getInteger(String key, int defaultValue) {
        return service.getInteger(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return service.getLong(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return service.getString(key, defaultValue);
    }

    @Override
    public void init() {
        // Asks the global context for IVBKVService and passes it a provider. That provider creates
        // a service through VBKVServiceFactory.create with the name "iWanMMKV" and wraps it in a
        // ServiceWrapper with "Prototype". Whether and when the provider is used is up to the
        // context.
        service = RAApplicationContext.getGlobalContext().getService(IVBKVService.class, new IServiceProvider() {
            @Override
            public ServiceWrapper provide() {
                IVBKVService service = VBKVServiceFactory.create("iWanMMKV");
                return new ServiceWrapper(service, "Prototype");
            }
        });
    }

    @Override
    public void put(String key, String value) {
        service.put(key, value);
    }

    @Override
    public void remove(String key) {
        service.remove(key);
    }

    @Override
    public void put(String key, int value) {
        service.put(key, value);
    }

    @Override
    public void put(String key, long value) {
        service.put(key, value);
    }

    @Override
    public void put(String key, double value) {
        service.put(key, value);
    }

    @Override
    public void put(String key, boolean value) {
        service.put(key, value);
    }
}
