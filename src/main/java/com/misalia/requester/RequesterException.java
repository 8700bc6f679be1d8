package com.misalia.requester;

/**
 * Thrown when a request can not be sent or its response can not be read.
 */
public class RequesterException extends Exception {

    public RequesterException(String message) {
        super(message);
    }

    /**
     * Records the failure that caused this exception.
     *
     * @param detail the cause
     * @return this exception
     */
    public RequesterException withDetail(Throwable detail) {
        initCause(detail);
        return this;
    }
}
