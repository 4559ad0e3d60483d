/*
 * Looks up the device's public IPv4 and IPv6 addresses and its network operator by sending
 * blocking HTTP GETs to up to three configured endpoints and reading one string field from the
 * first JSON object in each reply. Each lookup goes through fetchField, which uses one lazily
 * built OkHttp client, and any failure yields an empty string instead of an exception. The IPv6
 * query carries an IP passed in by the caller, which NetworkInfo2 fills with the IPv4 result.
 * toOperatorType then turns the operator name into a numeric code.
 */
package com.tencent.iwan.network;

import android.text.TextUtils;

import com.tencent.iwan.log.IWanLog;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMOkHttp3Instrumentation;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

@QAPMInstrumented
public class IpResolver {
    private OkHttpClient httpClient;
    private String ipv6Url;
    private String ipv4Url;
    private String ispUrl;
    private String guid;


    public IpResolver(String ipv6Url, String ipv4Url, String ispUrl, String guid) {
        this.ipv6Url = ipv6Url;
        this.ipv4Url = ipv4Url;
        this.ispUrl = ispUrl;
        this.guid = guid;
    }

    /**
     * 给定一个字符串，截取其中第一个完整的json对象部分
     *
     * @return json的{}内容，找不到时返回null
     */
    private static String extractJson(String s) {
        // Counts brace depth from the first '{' and returns at the '}' that brings it back to
        // zero, so for cb({"a":{"b":1}}) the depth goes 1, 2, 1, 0 and the result is
        // {"a":{"b":1}}; text with no '{' or with unclosed braces gives null.
        int begin = s.indexOf('{');
        if (begin == -1) {
            return null;
        }

        int len = s.length();
        int level = 0;
        for (int i = begin; i < len; i++) {
            if (s.charAt(i) == '{') {
                level++;
            } else if (s.charAt(i) == '}') {
                if (--level == 0) {
                    return s.substring(begin, i + 1);
                }
            }
        }

        return null;
    }

    /**
     * Created on first use through an instrumented builder and reused by later lookups.
     */
    private OkHttpClient buildClient() {
        if (httpClient == null) {
            OkHttpClient.Builder clientBuilder = QAPMOkHttp3Instrumentation.builderInit();
            httpClient = clientBuilder.build();
        }
        return httpClient;
    }

    private String fetchField(String url, String field) {

        String fieldValue = "";
        Response response = null;

        try {
            Request.Builder reqBuilder = new Request.Builder();
            reqBuilder.url(url);
            Request request = reqBuilder.build();
            OkHttpClient client = buildClient();
            response = (!(client instanceof OkHttpClient) ? client.newCall(request) : QAPMOkHttp3Instrumentation.newCall(client, request)).execute();
            // A non-success status or a missing body is logged and leaves the result empty.
            if (response == null || !response.isSuccessful() || response.body() == null) {
                IWanLog.error("NetworkHelper", "get response fail, message:" + (response == null ? "" : response.message()));
            } else {
                String rsp = extractJson(new String(response.body().bytes(), StandardCharsets.UTF_8));
                JSONObject jobj = new JSONObject(rsp);

                // A reply without the field also yields an empty string.
                fieldValue = jobj.optString(field, "");

            }
        } catch (Throwable t) {
            // Any exception from the call, from reading the body or from JSON parsing is logged
            // here, and the empty default is returned.
            IWanLog.errorDetail("NetworkHelper", t, "get response fail");
        } finally {
            // Closing in finally releases the response on success, failure and exception alike.
            if (response != null) {
                response.close();
            }
        }

        return fieldValue;
    }

    private String fetchClientIp(String url) {
        String ip = fetchField(url, "sip");
        IWanLog.info("NetworkHelper", "client ip: " + ip);
        return ip;
    }

    public String resolveIpv6(String ip) {
        // An unconfigured URL returns an empty string without any network call; the other two
        // lookups do the same.
        if (TextUtils.isEmpty(ipv6Url)) {
            return "";
        }

        // With ipv6Url ending in /v6, guid g and ip x, the request goes to
        // /v6?sguid=g&platform=1&v6ip=x; both IP lookups read the sip field of the reply.
        String url = ipv6Url + "?sguid=" + guid + "&platform=1&v6ip=" + ip;
        String guid6 = fetchClientIp(url);

        return guid6;

    }

    public String resolveIpv4() {
        if (TextUtils.isEmpty(ipv4Url)) {
            return "";
        }

        String url = ipv4Url + "?sguid=" + guid + "&platform=1";
        String ip = fetchClientIp(url);

        return ip;
    }

    public String resolveIsp() {
        if (TextUtils.isEmpty(ispUrl)) {
            return "";
        }

        String operator = fetchField(ispUrl, "isp");

        return operator;
    }

    public int toOperatorType(String operator) {

        if (TextUtils.isEmpty(operator)) {
            return 0;
        }

        int operatorType = 0;

        // Only four operator names map to the codes 1 through 4; null, empty or any other name
        // gives 0.
        switch (operator) {
            case "移动": {
                operatorType = 1;
                break;
            }

            case "联通": {
                operatorType = 2;
                break;
            }

            case "电信": {
                operatorType = 3;
                break;
            }

            case "铁通": {
                operatorType = 4;
                break;
            }
        }

        IWanLog.info("NetworkHelper", "operator type: " + operatorType);
        return operatorType;
    }

}
