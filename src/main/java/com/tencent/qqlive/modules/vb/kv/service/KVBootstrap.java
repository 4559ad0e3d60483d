/*
 * Wires the key-value layer to the app framework. init hands KVInitializer the app context, an
 * mmkv folder under the files directory, the migrating name, a native-library loader, and an
 * executor and logger built from framework services. The name helpers supply the identifiers that
 * other classes fall back on.
 */
package com.tencent.qqlive.modules.vb.kv.service;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;
import com.tencent.qqlive.modules.vb.kv.adapter.KVInitializer;
import com.tencent.qqlive.modules.vb.kv.adapter.LogSink;
import com.tencent.qqlive.modules.vb.kv.adapter.ReportSink;
import com.tencent.qqlive.modules.vb.kv.adapter.StringCallback;
import com.tencent.qqlive.modules.vb.kv.adapter.ThreadExecutor;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.raftframework.RAApplicationContext;

/**
 * VBKV初始化引导类
 */
@SuppressWarnings("WeakerAccess")
public class KVBootstrap {

    public static Context getAppContext() {
        return RAApplicationContext.getGlobalContext().getContext();
    }

    public static String getDefaultName() {
        // Package name plus "_preferences", so package a.b gives a.b_preferences; the factories
        // use this when the requested name is empty.
        return RAApplicationContext.getGlobalContext().getContext().getPackageName() + "_preferences";
    }

    private static LogSink createLogger() {
        // The log service is looked up once, here, and the returned sink forwards only info-level
        // lines to it.
        final IVBLogService logService = RAApplicationContext.getGlobalContext().getService(IVBLogService.class);
        return new LogSink() {
            @Override
            public void i(String tag, String log) {
                logService.i(tag, log);
            }
        };
    }

    private static ThreadExecutor createExecutor() {
        final IVBThreadService threadService = RAApplicationContext.getGlobalContext().getService(IVBThreadService.class);
        return new ThreadExecutor() {
            @Override
            public void execute(Runnable runnable) {
                // Adapts the framework thread service to ThreadExecutor: each runnable is handed
                // over as an IO task.
                threadService.execIOTask(runnable);
            }
        };
    }

    public static void init(String migratingName, ReportSink reporter) {
        Context context = RAApplicationContext.getGlobalContext().getContext();
        KVInitializer.init(context, context.getFilesDir().getAbsolutePath() + "/mmkv",
                migratingName, new StringCallback() {
                    @Override
                    public void accept(String soName) {
                        // 通过ReLinker加载so库
                        try {
                            // An Exception from loading is logged as an error under the tag
                            // InitTask instead of being thrown, so init itself returns normally.
                            ReLinker.loadLibrary(context, soName);
                        } catch (Exception e) {
                            RAApplicationContext.getGlobalContext()
                                    .getService(IVBLogService.class).e("InitTask", e.getLocalizedMessage());
                        }

                    }
                }
                , createExecutor()
                , createLogger()
                , reporter);
    }

    public static String getMigratingName() {
        // A fixed name. createAshmemMMKVService falls back to getDefaultName, not to this one.
        return "mmkv_inner_prefs_migrating_name";
    }

}
