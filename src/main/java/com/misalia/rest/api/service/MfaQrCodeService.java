/*
 * Contract returning the MFA QR code data wrapped with a status code.
 */
package com.misalia.rest.api.service;

import com.misalia.rest.api.entity.MfaQrCodeResponse;

public interface MfaQrCodeService {

    RestServiceResponse<MfaQrCodeResponse> getMfaQrCode();
}
