/*
 * Process-wide singleton that connects a provided channel controller to an external report
 * callback. init fetches the controller and registers this instance as its callback. Reports from
 * the controller then pass through to the callback set by setCallback. Calls to start, setState
 * and stop are forwarded down to the controller.
 */
package com.tencent.halley.control;

import com.tencent.halley.core.control.channel.impl.ControllerProvider;

public class DispatchManager implements ExtendedReportCallback, ChannelController {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile DispatchManager instance;
    private ExtendedReportCallback callback;
    private ChannelController controller;
    private boolean initialized = false;

    private DispatchManager() {
    }

    public static DispatchManager getInstance() {
        if (instance == null) {
            synchronized (DispatchManager.class) {
                // Checked again under the lock because another thread may have created the
                // instance after the first check.
                if (instance == null) {
                    instance = new DispatchManager();
                }
            }
        }
        return instance;
    }

    @Override
    public final void start() {
        // Uses the controller assigned by init, so init has to run before any of the session
        // calls.
        this.controller.start();
    }

    @Override
    public final void setState(int i) {
        this.controller.setState(i);
    }

    @Override
    public final void reportData(String str, byte[] bArr, String str2) {
        this.callback.reportData(str, bArr, str2);
    }

    @Override
    public final void stop() {
        this.controller.stop();
    }

    @Override
    public final void setCallback(ExtendedReportCallback extendedReportCallback) {
        this.callback = extendedReportCallback;
    }

    @Override
    public final void flush() {
        this.callback.flush();
    }

    @Override
    public final void reportEvent(String str, String str2) {
        this.callback.reportEvent(str, str2);
    }

    // Loads the channel controller once and registers this instance as its callback.
    @Override
    public final synchronized void init() {
        if (!this.initialized) {
            this.controller = ControllerProvider.getController();
            if (this.controller != null) {
                this.controller.setCallback(this);
                this.controller.init();
            }
            // Set even when the provider returns null, so later init calls do not query the
            // provider again.
            this.initialized = true;
        }
    }
}
