/*
 * Contract that ValidateMfaCodeResource calls with the posted code, returning a SimpleResponse
 * wrapped with status.
 */
package com.misalia.rest.api.service;

import com.misalia.rest.api.entity.SimpleResponse;
import com.misalia.rest.api.entity.ValidateMfaCodeRequest;

public interface ValidateMfaCodeService {

    RestServiceResponse<SimpleResponse> validateMfaCode(ValidateMfaCodeRequest code);

}
