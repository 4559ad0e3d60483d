// Stand-in for the DT reporting SDK's report cache type (Tencent "DT" videoreport, not served):
// the config holds one; nothing here reads or writes it.
package com.tencent.qqlive.module.videoreport.storage;

public interface DataCache {
}
