/*
 * Supplies a service's app id, key, name, id, retry count and timeout.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

public interface ServiceConfig {
    int getAppId();

    String getServiceKey();

    String getServiceName();

    int getRetryCount();

    int getServiceId();

    int getTimeoutMillis();
}
