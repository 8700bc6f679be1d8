/*
 * Immutable error body holding a single message string.
 */
package com.misalia.rest.api.entity;

public record ErrorResponse(String message) {
}
