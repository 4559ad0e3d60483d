package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.content.Context;

import com.tencent.qqlive.modules.vb.loginservice.ExecutorProvider;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginLog;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginService;
import com.tencent.qqlive.modules.vb.loginservice.KeyValueStore;

/**
 * Must run before WrapperLoginManager.getInstance(). The manager's constructor reads the context
 * stored here and skips all setup when it is null.
 */
public class LoginServiceInitializer {
    /**
     * Initializes the login service with required components.
     * Note: All four components (loginLog, loginKv, loginService, executor) are required.
     * Passing null for any of them will cause an IllegalArgumentException to be thrown.
     *
     * @param context      The application context.
     * @param loginLog     The login logging interface implementation.
     * @param loginKv      The key-value storage interface implementation. Required.
     * @param executor     The executor interface implementation. Required.
     * @param loginService The login service interface implementation. Required.
     * @throws IllegalArgumentException if any required parameter is null
     */
    public static void initialize(Context context, 
                                IVBLoginLog loginLog,
                                KeyValueStore loginKv, 
                                ExecutorProvider executor,
                                IVBLoginService loginService) {
        // Validate required parameters
        if (loginLog == null) {
            throw new IllegalArgumentException("IVBLoginLog is null");
        }
        if (loginKv == null) {
            throw new IllegalArgumentException("IVBLoginKV is null");
        }
        if (loginService == null) {
            throw new IllegalArgumentException("IVBLoginService is null");
        }
        if (loginKv == null) {
            throw new IllegalArgumentException("IVBLoginKV is null");
        }
        if (executor == null) {
            throw new IllegalArgumentException("IVBLoginExecutor is null");
        }

        // Holders are set only after every check passes, so a rejected call changes none of them.
        // The context is stored without a null check.
        Logger2.setLogger(loginLog);
        LoginServiceHolder.setService(loginService);
        LoginKvHolder.setSupplier(loginKv);
        MainThreadExecutor.setProvider(executor);
        AppContextHolder.setAppContext(context);
    }
}
