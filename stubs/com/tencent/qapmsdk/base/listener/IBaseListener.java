// Stand-in for QAPM's base listener type (Tencent QAPM, not served): what a monitor plugin is
// given to report to.
package com.tencent.qapmsdk.base.listener;

public interface IBaseListener {
}
