// Stand-in for the DT reporting SDK's public-parameter provider interface (Tencent "DT"
// videoreport, not served), under its decompiled name: a and j add the public and user parameters
// to each event, r adds per-event ones; the others answer single values (app id, channel, guid,
// login type, operator, ...).
package com.tencent.qqlive.module.videoreport.r.b;

import java.util.Map;

public interface b {
    void a(Map<String, Object> reportParams);

    void j(Map<String, Object> reportParams);

    void r(String eventKey, Map<String, Object> reportParams);

    String b();

    String c();

    String d();

    String e();

    String f();

    int g();

    String h();

    String i();

    String k();

    String l();

    String m();

    String n();

    String o();

    String p();

    String q();

    String s();

    String t();

    String u();

    String v();
}
