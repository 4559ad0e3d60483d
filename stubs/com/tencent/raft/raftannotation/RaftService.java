// Stand-in for RAFT's service annotation (not served): marks a service interface or its
// implementation. The registry reads nothing from it; services are registered in code.
package com.tencent.raft.raftannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface RaftService {
}
