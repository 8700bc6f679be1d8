/*
 * Contract that performs a logout and returns a wrapped LogoutResponse with status.
 */
package com.misalia.rest.api.service;

import com.misalia.rest.api.entity.LogoutResponse;

public interface LogoutService {

    RestServiceResponse<LogoutResponse> logout();

}
