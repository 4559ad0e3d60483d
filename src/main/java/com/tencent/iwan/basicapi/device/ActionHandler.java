/*
 * Abstract base whose subclasses implement handle(), returning a boolean result.
 */
package com.tencent.iwan.basicapi.device;

public abstract class ActionHandler {
    public ActionHandler() {
    }

    public abstract boolean handle();
}
