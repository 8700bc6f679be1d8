/*
 * Contract that applies a ChangePasswordRequest and reports the outcome as a ValidationResponse
 * wrapped with a status.
 */
package com.misalia.rest.api.service;

import com.misalia.rest.api.entity.ChangePasswordRequest;
import com.misalia.rest.api.entity.ValidationResponse;

public interface ChangePasswordService {
    RestServiceResponse<ValidationResponse> changePassword(ChangePasswordRequest request);

}
