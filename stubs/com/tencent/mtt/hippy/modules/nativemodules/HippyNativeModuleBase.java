// Stand-in for the Hippy engine (not served): the base of a native module, bound to the engine
// context that built it.
package com.tencent.mtt.hippy.modules.nativemodules;

import com.tencent.mtt.hippy.HippyEngineContext;

public class HippyNativeModuleBase {
    protected HippyEngineContext mContext;

    public HippyNativeModuleBase(HippyEngineContext context) {
        this.mContext = context;
    }
}
