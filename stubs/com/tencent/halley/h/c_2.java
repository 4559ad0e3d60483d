// Replacement for Halley's task listener (the Halley download SDK is not served). Every callback
// comes on the main thread. This downloader raises d when a task is queued (pending), p when it
// starts, q when the response is there (size detected), l as bytes are received, u when it is
// complete, s when it failed and i when it was paused. b, e, h, m, n and v are the SDK's further
// events, which this downloader does not raise. c_2 is the spelling of the obfuscated class c.
package com.tencent.halley.h;

public interface c_2 {
    void b(a task);

    void d(a task);

    void e(a task);

    void h(a task);

    void i(a task);

    void l(a task);

    void m(a task);

    void n(a task);

    void p(a task);

    void q(a task);

    void s(a task);

    void u(a task);

    void v(a task);
}
