/*
 * Contract producing an AuthorizeResponse wrapped with its status code.
 */
package com.misalia.rest.api.service;

import com.misalia.rest.api.entity.AuthorizeResponse;

public interface AuthorizeService {
    RestServiceResponse<AuthorizeResponse> authorize();
}
