/*
 * Immutable login result carrying only the user account string.
 */
package com.misalia.rest.api.entity;

public record LoginResponse(String userAccount) {
}
