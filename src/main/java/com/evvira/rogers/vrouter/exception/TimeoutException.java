/*
 * Checked exception whose message is always the fixed text "time out".
 */
package com.evvira.rogers.vrouter.exception;

public class TimeoutException extends Exception {

    public TimeoutException() {
        super("time out");
    }
}
