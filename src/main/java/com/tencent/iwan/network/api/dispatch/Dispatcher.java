package com.tencent.iwan.network.api.dispatch;

import f.r;
import f.x.c.a;

/**
 * Decides which thread runs a request's listener callbacks.
 */
public interface Dispatcher {

    void post(Runnable runnable);

    /**
     * Same as post, but takes a block whose result is ignored.
     */
    void postBlock(a<r> runnable);

}
