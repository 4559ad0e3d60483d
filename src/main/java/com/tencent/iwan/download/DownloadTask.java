package com.tencent.iwan.download;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

/**
 * One download. Its id comes from the url alone, so tasks built for the same url (with or without
 * dir, file name or headers) are equal and share one history row and one set of listeners.
 */
public final class DownloadTask {
    private final String id;
    private final String url;
    private final String dir;
    private final String fileName;
    private final String type;
    private final Map<String, String> headers;
    private DownloadInfo info;

    private DownloadTask(Builder builder) {
        this.url = builder.url;
        this.id = idOf(builder.url);
        this.type = builder.type;
        this.headers = builder.headers;
        this.dir = builder.dir != null ? builder.dir : defaultDir();
        this.fileName = builder.fileName != null ? builder.fileName : defaultFileName(this.id, builder.url);
    }

    private static String idOf(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(url).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return String.valueOf(String.valueOf(url).hashCode());
        }
    }

    /**
     * The app's external files dir "download" (the FileProvider's paths cover it), or files/download
     * when there is no external storage.
     */
    private static String defaultDir() {
        DownloadConfig config = Downloader.getConfig();
        if (config == null) {
            return null;
        }
        Context context = config.getContext();
        File dir = context.getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * The id with the extension of the url's last path segment, e.g. "<id>.apk".
     */
    private static String defaultFileName(String id, String url) {
        String last = url == null ? null : Uri.parse(url).getLastPathSegment();
        int dot = last == null ? -1 : last.lastIndexOf('.');
        return dot < 0 ? id : id + last.substring(dot);
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getDir() {
        return dir;
    }

    public String getSaveDir() {
        return dir;
    }

    public String getFileName() {
        return fileName;
    }

    public String getType() {
        return type;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Null until the engine has attached a status.
     */
    public DownloadInfo getInfo() {
        return info;
    }

    public void setInfo(DownloadInfo info) {
        this.info = info;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof DownloadTask && TextUtils.equals(id, ((DownloadTask) obj).id));
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "DownloadTask(url=" + url + ", type=" + type + ")";
    }

    public static final class Builder {
        private final String url;
        private String dir;
        private String fileName;
        private String type;
        private Map<String, String> headers;

        private Builder(String url) {
            this.url = url;
        }

        public static Builder create(String url) {
            return new Builder(url);
        }

        public Builder setDir(String dir) {
            this.dir = dir;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        /**
         * A dir or file name left unset gets the default one.
         */
        public DownloadTask build() {
            return new DownloadTask(this);
        }
    }
}
