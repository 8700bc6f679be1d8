/*
 * Immutable result pairing a user account with whether MFA is enabled.
 */
package com.misalia.rest.api.entity;

public record MfaStatusResponse(String userAccount,
                                boolean enableMfa
) {}
