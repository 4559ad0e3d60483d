/*
 * Checks and installs the four process-wide collaborators of the login module: the log printer,
 * the protobuf RPC client, the key-value store and the task executor. Every null check runs before
 * any setter, so a null argument throws IllegalArgumentException and nothing is installed. The
 * executor is what LoginManager uses to decode QR images.
 */
package com.tencent.qqlive.modules.vb.loginservice;

public class VBLoginDependencies {
    public static void initDependencies(IVBLoginLog logger, KeyValueStore keyValueStore,
                                        IVBLoginPBRequest trpcClient, ExecutorProvider executorProvider) {
        if (logger == null) {
            throw new IllegalArgumentException("IVBLoginLog is null");
        }
        if (keyValueStore == null) {
            throw new IllegalArgumentException("IVBLoginKV is null");
        }
        if (trpcClient == null) {
            throw new IllegalArgumentException("IVBLoginPBRequest is null");
        }
        if (keyValueStore == null) {
            throw new IllegalArgumentException("IVBLoginKV is null");
        }
        if (executorProvider == null) {
            throw new IllegalArgumentException("IVBLoginExecutor is null");
        }
        Logger2.setLogPrinter(logger);
        RpcDispatcher.setRpcClient(trpcClient);
        LoginKeyValueStore.setStore(keyValueStore);
        TaskExecutorHolder.setExecutorProvider(executorProvider);
    }

}
