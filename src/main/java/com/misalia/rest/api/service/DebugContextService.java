/*
 * Contract returning the debug context lists wrapped with a status code.
 */
package com.misalia.rest.api.service;

import com.misalia.rest.api.entity.DebugContextResponse;

public interface DebugContextService {
    RestServiceResponse<DebugContextResponse> getDebugContext();
}
