/*
 * Checked exception that pairs an HTTP status (400, 401 or 408 in these granters) with the
 * ErrorMessage to report for a failed OAuth request.
 */
package com.misalia.security.oauth.grant;

import com.misalia.basis.message.ErrorMessage;

/**
 * OAuth request exception with status and error information.
 */
public class GrantException extends Exception {

    private int status;
    private ErrorMessage error;

    public GrantException(int status, ErrorMessage error) {
        this.status = status;
        this.error = error;
    }

    public int getStatus() {
        return this.status;
    }

    public ErrorMessage getError() {
        return this.error;
    }
}
