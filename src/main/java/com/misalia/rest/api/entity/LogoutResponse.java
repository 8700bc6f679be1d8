/*
 * Immutable logout result holding a single SLO URL string.
 */
package com.misalia.rest.api.entity;

public record LogoutResponse(String sloUrl) {
}
