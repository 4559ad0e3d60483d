// Replacement for Halley's download exception (the Halley download SDK is not served): thrown by
// a.b when a task can't be made.
package com.tencent.halley.g;

public class a extends Exception {
    public a(String message) {
        super(message);
    }
}
