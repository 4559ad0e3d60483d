/*
 * Lifecycle hooks: start, stop, and an integer state change.
 */
package com.tencent.halley.control;

public interface SessionListener {
    void setState(int i);

    void start();

    void stop();
}
