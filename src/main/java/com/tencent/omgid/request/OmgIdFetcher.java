/*
 * Fetches a device ID from a server in up to three HTTP rounds chained inside one run call. First
 * a GET obtains a rand token, then a GET sends an HMAC of that token for verification, and finally
 * a POST sends locally checked ID data and gets back the ID records. The state field marks the
 * current phase, and recordError stamps it into the shared report. The report collects timings and
 * the last error, and is uploaded in run's finally block. A successful answer is parsed into a
 * CheckResult, stored as the global CheckResult.instance, and persisted on the executor.
 */
package com.tencent.omgid.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.omgid.OmgidConfig;
import com.tencent.omgid.OmgidManager;
import com.tencent.omgid.crypto.Rc4Crypto;
import com.tencent.omgid.device.CommonUtils;
import com.tencent.omgid.device.DeviceInfo2;
import com.tencent.omgid.device.Logger2;
import com.tencent.omgid.device.NetworkUtil;
import com.tencent.omgid.env.CheckResult;
import com.tencent.omgid.env.OmgidRecord;
import com.tencent.omgid.error.OmgIdException;
import com.tencent.omgid.payload.PayloadBuilder;
import com.tencent.omgid.storage.OmgIdManager;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

@QAPMInstrumented
public class OmgIdFetcher implements Runnable {

    // [begin] properties:
    ////////////////////////////////////////////////////////////////
    Context context = null;
    /**
     * Token from the rand round or from a ret 101 reply; requestOmgId and verifyByServer place it
     * in the URL as the s parameter.
     */
    public String rand;
    private OmgidManager errorLogger;
    private String baseUrl;
    private StatusCallback callback;
    /**
     * Public and not set by the constructor, so the caller must assign it before a successful POST
     * reply, where it is used without a null check.
     */
    public ExecutorService executor;

    // 如果数据大于等于此值就进行压缩
    private int gzipThreshold = 512;

    // omgid 请求过程中所统计的数据
    private OmgidDetailInfo report = new OmgidDetailInfo();

    // 当前请求阶段：1 获取 rand，2 校验，3 获取 omgid
    private int state = 0;

    // 是否能成功获取 omgid
    private boolean succeeded = false;

    // [end]

    // [begin] functions:
    ////////////////////////////////////////////////////////////////

    public OmgIdFetcher(Context context, String baseUrl, StatusCallback callback) {
        this.context = context;

        // An empty or null baseUrl falls back to the configured host, so baseUrl is never empty
        // after construction.
        if (!TextUtils.isEmpty(baseUrl)) {
            this.baseUrl = baseUrl;
        } else {
            this.baseUrl = OmgidConfig.getOmgidHost();
        }

        this.callback = callback;
        errorLogger = OmgidManager.getInstance();
    }

    /**
     * Integer division truncates, e.g. 2,500,999,999 ns gives 2500 ms.
     */
    private static final long nanosToMillis(long nanos) {
        return nanos / 1000 / 1000;
    }

    private String buildUrl(String hostname) {
        StringBuilder sb = new StringBuilder();
        sb.append(hostname);
        // Picks the separator so that existing query parameters are kept, e.g. "h/?s=r1" becomes
        // "h/?s=r1&ad=..." while "h" becomes "h?ad=...".
        if (hostname.contains("?")) {
            sb.append("&ad=");
        } else {
            sb.append("?ad=");
        }
        sb.append(OmgidManager.getAppId());           // add appid
        sb.append("&av=");
        sb.append(CommonUtils.getVersionName(context));  // add app version
        sb.append("&sv=");
        sb.append("2.1.13");// add sdk version
        sb.append("&os=2");  // android 的操作系统字段为2
        sb.append("&pv=1");

        Logger2.debug("host : " + sb.toString());
        return sb.toString();
    }

    /**
     * Returns the body only for HTTP 200; timeouts, other exceptions and non-200 codes are
     * recorded and give null, and an empty body is recorded but still returned, so callers test
     * with TextUtils.isEmpty.
     */
    private String httpGet(String url, String errorAdded) {
        String result = null;
        HttpURLConnection conn = null;
        try {
            URL u = new URL(url);
            conn = (HttpURLConnection) QAPMInstrumentation
                    .openConnection(u.openConnection());
            conn.setConnectTimeout(20000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
            conn.setReadTimeout(20000);
            conn.setUseCaches(false);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.connect();
            int status = conn.getResponseCode();
            // checkResponseCode records the error itself, so a false result needs no further
            // handling here.
            if (checkResponseCode(status, errorAdded)) {
                result = CommonUtils.readResponse(conn, "utf-8");
                if (TextUtils.isEmpty(result)) {
                    recordError(800, " empty result ",
                            null, errorAdded);
                }
            }
        } catch (SocketTimeoutException ste) {
            recordError(806,
                    " socket timeout ", null, errorAdded);
        } catch (Exception e) {
            recordError(812,
                    " exception " + e.toString(), e, errorAdded);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    /**
     * Same null-on-failure contract as httpGet, but errors carry the fixed tag "send2Server", and
     * IOException and other exceptions both use code 800.
     */
    private String httpPost(String url, byte[] body) {
        String result = null;
        HttpURLConnection conn = null;
        try {
            conn = openPostConnection(url, body);
            writeBody(body, conn);
            int status = conn.getResponseCode();
            if (checkResponseCode(status, "send2Server")) {
                result = readResponse(conn);
                if (TextUtils.isEmpty(result)) {
                    recordError(800,
                            "http msg is null ", null, "send2Server");
                }
                Logger2.debug("result=" + result);
            }
        } catch (SocketTimeoutException ste) {
            recordError(806, "socket timeout",
                    ste, "send2Server");
        } catch (IOException io) {
            recordError(800, "IOException "
                    + io.toString(), io, "send2Server");
        } catch (Exception e) {
            recordError(800, "exception "
                    + e.toString(), e, "send2Server");
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    /**
     * The body is decompressed first when the Content-Encoding contains "gzip", then RC4-decrypted
     * when it contains "rc4", so a "gzip,rc4" reply goes through both steps in that order.
     */
    private String readResponse(HttpURLConnection conn) throws IOException {
        String result;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        InputStream is = null;

        try {
            String contencoding = conn.getContentEncoding();
            Logger2.debug("encode : " + contencoding);
            Logger2.debug("getContentLength : " + conn.getContentLength());
            if (contencoding != null && contencoding.contains("gzip")) {
                is = new GZIPInputStream(conn.getInputStream());
            } else {
                is = conn.getInputStream();
            }

            byte[] buffer = new byte[2048];
            for (int r = 0; (r = is.read(buffer)) != -1; ) {
                os.write(buffer, 0, r);
            }

            os.flush();

            if (contencoding != null && contencoding.contains("rc4")) {
                byte[] dst = Rc4Crypto.decrypt(os.toByteArray());
                result = new String(dst, "utf-8");
            } else {
                // Without rc4 the bytes are decoded with the platform default charset, not
                // explicitly as UTF-8.
                result = new String(os.toByteArray());
            }
        } finally {
            CommonUtils.close(is);
        }
        return result;
    }

    /**
     * Runs the local consistency checks for both ID kinds, queues their raw results for upload
     * separately, and sends the joined check strings to PayloadBuilder to make the request body.
     */
    private String buildRequestBody(boolean isSafe) {
        // 获取omgid
        SparseArray oRetMap = OmgIdManager
                .checkOmgIdConsistency(context);
        SparseArray bRetMap = OmgIdManager
                .checkOtherIdConsistency(context);

        // The check upload runs on UploadExecutor, so it does not hold up the POST that follows.
        UploadExecutor.submit(new LocalCheckRequest(context, oRetMap, bRetMap));

        String oRetStr = OmgidCheckResult.join(oRetMap);
        String bRetStr = OmgidCheckResult.join(bRetMap);

        PayloadBuilder builder = new PayloadBuilder(context, isSafe);
        Object bodyObj = builder.buildPayload(oRetStr, bRetStr)
                .toString();

        return bodyObj.toString();
    }

    /**
     * Only the entry phase is dispatched here; later phases are reached because each round calls
     * the next one directly on success.
     */
    private void talkWithServer() {
        Logger2.debug("talkWithServer , mState = " + state);
        switch (state) {
            case 0:
            default:
                break;
            case 1: // '\001'
                getRandFromServer();
                break;
            case 3: // '\003'
                requestOmgId();
                break;
            case 2: // '\002'
                verifyByServer();
                break;
        }
    }

    /**
     * The compression decision must use the same gzipThreshold test as openPostConnection, so that
     * the body matches the Content-Encoding header already sent.
     */
    private void writeBody(byte[] body, HttpURLConnection conn) throws IOException {
        DataOutputStream dos = null;
        if (body != null) {
            try {
                dos = new DataOutputStream(conn.getOutputStream());
                // For example, a 600-byte body is gzip-compressed and a 100-byte body is written
                // raw.
                if (body.length >= gzipThreshold) {
                    byte[] buf = CommonUtils.gzipCompress(body);
                    dos.write(buf);
                } else {
                    dos.write(body);
                }
                dos.flush();
            } finally {
                CommonUtils.close(dos);
            }
        }
    }

    /**
     * Only 200 counts as success; redirects or 204 are recorded with code 800 and the caller's
     * tag.
     */
    private boolean checkResponseCode(int code, String addedmsg) {
        if (code == HttpURLConnection.HTTP_OK) {
            return true;
        }
        recordError(800, " error reponse code = "
                + code, null, addedmsg);
        return false;
    }

    /**
     * Type 0 fills omgidItem and any other type fills otheridItem; a missing id defaults to "" and
     * is rejected before any record is stored.
     */
    private boolean parseEntity(JSONObject jsonObj, int type,
                                CheckResult retEntity) {
        String id = jsonObj.optString("id", "");
        int ra = jsonObj.optInt("ra");
        long tm = jsonObj.optLong("tm");

        boolean result = false;

        if (!TextUtils.isEmpty(id)) {
            // 解析omgidrecord对象
            OmgidRecord record = new OmgidRecord(id, ra, tm, type);

            // A record that fails isValidId leaves retEntity untouched and returns false.
            if (CommonUtils.isValidId(record.getId(), type, false)) {
                if (type == 0) {
                    retEntity.omgidItem = record;
                } else {
                    retEntity.otheridItem = record;
                }

                result = true;
            }
        }

        return result;
    }

    private boolean parseOhiEntity(JSONObject result, CheckResult retEntity) throws JSONException {
        // 解析ohi id
        JSONObject bizObj = result.optJSONObject("ohi");
        boolean hasBizId = false;

        if (bizObj != null) {
            hasBizId = parseEntity(bizObj, 1, retEntity);
        }

        return hasBizId;
    }

    /**
     * Opens and connects the POST connection, so headers must all be set before connect; the
     * Content-Encoding chosen here must agree with writeBody's compression.
     */
    private HttpURLConnection openPostConnection(String url, byte[] body) throws IOException {
        URL u = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) QAPMInstrumentation
                .openConnection(u.openConnection());
        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Connection", "Close");
        conn.setUseCaches(false);

        // At the default threshold of 512, a body of exactly 512 bytes is already marked and sent
        // as gzip.
        if (body.length >= gzipThreshold) {
            conn.setRequestProperty("Content-Encoding", "gzip,rc4");
        } else {
            conn.setRequestProperty("Content-Encoding", "rc4");
        }

        conn.setConnectTimeout(20000);
        conn.setReadTimeout(30000);
        conn.setInstanceFollowRedirects(true);
        conn.setRequestProperty("Content-Type",
                "application/x-www-form-urlencoded");
        conn.connect();
        return conn;
    }

    /**
     * Phase 3: POSTs the payload to baseUrl with s=rand plus the common query parameters. Only ret
     * 0 with both IDs present sets succeeded; every other outcome records an error and leaves it
     * false.
     */
    private void requestOmgId() {
        try {
            state = 3;
            long startTime = System.nanoTime();
            // 构建请求数据
            String requestDataStr = buildRequestBody(true);

            Logger2.debug("request data:" + requestDataStr);
            String url = baseUrl + "/?s=" + rand;
            url = buildUrl(url);
            // The request string is turned into bytes by encodeBytes before httpPost, which may
            // then gzip it.
            String ret = httpPost(url, CommonUtils.encodeBytes(requestDataStr));
            Logger2.debug("getOmgidFromServer result:" + ret);

            // An empty reply has already been recorded by httpPost, so returning here ends the run
            // as a failure.
            if (TextUtils.isEmpty(ret)) {
                return;
            }

            JSONObject result = new JSONObject(ret);
            int code = result.optInt("ret", -1);
            if (code == 0) {
                CheckResult retEntity = parseOmgIdEntity(result);
                if (retEntity != null) {
                    succeeded = true;
                    long nowTime = System.nanoTime();
                    // requestMs covers the payload build and POST only, measured from the start of
                    // this method.
                    report.requestMs = nanosToMillis(nowTime - startTime);
                    executor.execute(new EntityUploadTask(this, retEntity));
                }
            } else if (code == 101) {
                // A 101 reply carrying a new rand stores it and moves state to 2, while a 101
                // without one falls back to state 1; in both cases the error is recorded and no
                // new round is started here.
                String rand = result.optString("rand");
                if (TextUtils.isEmpty(rand)) {
                    this.state = 1;
                    recordError(802,
                            " error ret = " + code + " , rand = " + rand + " , url = "
                                    + url, null, "getOmgidFromServer");
                } else {
                    this.rand = rand;
                    recordError(801,
                            " error ret = " + code + " , rand = " + rand + " , url = "
                                    + url, null, "getOmgidFromServer");
                    this.state = 2;
                }
            } else {
                this.state = 1;
                recordError(802,
                        " error ret = " + code, null, "getOmgidFromServer");
            }
        } catch (JSONException jsonEx) {
            recordError(
                    803,
                    "JSONException " + jsonEx.toString(), jsonEx,
                    "getOmgidFromServer");
        }
    }

    /**
     * Same as parseOhiEntity but for the "oi" object, which fills the type 0 record.
     */
    private boolean parseOiEntity(JSONObject result, CheckResult retEntity) throws JSONException {
        // 解析Oi id
        JSONObject bizObj = result.optJSONObject("oi");
        boolean hasBizId = false;

        if (bizObj != null) {
            hasBizId = parseEntity(bizObj, 0, retEntity);
        }

        return hasBizId;
    }

    /**
     * Phase 2: sends k, the HMAC hex of rand, and s=rand as a GET. Any Throwable, including a null
     * rand or an encoding failure, is caught and recorded with code 812.
     */
    private void verifyByServer() {
        try {
            this.state = 2;
            long startTime = System.nanoTime();
            String verifyUrl = baseUrl;
            byte[] buf = rand.getBytes("utf-8");
            String hmac = Rc4Crypto.hmacSha1Hex(buf).trim();
            // Tabs and line breaks are removed because the hex string goes directly into the URL.
            hmac = hmac.replace("\t", "").replace("\n", "").replace("\r", "");

            if (!TextUtils.isEmpty(hmac)) {
                verifyUrl = verifyUrl + "/?k=" + hmac;
                verifyUrl = verifyUrl + "&s=" + rand;

                String url = buildUrl(verifyUrl);
                String ret = httpGet(url, "verfyByServer");
                if (TextUtils.isEmpty(ret)) {
                    return;
                }

                JSONObject json = new JSONObject(ret);
                int code = json.optInt("ret", -1);
                // On ret 0 the verify time is stored before requestOmgId runs, so verifyMs does
                // not include phase 3.
                if (code == 0) {
                    long nowTime = System.nanoTime();
                    report.verifyMs = nanosToMillis(nowTime - startTime);
                    requestOmgId();
                } else if (code == 101) {
                    String randStr = json.optString("rand");
                    if (TextUtils.isEmpty(randStr)) {
                        this.state = 1;
                        recordError(802, " error ret = "
                                        + code + " rand is empty , url = "
                                        + verifyUrl
                                , null, "verfyByServer");
                    } else {
                        this.rand = randStr;
                        recordError(801,
                                " error ret = " + code + " rand is " + randStr
                                        + ", url = " + verifyUrl
                                , null, "verfyByServer");
                    }
                } else {
                    this.state = 1;
                    recordError(802,
                            " error ret = " + code, null, "verfyByServer");
                }
            } else {
                recordError(810, " empty hmac ",
                        null, "verfyByServer");
            }

        } catch (Throwable ex) {
            recordError(812, " empty hmac ",
                    ex, "verfyByServer");
        }
    }

    /**
     * Phase 1: a GET to baseUrl with only the common query parameters, expecting a JSON reply with
     * a non-empty "rand"; on success it chains straight into verifyByServer.
     */
    private void getRandFromServer() {
        long startTime = System.nanoTime();
        String url = buildUrl(this.baseUrl);
        String ret = httpGet(url, "getRandFromServer");
        if (TextUtils.isEmpty(ret)) {
            return;
        }

        Logger2.debug("getRandFromServer result : " + ret);
        try {
            JSONObject json = new JSONObject(ret);
            String random = json.optString("rand");
            if (TextUtils.isEmpty(random)) {
                recordError(802, " rand is null ",
                        null, "getRandFromServer");
            } else {
                long nowTime = System.nanoTime();
                report.randMs = nanosToMillis(nowTime - startTime);
                this.rand = random;
                this.verifyByServer();
            }
        } catch (JSONException jex) {
            recordError(803, jex.toString(), jex,
                    "getRandFromServer");
        }
    }

    /**
     * Returns a CheckResult only when both the "oi" and "ohi" records parse and validate; any
     * other combination records its own error code and returns null, which requestOmgId treats as
     * failure.
     */
    public CheckResult parseOmgIdEntity(JSONObject result) throws JSONException {
        CheckResult retEntity = new CheckResult();

        boolean hasOmgId = parseOiEntity(result, retEntity);
        boolean hasBizId = parseOhiEntity(result, retEntity);

        if (hasOmgId && hasBizId) {

            CheckResult lastCheckResult = CheckResult.instance;
            // Device identifiers are rewritten only when there is no earlier result, or when the
            // new omgid id differs from the cached one.
            if (lastCheckResult == null || lastCheckResult.omgidItem.id == null
                    || !lastCheckResult.omgidItem.id.equals(retEntity.omgidItem.id)) {
                OmgIdManager.getInstance(context).writeLdimInfo(DeviceInfo2.getImei(context), DeviceInfo2.getMacAddress(context), DeviceInfo2.getAndroidId(context));
            }
            // The global instance is replaced on every complete result, and run later checks it to
            // decide whether a heartbeat can stand in for a fetch.
            CheckResult.instance = retEntity;

        } else if (hasOmgId && !hasBizId) {

            recordError(809,
                    "parse response (ret=0) BIZID is null ", null,
                    "parserOmgIdEntity");
            retEntity = null;

        } else if (!hasOmgId && hasBizId) {

            recordError(808,
                    "parse response (ret=0) OMGID is null ", null,
                    "parserOmgIdEntity");
            retEntity = null;

        } else {

            recordError(811,
                    "parse response (ret=0) OMGID & BIZID is null ", null,
                    "parserOmgIdEntity");
            retEntity = null;
        }

        return retEntity;
    }

    /**
     * Logs the error, forwards it as an OmgIdException to the shared OmgidManager, and overwrites
     * the report's error fields, so the report keeps only the last error and the phase it happened
     * in.
     */
    public void recordError(int code, String msgAppended, Throwable ex,
                            String desc) {
        if (ex == null) {

            Logger2.errorLog(desc + " " + msgAppended);

        } else {

            Logger2.error(desc, ex);
        }

        OmgIdException error = new OmgIdException(code, desc + " "
                + msgAppended);
        error.setSourceError(ex);
        errorLogger.onError(error);
        report.errorCode = code;
        report.errorMessage = msgAppended;
        report.errorState = state;
    }

    /**
     * With no network the callback gets false at once. With a cached result and no heartbeat due,
     * it gets true without any network call. Otherwise the three rounds run, and the report is
     * uploaded in every case that reaches the try block.
     */
    public void run() {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            callback.onStatus(false);
            return;
        }

        if (CheckResult.instance != null) {
            boolean isBeat = HeartBeatManager.getInstance(context).tryHeartBeat(CommonUtils.getProcessName(context));
            if (!isBeat) {
                callback.onStatus(true);
                return;
            }
        }

        try {
            long startTime = System.nanoTime();
            // State must be 1 before talkWithServer, since any other value makes the dispatch a
            // no-op.
            state = 1;
            talkWithServer();

            // The heartbeat record is updated before the callback, so it reflects this run's
            // outcome.
            HeartBeatManager.getInstance(context).updateHeartBeat(succeeded);

            long nowTime = System.nanoTime();
            report.totalMs = nanosToMillis(nowTime - startTime);
            report.resultCode = succeeded ? 1 : 0;
            callback.onStatus(succeeded);
        } catch (Throwable e) {
            HeartBeatManager.getInstance(context).updateHeartBeat(false);
            report.resultCode = 0;
            recordError(812,
                    " error " + e.toString(), e, "service runnable");
            callback.onStatus(false);
        } finally {
            // Because this runs in finally, the report is uploaded after both success and failure,
            // with totalMs unset when an exception skipped its assignment.
            OmgidDetailRequest request = new OmgidDetailRequest(context,
                    report);
            UploadExecutor.submit(request);
        }
    }
}
