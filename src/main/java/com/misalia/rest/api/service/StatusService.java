/*
 * Contract returning a SimpleResponse status report wrapped with a status code.
 */
package com.misalia.rest.api.service;

import com.misalia.rest.api.entity.SimpleResponse;

public interface StatusService {

    RestServiceResponse<SimpleResponse> getStatus();

}
