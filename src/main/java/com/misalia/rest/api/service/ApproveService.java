/*
 * Contract that turns an ApproveRequest into an ApproveResponse wrapped with a status code.
 */
package com.misalia.rest.api.service;

import com.misalia.rest.api.entity.ApproveRequest;
import com.misalia.rest.api.entity.ApproveResponse;

public interface ApproveService {
    RestServiceResponse<ApproveResponse> approve(ApproveRequest request);
}
