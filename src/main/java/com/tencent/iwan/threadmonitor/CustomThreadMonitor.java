/*
 * Watches a thread service as its TaskListener and reports slow tasks and long wait queues. Each
 * callback compares elapsed times or queue length with thresholds, logs offending tasks with a
 * trimmed stack trace, and passes a report to TaskReporter. TaskReporter sends it on one
 * background thread through Beacon UserAction, tagged with a MonitorType ordinal. The queue
 * threshold starts at twice the CPU count and doubles after each breach, so this state changes
 * across calls.
 */
package com.tencent.iwan.threadmonitor;

import android.content.Context;
import android.os.Build;

import com.tencent.beacon.event.UserAction;
import com.tencent.iwan.application.AppDelegate;
import com.tencent.iwan.basicapi.device.PropertiesUtils;
import com.tencent.iwan.log.IWanLog;
import com.tencent.qqlive.modules.vb.threadservice.api.TaskInfo;
import com.tencent.qqlive.modules.vb.threadservice.api.TaskListener;

import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 *  线程监控
 *  1. 任务等待队列大于CPU核数2倍以上上报log
 *  2. 执行中的任务超过五秒上报
 *  3. 已执行完的任务超过一秒上报
 *
 */
public class CustomThreadMonitor implements TaskListener {

    /**
     * 执行队列大小阈值
     */
    private int queueThreshold = Runtime.getRuntime().availableProcessors() * 2;

    /**
     * 执行队列任务超时(执行队列变大时)
     */
    private long pushingRunTimeThreshold = 0;

    /**
     * 正在执行的任务 超时
     */
    private long executingRunTimeThreshold = 5000;
    /**
     * 已经执行的任务 超时
     */
    private long executedRunTimeThreshold = 1000;

    /**
     * Each running task whose elapsed time is strictly above 5000 ms is logged and reported as
     * TASK_EXECUTING; 5000 ms itself is not reported, 5001 ms is.
     */
    @Override
    public void onExecutingTasksChecked(List<TaskInfo> runningTasks) {
        for (TaskInfo taskInfo : runningTasks) {
            long runtime = taskInfo.getElapsedTime();
            //任务超时
            if (runtime > executingRunTimeThreshold) {
                // The name is the runnable's toString, so a runnable that does not override it
                // appears as class name plus hash code.
                String name = taskInfo.getRunnable().toString();
                IWanLog.info("CustomThreadMonitor", "executing runnable = " + name
                        + ", runtime = " + runtime + "ms");

                String stackInfo = formatStackTrace(taskInfo.getStackTrace());
                IWanLog.info("CustomThreadMonitor", "stack : " + stackInfo);

                //上报任务执行
                TaskReporter.reportExecutionEvent(MonitorType.TASK_EXECUTING, runtime  ,name , stackInfo);

            }
        }
    }

    @Override
    public void onQueueChanged(List<TaskInfo> runningTasks, List<TaskInfo> waitingTasks) {
        // Only waiting tasks count toward the threshold; running tasks are not added to the size.
        int queueSize = waitingTasks.size();
        //监控ThreadPool中线程是否足够处理请求
        if(queueSize > queueThreshold){
            IWanLog.info("CustomThreadMonitor", "work queue size (" + queueSize + ") is too long!");

            for (TaskInfo taskInfo : runningTasks) {
                long runtime = taskInfo.getElapsedTime();
                //任务超时
                if (runtime > pushingRunTimeThreshold) {
                    String name = taskInfo.getRunnable().toString();
                    IWanLog.info("CustomThreadMonitor", "executing runnable = " + name
                            + ", runtime = " + runtime + "ms");

                    String stackInfo = formatStackTrace(taskInfo.getStackTrace());
                    IWanLog.info("CustomThreadMonitor", "stack : " + stackInfo);
                    TaskReporter.reportTaskPushingEvent(runtime,name,stackInfo,queueSize);
                }
            }
            // The threshold doubles and never resets: on 8 cores it starts at 16, so a queue of 17
            // triggers a report and the next one needs more than 32.
            queueThreshold*=2;
        }
    }

    @Override
    public void onTaskExecuted(TaskInfo taskInfo) {
        // Finished tasks are checked once, strictly above 1000 ms, and reported as TASK_EXECUTED.
        long runtime = taskInfo.getElapsedTime();
        //任务超时
        if (runtime > executedRunTimeThreshold) {
            String name = taskInfo.getRunnable().toString();

            String stackInfo = formatStackTrace(taskInfo.getStackTrace());
            IWanLog.info("CustomThreadMonitor", "executed runnable = " + name
                    + ", runtime = " + runtime + "ms");
            IWanLog.info("CustomThreadMonitor", "stack : " + stackInfo);

            //上报任务执行
            TaskReporter.reportExecutionEvent(MonitorType.TASK_EXECUTED, runtime ,name,stackInfo);
        }
    }


    //格式化堆栈，跳过前四帧
    private String formatStackTrace(StackTraceElement[] stackTraceElements) {
        StringBuilder logSb = new StringBuilder();
        // The leading newline makes the frames start on their own line after the "stack : " log
        // prefix.
        logSb.append("\n");
        int index = 0;
        for (StackTraceElement stackTraceElement : stackTraceElements) {
            // Frames at indices 0 to 3 are dropped; a trace with four or fewer frames gives just
            // "\n".
            if (index++ >= 4) {
                logSb.append("    at ").append(stackTraceElement.toString()).append("\n");
            }
        }
        return logSb.toString();
    }


    /**
     * Report building and sending run on one named thread, so they happen in submission order and
     * off the thread that raised the callback.
     */
    private static class TaskReporter {

        private static final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(null, r, "ThreadMonitor-ExecutorService");
            }
        });

        private static Properties createBaseProperties() {
            Properties properties = new Properties();
            try {
                properties.put("os", "android");
                properties.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
                properties.put("is_auto", "1");
                // ctime is taken when the report runs on the executor, which can be later than the
                // moment the slow task was detected.
                properties.put("ctime", String.valueOf(System.currentTimeMillis()));
            } catch (Exception e) {
                IWanLog.errorOf("CustomThreadMonitor", e);
            }
            return properties;
        }

        private static void reportExecutionEvent(final MonitorType monitorType,
                                                 final  long runtime, final String name , final String stackInfo){
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    Properties properties = createBaseProperties();
                    // The ordinal is sent, not the name: UNKNOWN is 0, TASK_PUSHING 1,
                    // TASK_EXECUTING 2 and TASK_EXECUTED 3.
                    properties.put("sMonitorType", String.valueOf(monitorType.ordinal()));
                    properties.put("sRunTime", String.valueOf(runtime));
                    properties.put("sTaskName", name);
                    properties.put("sTraceStack", stackInfo);

                    IWanLog.debug("CustomThreadMonitor", "reportEvent properties= " + properties.toString());

                    sendReport(AppDelegate.getApplication(), properties);
                }
            });
        }

        private static void reportTaskPushingEvent(final long runtime, final String name , final String stackInfo, final long queueSize){
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    Properties properties = createBaseProperties();
                    properties.put("sMonitorType", String.valueOf(MonitorType.TASK_PUSHING.ordinal()));
                    properties.put("sRunTime", String.valueOf(runtime));
                    properties.put("sTaskName", name);
                    properties.put("sTraceStack", stackInfo);
                    // The int queue size is widened to long and sent as text.
                    properties.put("sQueueSize", String.valueOf(queueSize));

                    IWanLog.debug("CustomThreadMonitor", "reportEventWhenTaskPushing properties= " + properties.toString());

                    sendReport(AppDelegate.getApplication(), properties);
                }
            });
        }

        /**
         * 上报数据
         */
        private static void sendReport(final Context context, final Properties properties) {
            try {
                // Properties are turned into a map and sent as the "VBThreadServiceMonitor" event;
                // exceptions are logged and not rethrown, so a failed send ends only that task.
                UserAction.onUserAction("VBThreadServiceMonitor",
                        true,
                        -1L,
                        -1L,
                        PropertiesUtils.toMap(properties),
                        false,
                        false);
            } catch (Exception e) {
                IWanLog.errorOf("CustomThreadMonitor", e);
            }
        }

    }

    /**
     * Reordering or inserting constants changes the numbers sent as sMonitorType, because reports
     * use ordinal().
     */
    private enum MonitorType {
        UNKNOWN,
        TASK_PUSHING, //队列上涨
        TASK_EXECUTING, //正在执行的任务超时
        TASK_EXECUTED, //已经执行的任务
    }

}
