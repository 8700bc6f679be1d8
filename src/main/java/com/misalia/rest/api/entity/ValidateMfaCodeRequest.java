/*
 * Immutable request carrying the integer MFA code to be validated.
 */
package com.misalia.rest.api.entity;

public record ValidateMfaCodeRequest (int code) {
}
