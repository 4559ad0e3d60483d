/*
 * Turns a report into an encrypted payload and posts it over HTTP on whichever thread calls run(),
 * then reports the outcome through UploadCallback. run() gets an EncryptedPayload from the
 * ReportResult and wraps its key. It appends the iv and the hex key to the URL, opens a connection
 * with the inherited openConnection, and writes the bytes. It then reads the body and maps the
 * status code to onSuccess or a numbered onFailure. Failures with code 800 carry
 * payload.toString(), and any throwable escaping run() is rethrown unchecked.
 */
package com.tencent.qapmsdk.base.reporter.upload;

import com.tencent.qapmsdk.base.encrypt.SMUtils;
import com.tencent.qapmsdk.base.meta.EncryptedPayload;
import com.tencent.qapmsdk.base.reporter.upload.BaseUploadTask;
import com.tencent.qapmsdk.base.reporter.upload.data.ReportResult;
import com.tencent.qapmsdk.common.callback.Callbacks.UploadCallback;
import com.tencent.qapmsdk.common.logger.Logger;
import com.tencent.qapmsdk.common.util.ByteUtil;
import com.tencent.qapmsdk.common.util.FileUtil;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * json 上传（加密）
 */
public final class AthenaJsonUploadRunnable2 extends BaseUploadTask implements Runnable {
  private final String log_tag = "QAPM_base_AthenaJsonUploadWithEncryptRunnable";
  /**
   * Must already contain a query string, because run() appends its parameters starting with "&".
   */
  private final String url;
  private final ReportResult resultObject;
  private final UploadCallback callback;

  public AthenaJsonUploadRunnable2(String url,
      ReportResult resultObject,
      UploadCallback callback) {
    super();
    this.url = url;
    this.resultObject = resultObject;
    this.callback = callback;
  }

  @Override
  public void run() {
    try {
      EncryptedPayload payload;
      // When the result needs encryption, its JSON text is compressed and then encrypted here;
      // otherwise the result supplies a ready-made payload.
      if (resultObject.needsEncrypt()) {
        byte[] data = ByteUtil.INSTANCE.compress(
            resultObject.getJsonObject().toString());
        payload = SMUtils.INSTANCE.encrypt(data, true);
      } else {
        payload = resultObject.getPayload();
      }

      // Either branch can yield null; the run then ends after a warning and the callback is never
      // invoked.
      if (payload == null) {
        Logger.INSTANCE.w(log_tag, "athena json upload encrypt " +
            "fail, don\'t upload!");
        return;
      }

      // The payload key is encrypted on its own and sent hex-encoded in the query rather than in
      // the body.
      byte[] encodeKey = SMUtils.INSTANCE.encryptKey(payload.getKey());
      if (encodeKey == null) {
        Logger.INSTANCE.w(log_tag, "key encrypt fail, don\'t upload!");
        return;
      }

      // Example: base "host/p?a=1" becomes "host/p?a=1&iv=<iv>&key=<hex>&needDecode=0".
      URL url = new URL(this.url
          + "&iv=" + payload.getIv()
          + "&key=" + ByteUtil.INSTANCE.toHex(encodeKey)
          + "&needDecode=0");

      Map<String, String> header = new HashMap<>();
      header.put("Content-Type", "application/octet-stream");
      header.put("Accept", "application/octet-stream");
      header.put("Content-Encoding", "gzip");
      header.put("Check-Code", payload.getCheckCode());

      Logger.INSTANCE.i(log_tag, "[athena_report] " +
          "json url: " + url + " jsonObj: " + resultObject.getJsonObject());
      HttpURLConnection conn = openConnection(header, url);
      // A null connection means nothing is sent and no callback fires.
      if (conn != null) {
        boolean success = false;
        try {
          // The stream is closed with closeFinally and the original cause, so a failure while
          // closing cannot hide the write error.
          DataOutputStream output = new DataOutputStream(conn.getOutputStream());
          try {
            output.write(payload.getData());
            output.flush();
          } catch (Throwable cause) {
            try {
              throw cause;
            } catch (Throwable thrown) {
              CloseableKt.closeFinally(output, cause);
              throw thrown;
            }
          }

          // Passing null closes normally after a successful write, before the response is read.
          CloseableKt.closeFinally(output, (Throwable) null);
          InputStream responseString =
              new BufferedInputStream(conn.getInputStream());
          String response = FileUtil.INSTANCE.readStream(responseString, 8192);
          Logger.INSTANCE.i(log_tag, response);
          // The code is read after the body; a 200 with a body that isValidResponse rejects
          // triggers no callback at all.
          int responseCode = conn.getResponseCode();
          switch (responseCode) {
            case 200:
              if (isValidResponse(response)) {
                if (callback != null) {
                  callback.onSuccess(200, 0);
                }
              }
              break;
            case 500:
              // A 500 reports failure only when a server header is present and differs from the
              // literal; a missing or matching header gives no callback here.
              final String server = conn.getHeaderField("server");
              if (server != null) {
                if (!server.equals("AthenaEntrance")) {
                  if (callback != null) {
                    callback.onFailure(800, payload.toString(), 0);
                  }
                }
              }
              break;
            case 503:
            case 504:
              if (callback != null) {
                callback.onFailure(800, payload.toString(), 0);
              }
              break;
            // Any other code, including other 2xx, reports 700 with the response body as its
            // message.
            default:
              if (callback != null) {
                callback.onFailure(700, response, 0);
              }
          }
          // Marks the exchange as handled, so the finally block skips its recheck and its
          // disconnect.
          success = true;
        } catch (OutOfMemoryError oom) {
          // 内存不足后不再检查响应码，也不断开连接
          success = true;
          // Reporting and logging sit in their own try, so a callback or log call that fails again
          // does not escape this handler.
          try {
            if (callback != null) {
              callback.onFailure(600, "OutOfMemoryError", 0);
            }
            Logger.INSTANCE.exception(log_tag,
                oom + ": param is " +
                    resultObject.getJsonObject() + " \n", oom);
          } catch (Exception inner) {
            Logger.INSTANCE.exception(log_tag,
                inner + ": param is " +
                    resultObject.getJsonObject() + " \n", inner);
          } catch (OutOfMemoryError inner) {
            Logger.INSTANCE.exception(log_tag,
                inner + ": param is " +
                    resultObject.getJsonObject() + " \n", inner);
          }
        } catch (Exception e) {
          // success stays false here, so the finally block re-queries the status code to decide on
          // saving.
          Logger.INSTANCE.exception(log_tag,
              e + ": param is " +
                  resultObject.getJsonObject() + " \n", e);
        } catch (Throwable t) {
          Logger.INSTANCE.exception(log_tag,
              t + ": param is " +
                  resultObject.getJsonObject() + " \n", t);
        } finally {
          // 上传未完成时按响应码决定是否保存数据，然后断开连接
          if (!success && conn != null) {
            try {
              // Here a 500 without a server header does report 800, and so does a 500 with a
              // different server value.
              int responseCode = conn.getResponseCode();
              if (responseCode == 500) {
                final String server = conn.getHeaderField("server");
                if (server != null) {
                  if (!server.equals("AthenaEntrance")) {
                    if (callback != null) {
                      callback.onFailure(800, payload.toString(), 0);
                    }
                  }
                } else if (callback != null) {
                  callback.onFailure(800, payload.toString(), 0);
                }
              } else if (responseCode == 503 || responseCode == 504) {
                if (callback != null) {
                  callback.onFailure(800, payload.toString(), 0);
                }
              }
            } catch (Exception e) {
              // When even the status code cannot be read, the payload is reported with 800 so it
              // can be kept.
              Logger.INSTANCE.exception(log_tag,
                  "fail to get response, save data now \n", e);
              if (callback != null) {
                callback.onFailure(800, payload.toString(), 0);
              }
            }
            try {
              // Disconnect happens only on this unfinished path; a failure here is logged and
              // ignored.
              conn.disconnect();
            } catch (Exception e) {
              Logger.INSTANCE.exception(log_tag, "fail to disconnect, ignore", e);
            }
          }
        }
      }
    } catch (Throwable thrown) {
      // 原样抛出受检异常（如 MalformedURLException）
      throw rethrow(thrown);
    }
  }

  /**
   * Generic cast trick: at the call site T is inferred as RuntimeException, so checked throwables
   * propagate without a throws clause; the method never actually returns.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Holds no state; the constructor taking a marker simply delegates to the private one.
   */
  public final static Companion companion = new Companion(null);

  public static final class Companion {
    private Companion() {
    }


    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
