/*
 * Creates its value once, on the first get, by double-checked locking; volatile publishes the
 * finished value to other threads.
 */
package com.tencent.iwan.injector.observable;

/**
 * 延迟加载
 */
public abstract class LazyValue<T> {
    private volatile T value;

    public final T get(Object... args) {
        if (value == null) {  // 使用Double Check, 先判断, 再锁定值, 再判断
            synchronized (this) {
                if (value == null) {
                    // A null result isn't cached, so the next get calls create again.
                    value = create(args);
                }
            }
        }
        return value;
    }

    protected abstract T create(Object... args);
}
