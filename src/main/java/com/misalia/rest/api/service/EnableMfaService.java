/*
 * Contract that takes a submitted code to enable MFA and reports a wrapped SimpleResponse.
 */
package com.misalia.rest.api.service;

import com.misalia.rest.api.entity.EnableMfaRequest;
import com.misalia.rest.api.entity.SimpleResponse;

public interface EnableMfaService {
    RestServiceResponse<SimpleResponse> enableMfa(EnableMfaRequest request);

}
