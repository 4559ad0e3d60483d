package com.tencent.qqlive.modules.vb.threadservice.service;

import com.tencent.qqlive.modules.vb.threadservice.api.ThreadPriority;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Entry point for posting work to the shared computational and IO pools, to per-id serial queues
 * or to the main thread, and for creating new pools. VBThreadServiceFactory.create returns the one
 * instance.
 */
public interface IVBThreadService {
    /**
     * 获取计算线程池
     * @return 计算线程池
     */
    ExecutorService getTaskExecutorService();

    /**
     * 获取IO线程池
     * @return IO线程池
     */
    ExecutorService getIOExecutorService();

    /**
     * 执行计算任务
     * @param runnable 任务
     */
    void execComputationalTask(Runnable runnable);

    /**
     * 执行IO任务
     * @param runnable 任务
     */
    void execIOTask(Runnable runnable);

    /**
     * 执行计算执行任务（相同id的任务串行）
     * @param id 任务组id
     * @param runnable 任务体
     */
    void execSerialComputationalTask(String id, Runnable runnable);

    /**
     * 执行IO执行任务（相同id的任务串行）
     * @param id 任务组id
     * @param runnable 任务体
     */
    void execSerialIOTask(String id, Runnable runnable);

    /**
     * 执行序列化任务
     * @param runnable 任务体
     */
    void execSerializationTask(Runnable runnable);

    /**
     * 执行主线程任务
     * @param runnable 任务体
     */
    void execToMain(Runnable runnable);

    /**
     * 执行主线程任务
     * @param runnable 任务体
     * @param delay 延时
     */
    void execToMain(Runnable runnable, long delay);

    /**
     * 创建线程数不限的线程池
     * @param poolName 线程名称
     * @param threadPriority 线程优先级
     * @return 线程池
     */
    ExecutorService newCacheThreadPool(String poolName, ThreadPriority threadPriority);

    /**
     * 创建指定核心线程数的线程池
     * @param threadCount 线程数
     * @return 线程池
     */
    ExecutorService newFixedThreadPool(int threadCount, String poolName, ThreadPriority threadPriority);

    /**
     * 创建定时器相关线程池
     * @param threadCount 核心线程数
     * @param poolName 线程名称
     * @param threadPriority 线程优先级
     * @return 定时器线程池
     */
    ScheduledExecutorService newScheduledThreadPool(int threadCount, String poolName, ThreadPriority threadPriority);

    /**
     * Creates a pool with a thread limit of one. In VBThreadService it runs on the shared executor
     * with the configured monitor and rejection policy.
     */
    ExecutorService newSingleThreadPool(String poolName, ThreadPriority threadPriority);
}
