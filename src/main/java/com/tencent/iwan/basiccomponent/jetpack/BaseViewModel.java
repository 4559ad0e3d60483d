/*
 * ViewModel base that is also a coroutine scope and a thread service. It tracks HTTP request ids
 * and cancels them when cleared, runs coroutines in a MainScope owned by this instance, and
 * forwards each IVBThreadService call unchanged to the service fetched from the global RAFT
 * application context.
 */
package com.tencent.iwan.basiccomponent.jetpack;

import androidx.lifecycle.ViewModel;

import com.tencent.iwan.network.HttpEngine;
import com.tencent.qqlive.modules.vb.threadservice.api.ThreadPriority;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.raftframework.RAApplicationContext;

import kotlin.coroutines.CoroutineContext;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public class BaseViewModel extends ViewModel implements CoroutineScope, IVBThreadService {

    /**
     * Backs getCoroutineContext, so coroutines launched on this ViewModel run in this MainScope's
     * context and are cancelled together in onCleared.
     */
    private final CoroutineScope coroutineScope = CoroutineScopeKt.MainScope();

    /**
     * Fetched once, when the ViewModel is constructed; every exec, getter and pool method below
     * delegates to it.
     */
    private final IVBThreadService threadService = RAApplicationContext.getGlobalContext().getService(IVBThreadService.class);
    private final ArrayList<Integer> requestIds = new ArrayList<>();

    /**
     * Ids added here are cancelled by cancelRequests, and so in onCleared.
     */
    public final void addRequestId(int requestId) {
        this.requestIds.add(requestId);
    }

    public final void cancelRequests() {
        for (Integer requestId : requestIds) {
            HttpEngine.cancelRequest(requestId);
        }
    }

    @Override
    protected void onCleared() {
        cancelRequests();
        // Cancels the scope that getCoroutineContext exposes, which is the MainScope above,
        // stopping coroutines still running on this ViewModel; null passes no specific
        // cancellation cause.
        CoroutineScopeKt.cancel(this, null);
    }

    @Override
    public void execComputationalTask(Runnable task) {
        threadService.execComputationalTask(task);
    }

    @Override
    public void execIOTask(Runnable task) {
        threadService.execIOTask(task);
    }

    @Override
    public void execSerialComputationalTask(String name, Runnable task) {
        threadService.execSerialComputationalTask(name, task);
    }

    @Override
    public void execSerialIOTask(String name, Runnable task) {
        threadService.execSerialIOTask(name, task);
    }

    @Override
    public void execSerializationTask(Runnable task) {
        threadService.execSerializationTask(task);
    }

    @Override
    public void execToMain(Runnable r) {
        threadService.execToMain(r);
    }

    @Override
    public void execToMain(Runnable r, long delayMills) {
        threadService.execToMain(r, delayMills);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineScope.getCoroutineContext();
    }

    @Override
    public ExecutorService getIOExecutorService() {
        return threadService.getIOExecutorService();
    }

    @Override
    public ExecutorService getTaskExecutorService() {
        return threadService.getTaskExecutorService();
    }

    @Override
    public ExecutorService newCacheThreadPool(String name, ThreadPriority priority) {
        // The executor getters and pool factories are plain pass-throughs; naming, sizing and
        // priority handling belong to the shared service.
        return threadService.newCacheThreadPool(name, priority);
    }

    @Override
    public ExecutorService newFixedThreadPool(int nThreads, String name, ThreadPriority priority) {
        return threadService.newFixedThreadPool(nThreads, name, priority);
    }

    @Override
    public ScheduledExecutorService newScheduledThreadPool(int nThreads, String name,
            ThreadPriority priority) {
        return threadService.newScheduledThreadPool(nThreads, name, priority);
    }

    @Override
    public ExecutorService newSingleThreadPool(String name, ThreadPriority priority) {
        return threadService.newSingleThreadPool(name, priority);
    }
}
