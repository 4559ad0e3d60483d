// Stand-in for the Hippy engine (not served): the answer channel of one native method call.
package com.tencent.mtt.hippy.modules;

public interface Promise {
    void resolve(Object value);

    void reject(Object error);
}
