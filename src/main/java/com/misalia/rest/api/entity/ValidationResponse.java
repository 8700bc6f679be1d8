/*
 * Immutable validation outcome holding a field-to-message error map, a message and a Severity.
 */
package com.misalia.rest.api.entity;

import java.util.Map;

public record ValidationResponse(
        Map<String, String> error,
        String message,
        Severity messageSeverity
) {

    /**
     * Success always has an empty immutable error map and Success severity, while failure uses
     * Danger.
     */
    public static ValidationResponse success(String message) {
        return new ValidationResponse(Map.of(), message, Severity.Success);
    }

    public static ValidationResponse failure(Map<String, String> error, String message) {
        return new ValidationResponse(error, message, Severity.Danger);
    }
}
