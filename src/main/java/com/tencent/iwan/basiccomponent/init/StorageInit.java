/*
 * Boots the key-value service under the given app name, then configures KvConfig with a store, a
 * Gson-based serializer and a delayed executor built on the tick scheduler. The report sink handed
 * to the bootstrap ignores every event it receives, so nothing is reported from here.
 */
package com.tencent.iwan.basiccomponent.init;

import com.google.gson.Gson;
import com.tencent.iwan.basicapi.timer.Task;
import com.tencent.iwan.basicapi.timer.TickScheduler;
import com.tencent.iwan.basicapi.timer.TickSchedulerFactory;
import com.tencent.iwan.injector.support.DelayedExecutor;
import com.tencent.iwan.injector.support.Serializer;
import com.tencent.iwan.kv.KvConfig;
import com.tencent.iwan.kv.VBKeyValueStore;
import com.tencent.qqlive.modules.vb.kv.adapter.ReportSink;
import com.tencent.qqlive.modules.vb.kv.service.KVBootstrap;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class StorageInit {

    public static void initKvService(String appName) {
        KVBootstrap.init(appName, new ReportSink() {
            @Override public void report(String eventName, Map<String, Object> params) { }
        });

        KvConfig.configure(
                new VBKeyValueStore(),
                new Serializer() {
                    @Override public String serialize(Object obj) {
                        // A new Gson is built on every call, so serialize and deserialize keep no
                        // Gson instance between calls.
                        return new Gson().toJson(obj);
                    }
                    @Override public <T> T deserialize(String json, Class<T> clazz) {
                        return new Gson().fromJson(json, clazz);
                    }
                },
                new DelayedExecutor() {
                    @Override public void postDelayed(Runnable runnable, long delay) {
                        // The factory is called on every post and the scheduler it returns gets
                        // this one wrapped runnable; the caller's delay is handed to start in
                        // milliseconds.
                        TickScheduler tickScheduler = TickSchedulerFactory.create();
                        tickScheduler.addTask(new Task() {
                            @Override
                            public void run() {
                                runnable.run();
                            }
                        });
                        tickScheduler.start(0, delay, TimeUnit.MILLISECONDS);
                    }
                }
        );
    }
}
