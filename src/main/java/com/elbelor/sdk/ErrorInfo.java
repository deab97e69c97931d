/*
 * Checked exception that carries a failure's cause to failure callbacks.
 */
package com.elbelor.sdk;

public class ErrorInfo extends Exception {

    public ErrorInfo(Throwable cause) {
        super(cause);
    }
}
