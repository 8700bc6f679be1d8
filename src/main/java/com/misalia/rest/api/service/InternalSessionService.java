/*
 * Contract that InternalSessionResource calls to obtain the wrapped session response.
 */
package com.misalia.rest.api.service;

import com.misalia.rest.api.entity.InternalSessionResponse;

public interface InternalSessionService {

    RestServiceResponse<InternalSessionResponse> getInternalSession();
}
