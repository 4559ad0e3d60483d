/*
 * Keeps one lazily created CrashMonitor, reached through getInstance, to which callers register
 * Callback observers through the Observable API it inherits; Callback declares no methods.
 */
package com.tencent.iwan.crash;

import com.tencent.iwan.injector.observable.LazyValue;
import com.tencent.iwan.injector.observable.Observable;

public class CrashMonitor extends Observable<CrashMonitor.Callback> {

    public interface Callback {

    }

    // *************************************
    // 单例

    private static LazyValue<CrashMonitor> FACTORY = new LazyValue<CrashMonitor>() {
        @Override
        protected CrashMonitor create(Object... args) {
            return new CrashMonitor();
        }
    };

    public static CrashMonitor getInstance() {
        return FACTORY.get();
    }

    /**
     * Private, so instances come only from FACTORY.
     */
    private CrashMonitor() {

    }


}
