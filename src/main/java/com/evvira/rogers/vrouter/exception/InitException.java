package com.evvira.rogers.vrouter.exception;

/**
 * Thrown when the router is used before VRouter.init has run.
 */
public class InitException extends RuntimeException {

    public InitException(String detailMessage) {
        super(detailMessage);
    }
}
