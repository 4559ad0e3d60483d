// Stand-in for the Hippy engine (not served): a script-side module that native code calls
// through an interface.
package com.tencent.mtt.hippy.modules.javascriptmodules;

public interface HippyJavaScriptModule {
}
