/*
 * Immutable request carrying the integer code submitted when enabling MFA.
 */
package com.misalia.rest.api.entity;

public record EnableMfaRequest (int code) {
}
