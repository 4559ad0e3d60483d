/*
 * Unchecked exception carrying a numeric error code. Its optional sourceError is held in its own
 * field rather than as the standard cause, and getSourceError returns null until it is set.
 */
package com.tencent.omgid.error;

public class OmgIdException extends RuntimeException {

    int errorCode;
    private Throwable sourceError;


    public OmgIdException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    
    public int getErrorCode() {
        return this.errorCode;
    }


    public Throwable getSourceError() {
        return this.sourceError;
    }


    public void setSourceError(Throwable sourceError) {
        this.sourceError = sourceError;
    }
}
