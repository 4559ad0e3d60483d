/*
 * Supplies an Executor through a single getter for callers to use.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import java.util.concurrent.Executor;

public interface ExecutorProvider {

    Executor getExecutor();
}
