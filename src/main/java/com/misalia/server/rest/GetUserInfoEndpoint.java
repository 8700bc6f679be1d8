/*
 * Returns the user info claims map for the current request, as built by UserInfoProvider. Any
 * exception it throws is answered 400 with its message.
 */
package com.misalia.server.rest;

import com.misalia.basis.util.logging.TraceLogger;
import com.misalia.rest.api.service.UserDataService;
import com.misalia.rest.api.service.ServiceException;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.security.oauth.token.UserInfoProvider;

import java.net.HttpURLConnection;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.servlet.http.HttpServletRequest;

public class GetUserInfoEndpoint implements UserDataService {

    private static final TraceLogger logger = new TraceLogger(GetUserInfoEndpoint.class);

    private final UserInfoProvider userInfoService;
    private final Provider<HttpServletRequest> requestProvider;

    @Inject
    public GetUserInfoEndpoint(UserInfoProvider userInfoService, Provider<HttpServletRequest> requestProvider) {

        this.userInfoService = userInfoService;
        this.requestProvider = requestProvider;
    }

    @Override
    public RestServiceResponse<Map<String, Object>> getUserData() {

        logger.trace("GetUserInfo#get() called");

        try {

            // The provider supplies the current HTTP request, which the UserInfoProvider reads.
            return RestServiceResponse.ok(userInfoService.getUserInfo(requestProvider.get()));
        } catch (Exception e) {

            // Unchecked exceptions are caught here too and answered 400.
            throw new ServiceException(HttpURLConnection.HTTP_BAD_REQUEST, e.getMessage());
        }
    }
}
