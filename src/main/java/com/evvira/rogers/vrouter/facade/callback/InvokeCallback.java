package com.evvira.rogers.vrouter.facade.callback;

/**
 * <br> ClassName:   InvokeCallback
 * <br> Description: Callback of invoke method.
 */

public interface InvokeCallback {
    /**
     * Called after an invoke.
     */
    Object onCallback(Object type, String api, Object[] methodName);
}
