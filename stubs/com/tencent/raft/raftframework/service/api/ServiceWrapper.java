// Stand-in for RAFT's service wrapper (not served): a service instance and its scope,
// "Singleton" (made once and kept) or "Prototype" (made anew on every lookup).
package com.tencent.raft.raftframework.service.api;

public class ServiceWrapper {
    private final Object service;
    private final String scope;

    public ServiceWrapper(Object service, String scope) {
        this.service = service;
        this.scope = scope;
    }

    public Object getService() {
        return service;
    }

    public String getScope() {
        return scope;
    }
}
