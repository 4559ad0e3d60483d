/*
 * Checked exception that carries an arbitrary result object alongside the usual message and cause;
 * obtainRouteMeta uses it to hand back a route meta of the wrong type.
 */
package com.evvira.rogers.vrouter.exception;

public class ArriveException extends Exception {
    private final Object result;

    public ArriveException(Object result) {
        this.result = result;
    }

    public Object getResult() {
        return result;
    }

    public ArriveException(String message, Object result) {
        super(message);
        this.result = result;
    }

    public ArriveException(String message, Throwable cause, Object result) {
        super(message, cause);
        this.result = result;
    }

    public ArriveException(Throwable cause, Object result) {
        super(cause);
        this.result = result;
    }
}
