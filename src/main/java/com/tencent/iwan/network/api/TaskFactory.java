/*
 * Builds a task of type T from a request snapshot.
 */
package com.tencent.iwan.network.api;

public interface TaskFactory<T extends RequestTask<?, ?>> {
    T createTask(RequestSnapshot<?, ?> snapshot);
}
