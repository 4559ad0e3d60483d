// Stand-in for the Hippy engine (not served): an error thrown by the script, with its script
// stack.
package com.tencent.mtt.hippy.common;

public class HippyJsException extends Exception {
    private final String stack;

    public HippyJsException(String message, String stack) {
        super(message);
        this.stack = stack;
    }

    public String getStack() {
        return stack;
    }
}
