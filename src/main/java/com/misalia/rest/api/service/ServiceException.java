/*
 * Unchecked exception carrying a status code and message that the resources turn into an error
 * body.
 */
package com.misalia.rest.api.service;

import java.util.Map;

public class ServiceException extends RuntimeException {

    private int statusCode;

    private String message;

    public ServiceException(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    /**
     * This override is needed because the constructor never passes the message to
     * RuntimeException.
     */
    @Override
    public String getMessage() {
        return this.message;
    }

    public Map<String, Object> toMap() {
        // Map.of rejects null values, hence the empty-string fallback for a null message.
        return Map.of(
            "statusCode", this.statusCode,
            "message", this.message != null ? message : ""
        );
    }
}
