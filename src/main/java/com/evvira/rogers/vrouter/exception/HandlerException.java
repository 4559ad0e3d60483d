package com.evvira.rogers.vrouter.exception;

/**
 * Failure while resolving or running a route. Unchecked, since it is thrown from methods that
 * declare nothing.
 */
public class HandlerException extends RuntimeException {

    public HandlerException(String detailMessage) {
        super(detailMessage);
    }
}
