/*
 * Contract that LoginResource calls with the posted LoginRequest to get a wrapped LoginResponse.
 */
package com.misalia.rest.api.service;

import com.misalia.rest.api.entity.LoginRequest;
import com.misalia.rest.api.entity.LoginResponse;

public interface LoginService {
    RestServiceResponse<LoginResponse> login(LoginRequest entity);

}
