/*
 * Immutable login input carrying the user account and password strings.
 */
package com.misalia.rest.api.entity;

public record LoginRequest(String userAccount, String password) {
}
