/*
 * Runs one HTTP request built from a BaseRequest and hands the outcome to a weakly held
 * ResponseListener. The constructor registers the task with its TaskListener, and setClient
 * supplies the OkHttpClient. run then moves the state from Pending to Running, builds and executes
 * the call, records metrics in TaskRegistry under the task id, and delivers the result. cancel may
 * arrive from another thread at any time. The state field is volatile, its transitions are guarded
 * by synchronized blocks, and the early exits and the delivery path all report onTaskFinish.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMOkHttp3Instrumentation;
import com.tencent.qqlive.modules.vb.transportservice.api.HttpMethod;
import com.tencent.qqlive.modules.vb.transportservice.api.ResultInfo;
import com.tencent.qqlive.modules.vb.transportservice.api.TaskMetrics;
import com.tencent.qqlive.modules.vb.transportservice.api.listener.ResponseListener;
import com.tencent.qqlive.modules.vb.transportservice.api.request.BaseRequest;

import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;

/**
* 传输任务
*/
@QAPMInstrumented

class TransportTask implements Runnable {
    /**
     * 任务状态监听器，监听任务开始和结束
     */
    private TaskListener taskListener;
    /**
     * okhttp3 client
     */
    private OkHttpClient okHttpClient;
    /**
     * 网络请求封装
     */
    private BaseRequest request;
    /**
     * 网络请求结果数据处理
     */
    private WeakReference<ResponseListener> listenerRef;
    /**
     * 请求路径
     */
    String path;
    /**
     * Copied from the request at construction. It keys this task in TaskManager and all of its
     * TaskRegistry metrics.
     */
    private long taskId;
    /**
     * 任务状态，默认为准备发起请求
     */
    private volatile TaskState state;
    /**
     * Assigned by executeRequest on the running thread and read by cancel, which skips call.cancel
     * while it is still null.
     */
    private Call call;
    /**
     * 任务创建时间戳
     */
    private long startTime;

    TransportTask(BaseRequest request,
                  TaskListener taskListener,
                  ResponseListener listener) {
        // Held weakly so a pending task does not keep the listener alive. If the listener is
        // collected before delivery, the result is dropped.
        this.listenerRef = new WeakReference<>(listener);
        this.taskListener = taskListener;
        this.request = request;
        this.path = request.getPath();
        this.taskId = request.getTaskId();
        this.state = TaskState.Pending;
        // Registration happens inside the constructor, so the task can be canceled by id even
        // before it runs. startTime is taken right after and later yields the queue time.
        this.taskListener.onTaskBegin(taskId, path, this);//将此任务记录在taskManager中
        this.startTime = System.currentTimeMillis();
    }

    private Call createCall() {
        //格式化 URL，支持 IPV6 地址
        String baseUrl = AddressFormatter.format(request.getUrl());
        // Writing the formatted URL back means later reads, such as the host recorded by
        // recordConnectionInfo, see the URL with its scheme.
        request.setUrl(baseUrl);
        Request.Builder builder = new Request.Builder();
        builder.url(baseUrl);
        if (request.getMethod() == HttpMethod.POST) {
            //  用于 POST 请求
            builder.method("POST", RequestHelper.toBody(request));
        }
        // Stores the request as a typed tag, so code holding the OkHttp Request can fetch it with
        // tag(BaseRequest.class).
        builder.tag(BaseRequest.class, request);
        //组建请求
        Request req = builder.build();
        //检测 OkHttpClient 是否需要进行配置更新
        if (hasTimeout(request) || hasHeaders(request)) {
            // The adjusted client replaces this task's field, so the dns() read in executeRequest
            // comes from that client.
            okHttpClient = RequestHelper.applyClientOptions(okHttpClient, request);
        }
        //生成请求 call
        Call call;
        OkHttpClient okHttpClient2 = okHttpClient;
        if (!(okHttpClient2 instanceof OkHttpClient)) {
            call = okHttpClient2.newCall(req);
        } else {
            call = QAPMOkHttp3Instrumentation.newCall(okHttpClient2, req);
        }
        return call;
    }

    /**
     * 将响应数据转为 ResultInfo 对象
     */
    private ResultInfo buildResult(TaskResult resp) {
        boolean networkError = ErrorMapper.isNetworkErrorCode(resp.code);
        return new ResultInfo(resp.code, networkError, resp.message, resp.throwable);
    }

    private TaskMetrics getMetrics() {
        return TaskRegistry.getInstance().get(taskId);
    }

    /**
     * 判断是否含有请求头
     */
    private boolean hasHeaders(BaseRequest request) {
        return request.hasHeaders();
    }

    /**
     * 判断是否含有超时时间
     */
    private boolean hasTimeout(BaseRequest request) {
        return request.getConnectTimeout() > 0
                || request.getReadTimeout() > 0
                || request.getWriteTimeout() > 0;
    }

    /**
     * 任务是否被取消
     */
    private boolean isCanceled() {
        return state == TaskState.Canceled;
    }

    /**
     * 输出当前任务日志
     */
    private void log(String msg) {
        String taskLog = RequestHelper.formatLogPrefix(path, taskId);
        TransportLog.logInfo("NXNetwork_Transport_Task", taskLog + msg);
    }

    /**
     * 执行 run 之后将请求结果投递给监听类
     */
    private void deliverResult(TaskResult resp, ResponseListener listener) {
        // Metrics are read before onTaskFinish, because when the listener is TaskManager that call
        // removes the task's TaskRegistry entry.
        ResultInfo resultInfo = buildResult(resp);
        TaskMetrics metrics = getMetrics();
        RequestHelper.deliverResult(resp, listener, resultInfo, metrics);
        taskListener.onTaskFinish(taskId, path);
    }

    /**
     * 执行请求
     */
    private TaskResult executeRequest() {
        call = createCall();//生成请求 call
        recordConnectionInfo();
        long startTime = System.currentTimeMillis();
        // The cast requires the client to have been built with a DnsResolver; any other Dns throws
        // ClassCastException here.
        DnsResolver dnsResolver = (DnsResolver) this.okHttpClient.dns();
        TaskResult response = new TransportTask2(path, taskId, call, dnsResolver).execute5();
        response.duration = System.currentTimeMillis() - startTime;
        recordRequestDuration(startTime);
        return response;
    }

    private void recordRequestDuration(long requestStartTime) {
        long duration = System.currentTimeMillis() - requestStartTime;
        TaskRegistry.getInstance().setTotalTime(taskId, duration);//设置请求所用时长(毫秒)
    }

    private void recordStatusCode(int i) {
        TaskRegistry.getInstance().setStatusCode(taskId, i);//设置响应状态码
    }

    private void recordQueueTime() {
        long duration = System.currentTimeMillis() - startTime;
        // This is the queue time, from construction to the start of run. For example, a task
        // created at 1000 ms and run at 1250 ms stores 250.
        TaskRegistry.getInstance().setReceiveTime(taskId, duration);//设置任务从创建到开始执行的时长(毫秒)
    }

    private void recordConnectionInfo() {
        boolean isHttps = NetworkConfigHolder.isHttpsEnabled();
        boolean isHttp2 = NetworkConfigHolder.isHttp2Enabled();
        String protocolVersion = (isHttp2 ? Protocol.HTTP_2 : Protocol.HTTP_1_1).name();

        TaskRegistry.getInstance().setHost(taskId, request.getUrl());
        TaskRegistry.getInstance().setIp(taskId, request.getTag());
        TaskRegistry.getInstance().setReused(taskId, isHttps);
        TaskRegistry.getInstance().setProtocol(taskId, protocolVersion);
    }

    /**
     * 取消请求
     */
    void cancel() {
        // The check and the set happen under the same lock as run's state change. A second cancel
        // therefore returns early, and this method reports finish only once.
        synchronized (this) {
            if (state == TaskState.Canceled) {
                return;
            }
            state = TaskState.Canceled;
        }
        log("cancel()");
        // If run has not created the call yet, only the state change stops the task; run checks
        // the state both before and after executing.
        if (call != null) {
            call.cancel();
        }
        taskListener.onTaskFinish(taskId, path);
    }

    BaseRequest getRequest() {
        return this.request;
    }

    /**
     * Must be called before run, because createCall and executeRequest both read this field.
     */
    void setClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    /**
     * 从 Runnable 接口继承，做请求实际工作处理的地方
     * 包括准备请求的各项参数，发起请求，处理数据回来状态
     */
    @Override
    public void run() {
        recordQueueTime();
        //将所有 HTTP 相关数据的配置放在工作线程中执行
        boolean canceled;
        // Running is set only if no cancel came first. A cancel arriving after this point still
        // marks the task Canceled, and the check after the request catches it.
        synchronized (this) {
            canceled = isCanceled();
            if (!canceled) {
                state = TaskState.Running;
            }
        }
        if (canceled) {
            log("execute() task cancel before send request");
            taskListener.onTaskFinish(taskId, path);
            return;
        }
        //执行请求
        TaskResult response = executeRequest();
        // The listener check comes before the cancel check, so a released listener ends the task
        // even if it was also canceled.
        ResponseListener listener = listenerRef.get();
        if (listener == null) {
            log("execute() weak reference listener is released");
            taskListener.onTaskFinish(taskId, path);
            return;
        }
        //将请求结果分发给监听类
        if (isCanceled()) {
            log("execute() task cancel after receive response");
            taskListener.onTaskFinish(taskId, path);
            return;
        }
        // The status code is recorded only on this delivery path.
        recordStatusCode(response.code);
        deliverResult(response, listener);
    }
}
