/*
 * Sends HTTP requests and returns the response body as bytes, or null on failure. download opens
 * the URL through QAPMInstrumentation, reads the whole stream, and in its finally block closes the
 * input and disconnects. post writes a form-encoded body using the shared static timeout and reads
 * the reply only on status 200. The public timeout is shared by all callers, and post sets it back
 * to 20 seconds whenever a request does not end in a 200 reply.
 */
package com.tencent.map.geolocation.network;

import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

@QAPMInstrumented
public final class HttpUtil {

	// 连接和读取超时时间
	public static int timeout = 1000 * 20;

	public static byte[] download(String url) {
		byte[] data = null;
		URLConnection operator = null;
		InputStream in = null;
		try {
			// download sets no timeouts, so the connection's defaults apply rather than the
			// timeout field.
			operator = QAPMInstrumentation.openConnection(new URL(url).openConnection());
			operator.connect();
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			int len = 0;
			byte[] buffer = new byte[1024];
			in = operator.getInputStream();
			// Copies in 1024-byte chunks until read returns -1, so a 3000-byte body needs at least
			// three reads.
			while ((len = in.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}
			data = outStream.toByteArray();
			outStream.close();
		} catch (Exception e) {
			// 下载失败时返回 null
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// ignore
				}
			}
			// Only HTTP connections are disconnected; other URLConnection kinds are left as they
			// are.
			if (operator instanceof HttpURLConnection) {
				((HttpURLConnection) operator).disconnect();
			}
		}

		// Null when any Exception occurred before the body was fully read.
		return data;
	}

	public static byte[] post(String urlString, byte[] data) {
		HttpURLConnection httpUrlConnection = null;
		try {
			URL url = new URL(urlString);
			// Precondition: the URL must be http or https, since another scheme makes this cast
			// throw ClassCastException, which the IOException handler does not catch.
			httpUrlConnection = (HttpURLConnection) QAPMInstrumentation.openConnection(url.openConnection());
			// 设置连接超时时间
			httpUrlConnection.setConnectTimeout(timeout);
			// 设置读取超时时间
			httpUrlConnection.setReadTimeout(timeout);
			httpUrlConnection.setDoInput(true);
			httpUrlConnection.setDoOutput(true);
			httpUrlConnection.setRequestMethod("POST");
			httpUrlConnection.setUseCaches(false);
			httpUrlConnection
					.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			httpUrlConnection
					.setRequestProperty("Content-Length", String.valueOf(data.length));
			OutputStream outputStream = httpUrlConnection.getOutputStream();
			outputStream.write(data);

			int code = httpUrlConnection.getResponseCode();
			// Only 200 counts as success; any other code, including other 2xx codes, leads to
			// null.
			if (code == 200) {
				InputStream inputStream = httpUrlConnection.getInputStream();

				ByteArrayOutputStream outStream = new ByteArrayOutputStream();
				int len = 0;
				byte[] buffer = new byte[128];
				while ((len = inputStream.read(buffer)) != -1) {
					outStream.write(buffer, 0, len);
				}
				// Reassigning the parameter reuses the local name for the response; the caller's
				// request array is unchanged.
				data = outStream.toByteArray();
				return data;
			}
			// 请求失败时恢复默认超时时间
			timeout = 1000 * 20;
			return null;
		} catch (IOException e) {
			// I/O failures also restore the 20 second timeout before returning null.
			timeout = 1000 * 20;
			return null;
		} finally {
			if (httpUrlConnection != null) {
				httpUrlConnection.disconnect();
			}
		}
	}

}
