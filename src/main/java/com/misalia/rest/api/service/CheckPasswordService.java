/*
 * Contract that checks a submitted password and reports a SimpleResponse wrapped with a status
 * code.
 */
package com.misalia.rest.api.service;

import com.misalia.rest.api.entity.CheckPasswordRequest;
import com.misalia.rest.api.entity.SimpleResponse;

public interface CheckPasswordService {

    RestServiceResponse<SimpleResponse> checkPassword(CheckPasswordRequest request);

}
