// Stand-in for the privacy-compliance SDK's task scheduler interface (qmethod, not served), under
// the decompiled name the app implements: runs a task after a delay in milliseconds.
package e.c.c.a.a;

public interface b {
    void a(Runnable runnable, long delayMillis);
}
