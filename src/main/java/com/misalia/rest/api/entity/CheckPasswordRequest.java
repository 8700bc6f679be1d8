/*
 * Immutable request wrapping the single password string to be checked.
 */
package com.misalia.rest.api.entity;

public record CheckPasswordRequest(String password) {
}
