// Stand-in for the DT reporting SDK's event-sender interface (Tencent "DT" videoreport, not
// served), under its decompiled name (class c): the app sends each event on; true when it was
// taken.
package com.tencent.qqlive.module.videoreport.r.b;

import java.util.Map;

public interface c_2 {
    boolean a(Object source, String eventKey, Map<String, String> params, boolean isRealtime);

    boolean b(Object source, String eventKey, Map<String, String> params, boolean isRealtime, String extraInfo);
}
