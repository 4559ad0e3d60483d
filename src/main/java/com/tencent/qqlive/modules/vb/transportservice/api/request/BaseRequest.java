/*
 * Generic request description whose type parameter D fixes the body type; the subclasses use
 * byte[], Map or JSONObject. Callers configure it through chained setters. TransportTask then
 * reads the URL, method, body, headers, timeouts and path to build an OkHttp call, and writes the
 * formatted address back into the URL before sending. DnsResolver.registerHost also reads the tag,
 * as a fallback address for the URL's host.
 */
package com.tencent.qqlive.modules.vb.transportservice.api.request;

import com.tencent.qqlive.modules.vb.transportservice.api.HttpMethod;

import java.util.Map;

/**
* 请求基类 泛型，有三种类型可选，byte[]（字节数组），Map，JSONObject 对象
*/
public abstract class BaseRequest<D> {

    /**
     * 请求地址
     */
    private String url;
    /**
     * 请求头
     */
    private Map<String, String> headers;
    /**
     * 请求体
     */
    private D body;
    /**
     * 请求标签
     */
    private String tag;
    /**
     * 请求方式，POST/GET
     */
    private HttpMethod method;
    /**
     * 任务 ID
     */
    private long taskId;
    /**
     * 请求路径，用于日志输出
     */
    private String path;
    /**
     * 连接超时时间
     */
    private int connectTimeout;
    /**
     * 读取数据超时时间
     */
    private int readTimeout;
    /**
     * 发送数据超时时间
     */
    private int writeTimeout;
    /**
     * 数据是否被压缩
     */
    private boolean compressed;
    /**
     * 是否支持重定向
     */
    private boolean followRedirect = true;
    {
        // The instance initializer runs before any constructor body, so every request starts as
        // POST with an empty tag, URL and path. Headers and body stay null, and the timeouts stay
        // 0.
        this.method = HttpMethod.POST;
        this.tag = "";
        this.url = "";
        this.path = "";
    }

    public String getUrl() {
        return url;
    }

    /**
     * A timeout of 0 or less counts as unset. TransportTask reconfigures the client only when at
     * least one of the three timeouts is positive.
     */
    public int getConnectTimeout() {
        return connectTimeout;
    }

    public D getBody() {
        return body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    @SuppressWarnings("unused")
    public String getTag() {
        return tag;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getPath() {
        return path;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    /**
     * When true, TaskManager.dispatchTask hands the task to the executor pool instead of running
     * it on the calling thread.
     */
    public boolean isCompressed() {
        return compressed;
    }

    @SuppressWarnings("unused")
    public boolean isFollowRedirect() {
        return followRedirect;
    }

    /**
     * A null map and an empty map both count as no headers. For example, an empty HashMap returns
     * false here, so TransportTask keeps its existing client.
     */
    public boolean hasHeaders() {
        return headers != null && headers.size() > 0;
    }

    /**
     * Each setter returns this for chaining, but typed as BaseRequest<D>, so a chain started on a
     * subclass can only continue with base-class setters.
     */
    public BaseRequest<D> setUrl(String url) {
        this.url = url;
        return this;
    }

    @SuppressWarnings("unused")
    public BaseRequest<D> setFollowRedirect(boolean followRedirect) {
        this.followRedirect = followRedirect;
        return this;
    }

    public BaseRequest<D> setBody(D body) {
        this.body = body;
        return this;
    }

    public BaseRequest<D> setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    /**
     * Besides labelling the request, the tag is cached by DnsResolver.registerHost against the
     * URL's host. DnsResolver.lookup uses it whenever it is an IP literal.
     */
    public BaseRequest<D> setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Only POST attaches a body in TransportTask.createCall. Any other value, such as GET, leaves
     * the builder at its default GET with no body.
     */
    public BaseRequest<D> setMethod(HttpMethod method) {
        this.method = method;
        return this;
    }

    public BaseRequest<D> setTaskId(long taskId) {
        this.taskId = taskId;
        return this;
    }

    public BaseRequest<D> setPath(String path) {
        this.path = path;
        return this;
    }
}
