// Stand-in for RAFT's scope annotation (not served): the scope ("Singleton" or "Prototype") a
// service implementation is meant to be kept under.
package com.tencent.raft.raftannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface RaftScope {
    String value();
}
