// Stand-in for RAFT's service provider callback (not served): makes one service instance, wrapped
// with the scope the registry keeps it under.
package com.tencent.raft.raftframework;

import com.tencent.raft.raftframework.service.api.ServiceWrapper;

public interface IServiceProvider {
    ServiceWrapper provide();
}
