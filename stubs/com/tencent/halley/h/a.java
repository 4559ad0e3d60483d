// Replacement for Halley's download task (the Halley download SDK is not served): one file fetched
// over okhttp 3 into t()/m(), resumed from the bytes on disk with an HTTP Range request when
// d_2.a(true) was set. Its state changes are told to its c_2 listener on the main thread and kept
// as a record (SharedPreferences, JSON) that a.e() lists, also after a restart.
// getId/q id, getUrl, getTag/i tag, t() dir, m() file name, n() state, j() percent, p() bytes
// received, r() speed in bytes per second, pause(), d() start or resume.
package com.tencent.halley.h;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.halley.d_2;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class a {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final OkHttpClient client;
    private final ExecutorService executor;
    private final SharedPreferences records;
    private final String url;
    private final String dir;
    private final String name;
    private final c_2 listener;
    private volatile String id;
    private volatile Object tag;
    private volatile e_2 state = e_2.PENDING;
    private volatile long receivedBytes;
    private volatile long totalBytes = -1;
    private volatile int speed;
    private volatile boolean stopRequested;
    private volatile boolean active;
    private volatile Call call;

    public a(OkHttpClient client, ExecutorService executor, SharedPreferences records, String url, String dir,
             String name, c_2 listener) {
        this.client = client;
        this.executor = executor;
        this.records = records;
        this.url = url;
        this.dir = dir;
        this.name = name;
        this.listener = listener;
        this.id = url;
        File file = new File(dir, name);
        this.receivedBytes = file.exists() ? file.length() : 0;
    }

    public String getId() {
        return id;
    }

    public void q(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public void i(Object tag) {
        this.tag = tag;
    }

    public String t() {
        return dir;
    }

    public String m() {
        return name;
    }

    public e_2 n() {
        return state;
    }

    public int j() {
        long total = totalBytes;
        return total > 0 ? (int) (receivedBytes * 100 / total) : 0;
    }

    public long p() {
        return receivedBytes;
    }

    public int r() {
        return speed;
    }

    /**
     * Starts the task, or resumes it when it is paused or failed. A task that is queued or running
     * is left alone.
     */
    public synchronized void d() {
        if (active || state == e_2.DELETED) {
            return;
        }
        active = true;
        stopRequested = false;
        changeState(e_2.PENDING);
        post(() -> listener.d(this));
        executor.execute(this::run);
    }

    /**
     * A queued or running task stops and is told paused.
     */
    public synchronized void pause() {
        if (active) {
            stopRequested = true;
            Call running = call;
            if (running != null) {
                running.cancel();
            }
        }
    }

    /**
     * Stops the task for good and forgets its record; with deleteFile its file goes too. No
     * callback follows.
     */
    public synchronized void delete(boolean deleteFile) {
        stopRequested = true;
        Call running = call;
        if (running != null) {
            running.cancel();
        }
        state = e_2.DELETED;
        records.edit().remove(id).apply();
        if (deleteFile) {
            new File(dir, name).delete();
        }
    }

    private void run() {
        File file = new File(dir, name);
        synchronized (this) {
            if (stopRequested) {
                stopped();
                return;
            }
            if (!d_2.isNetworkAllowed()) {
                failed();
                return;
            }
            long offset = d_2.isResumeFromDisk() && file.exists() ? file.length() : 0;
            Request.Builder request = new Request.Builder().url(url);
            if (offset > 0) {
                request.header("Range", "bytes=" + offset + "-");
            }
            receivedBytes = offset;
            call = client.newCall(request.build());
            changeState(e_2.STARTED);
        }
        post(() -> listener.p(this));
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            // A server that ignores the range sends the whole file again.
            boolean append = response.code() == 206 && receivedBytes > 0;
            if (!append) {
                receivedBytes = 0;
            }
            long length = body.contentLength();
            totalBytes = length < 0 ? -1 : receivedBytes + length;
            changeState(e_2.DOWNLOADING);
            post(() -> listener.q(this));
            file.getParentFile().mkdirs();
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[16 * 1024];
                long lastTime = SystemClock.uptimeMillis();
                long lastBytes = receivedBytes;
                int lastPercent = j();
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (stopRequested) {
                        throw new IOException("stopped");
                    }
                    out.write(buffer, 0, read);
                    receivedBytes += read;
                    long now = SystemClock.uptimeMillis();
                    if (now - lastTime >= 500) {
                        speed = (int) ((receivedBytes - lastBytes) * 1000 / (now - lastTime));
                        lastTime = now;
                        lastBytes = receivedBytes;
                    }
                    if (j() != lastPercent) {
                        lastPercent = j();
                        post(() -> listener.l(this));
                    }
                }
            }
            synchronized (this) {
                if (stopRequested) {
                    stopped();
                    return;
                }
                totalBytes = receivedBytes;
                active = false;
                changeState(e_2.COMPLETE);
            }
            post(() -> listener.u(this));
        } catch (IOException e) {
            synchronized (this) {
                if (stopRequested) {
                    stopped();
                } else {
                    failed();
                }
            }
        }
    }

    private void stopped() {
        active = false;
        if (state != e_2.DELETED) {
            changeState(e_2.PAUSED);
            post(() -> listener.i(this));
        }
    }

    private void failed() {
        active = false;
        changeState(e_2.FAILED);
        post(() -> listener.s(this));
    }

    /**
     * A deleted task keeps its state and writes no record again.
     */
    private synchronized void changeState(e_2 newState) {
        if (state == e_2.DELETED) {
            return;
        }
        state = newState;
        try {
            JSONObject record = new JSONObject();
            record.put("percent", totalBytes > 0 ? receivedBytes * 100f / totalBytes : 0f);
            record.put("state", newState.name());
            record.put("received", receivedBytes);
            records.edit().putString(id, record.toString()).apply();
        } catch (Exception e) {
            // the record is only for listing after a restart; the task goes on without it
        }
    }

    private void post(Runnable callback) {
        MAIN.post(callback);
    }

    /**
     * The record kept for this id, or null. A task that was queued or running when the process
     * ended reads as paused.
     */
    public static f_2 record(SharedPreferences records, String id) {
        try {
            JSONObject record = new JSONObject(records.getString(id, null));
            e_2 saved = e_2.valueOf(record.getString("state"));
            if (saved == e_2.PENDING || saved == e_2.STARTED || saved == e_2.DOWNLOADING) {
                saved = e_2.PAUSED;
            }
            return new f_2(id, (float) record.getDouble("percent"), saved, record.getLong("received"));
        } catch (Exception e) {
            return null;
        }
    }

    public f_2 snapshot() {
        long total = totalBytes;
        return new f_2(id, total > 0 ? receivedBytes * 100f / total : 0f, state, receivedBytes);
    }
}
