/*
 * Immutable result holding user account, secret key and QR code image as strings.
 */
package com.misalia.rest.api.entity;

public record MfaQrCodeResponse(
        String userAccount,
        String secretKey,
        String qrCodeImage
) {}
