// Stand-in for the DT reporting SDK's default report cache (Tencent "DT" videoreport, not served).
package com.tencent.qqlive.module.videoreport.impl.storage;

import com.tencent.qqlive.module.videoreport.storage.DataCache;

public class DefaultDataCache implements DataCache {
}
