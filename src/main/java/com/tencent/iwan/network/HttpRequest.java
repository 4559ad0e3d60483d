/*
 * Builds a snapshot of the request under a fresh id, asks the registered factory for a task, runs
 * it past the engine's default filter and starts it unless the filter claims it.
 */
package com.tencent.iwan.network;

import com.tencent.iwan.network.api.RequestBuilder;
import com.tencent.iwan.network.api.RequestData;
import com.tencent.iwan.network.api.RequestFilter;
import com.tencent.iwan.network.api.RequestSnapshot;
import com.tencent.iwan.network.api.RequestTask;
import com.tencent.iwan.network.api.TaskFactory;

public class HttpRequest<R, T> extends RequestBuilder<R, T> {

    private TaskFactory<? extends RequestTask<R, T>> supplier;

    HttpRequest(TaskFactory<? extends RequestTask<R, T>> supplier) {
        if (supplier == null) {
            throw new IllegalArgumentException("http supplier must not be null");
        }
        this.supplier = supplier;
    }

    /**
     * Returns -1 when the factory yields no task; otherwise returns the id, whether the task was
     * started or taken by the filter.
     */
    @Override
    public int send() {
        int reqId = nextId();
        RequestSnapshot<R, T> snapshot = new RequestSnapshot(this, reqId);
        RequestTask<R, T> task = supplier.createTask(snapshot);
        if (task == null) {
            return -1;
        }
        RequestFilter filter = HttpEngine.getDefaultFilter();
        snapshot.asData();
        if (filter.filter((RequestData) snapshot, (RequestTask) task)) {
            return reqId;
        }
        task.onStart();

        return reqId;
    }
}
