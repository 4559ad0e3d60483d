/*
 * Each call to obtainThreadService looks up the IVBThreadService from the global RAFT application
 * context. ServiceCallback declares no methods.
 */
package com.tencent.iwan.storage;

import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.raftframework.RAApplicationContext;

import java.util.ArrayList;

/**
 * 线程调度相关
 */
public class ThreadServiceUtil
{
    static
    {
        new ArrayList<>();
    }

    public interface ServiceCallback
    {
    }

    public static void obtainThreadService(ServiceCallback cb)
    {
        // getGlobalContext() must be ready before this runs, because getService is called on its
        // result.
        IVBThreadService iVBThreadService = RAApplicationContext.getGlobalContext().getService(IVBThreadService.class);
    }
}
