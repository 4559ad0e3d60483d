/*
 * Streams an HTTP response body straight into a file at the request's path, resuming from a byte
 * offset when one is given, then reports the file path or an error code to the listener. parseBody
 * runs first and leaves a DownloadResult in the response's extra slot, and handleResponse reads it
 * back and posts the outcome through the request's dispatcher. The offset is the request's
 * getTimeout() value, used both for the RANGE header in addHeaders and for the file seek.
 */
package com.tencent.iwan.protocol.download;

import android.text.TextUtils;

import com.tencent.iwan.basicapi.device.FileUtils;
import com.tencent.iwan.basicapi.device.IoUtils;
import com.tencent.iwan.network.api.ContentType;
import com.tencent.iwan.network.api.RequestData;
import com.tencent.iwan.network.api.RequestListener;
import com.tencent.iwan.network.api.RequestSnapshot;
import com.tencent.iwan.network.api.Response;
import com.tencent.iwan.protocol.http.TextHandler;

import okhttp3.Request;
import okhttp3.ResponseBody;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class DownloadHandler extends TextHandler {
    public DownloadHandler(RequestSnapshot<Object, String> request) {
        super(request);
    }

    @Override
    protected void prepareRequest(RequestData<Object> request) {
        super.prepareRequest(request);
        // This is set after TextHandler's trace setup, so JSON is the content type the request
        // carries.
        request.setContentType(ContentType.JSON);
    }

    @Override
    protected void handleResponse(RequestSnapshot<Object, String> request, Response<String> response) {
        DownloadResult downloadResult = (DownloadResult) response.getExtra();
        RequestListener listener = request.getListener();
        // With no listener nothing is delivered, not even the failure codes left by parseBody.
        if (listener == null) {
            return;
        }
        // A missing result means parseBody never stored one. In that case -826 is reported
        // synchronously, unlike the posted outcomes below.
        if (downloadResult == null) {
            listener.onError(-826, request, response, null);
            return;
        }
        // The outcome is handed over to the dispatcher's post instead of being delivered on the
        // current thread.
        request.getDispatcher().post(() -> {
            if (downloadResult.success) {
                // On success the parsed value becomes the file path rather than any text.
                response.setParsed(downloadResult.path);
                request.getListener().onSuccess(request, response);
            } else {
                listener.onError(downloadResult.errorCode, request, response, downloadResult.exception);
            }
        });
    }

    @Override
    protected void parseBody(RequestData<Object> request, Response<String> response, ResponseBody body) {
        int len;
        RandomAccessFile out = null;
        byte[] buffer = new byte[1024 * 8];
        boolean success = true;
        Exception e = null;
        int errorCode = 0;
        String path = request.getPath();
        // The error codes are -2002 for an empty path, -828 for an offset with no existing file,
        // and -826 for an exception while writing.
        if (TextUtils.isEmpty(path)) {
            response.setExtra(new DownloadResult(false, null, -2002, null));
            return;
        }
        InputStream input = new BufferedInputStream(body.byteStream());
        boolean fileExists = FileUtils.fileExists(path);
        // Resuming at an offset needs the partially written file
        if (!fileExists && request.getTimeout() > 0) {
            response.setExtra(new DownloadResult(false, path, -828, null));
            return;
        }
        // Without an offset the download starts from scratch
        if (fileExists && request.getTimeout() <= 0) {
            FileUtils.deleteFile(path);
        }
        File apkFile = new File(path);
        try {
            apkFile.createNewFile();
            // Mode rwd writes each content update synchronously to the storage device.
            out = new RandomAccessFile(apkFile, "rwd");

            // Writing starts at the offset. For example, a getTimeout() of 1024 skips the first
            // 1024 bytes already on disk, while the RANGE header asks the server for bytes from
            // 1024 on.
            out.seek(request.getTimeout());
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            success = false;
            e = ex;
        } finally {
            IoUtils.close(input);
            IoUtils.close(out);
            IoUtils.close(body);
        }
        if (!success) {
            errorCode = -826;
        }
        response.setExtra(new DownloadResult(success, path, errorCode, e));
    }

    @Override
    protected void addHeaders(Request.Builder builder, RequestData<Object> request) {
        super.addHeaders(builder, request);
        // An offset of 1024 produces the header value bytes=1024-, an open-ended range to the end
        // of the resource.
        if (request.getTimeout() > 0L) {
            builder.addHeader("RANGE", "bytes=" + request.getTimeout() + "-");
        }
    }

    static class DownloadResult {
        private boolean success;
        private String path;
        private int errorCode;
        private Exception exception;

        public DownloadResult(boolean success, String path, int errorCode, Exception exception) {
            this.success = success;
            this.path = path;
            this.errorCode = errorCode;
            this.exception = exception;
        }
    }

}
