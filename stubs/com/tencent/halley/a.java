// Replacement for Halley's downloader (the Halley download SDK is not served): a small working
// downloader over okhttp 3. d (init) takes the parameters, b makes a task (h.a) for a url, dir and
// file name, c adds and starts it, a deletes it (and with true its file), e lists the saved task
// records, live ones first, then those kept from before a restart. Requests to the app's own
// (placeholder) hosts go to the local server when its setting is on (HostRedirect).
package com.tencent.halley;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.halley.core.HalleyContext;
import com.tencent.halley.h.c_2;
import com.tencent.halley.h.f_2;
import com.tencent.iwan.localserver.HostRedirect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public class a {
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HostRedirect()).build();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<com.tencent.halley.h.a> liveTasks = new CopyOnWriteArrayList<>();
    private volatile SharedPreferences records;

    public synchronized void d(e_2 init) {
        HalleyContext.init(init.context, init.appId, init.scopeId);
        records = init.context.getSharedPreferences("halley_download_tasks_" + init.appId, Context.MODE_PRIVATE);
    }

    public com.tencent.halley.h.a b(String url, String dir, String name, c_2 listener) throws com.tencent.halley.g.a {
        if (records == null) {
            throw new com.tencent.halley.g.a("downloader not initialised");
        }
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(dir) || TextUtils.isEmpty(name)) {
            throw new com.tencent.halley.g.a("url, dir and file name are needed: " + url + ", " + dir + ", " + name);
        }
        return new com.tencent.halley.h.a(client, executor, records, url, dir, name, listener);
    }

    public void c(com.tencent.halley.h.a task) {
        liveTasks.add(task);
        task.d();
    }

    public void a(com.tencent.halley.h.a task, boolean deleteFile) {
        liveTasks.remove(task);
        task.delete(deleteFile);
    }

    public List<f_2> e() {
        List<f_2> result = new ArrayList<>();
        List<String> liveIds = new ArrayList<>();
        for (com.tencent.halley.h.a task : liveTasks) {
            result.add(task.snapshot());
            liveIds.add(task.getId());
        }
        if (records != null) {
            for (Map.Entry<String, ?> entry : records.getAll().entrySet()) {
                if (!liveIds.contains(entry.getKey())) {
                    f_2 saved = com.tencent.halley.h.a.record(records, entry.getKey());
                    if (saved != null) {
                        result.add(saved);
                    }
                }
            }
        }
        return result;
    }
}
