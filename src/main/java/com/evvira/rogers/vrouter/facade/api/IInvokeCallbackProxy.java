/*
 * Exposes a single object as its proxy instance.
 */
package com.evvira.rogers.vrouter.facade.api;

public interface IInvokeCallbackProxy {

    Object getProxyInstance();
}
