package com.misalia.server.rest;

import com.misalia.basis.util.logging.TraceLogger;
import com.misalia.rest.api.service.GetUserInfoService;
import com.misalia.rest.api.service.RestServiceException;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.security.oauth.token.UserInfoSource;

import java.net.HttpURLConnection;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.servlet.http.HttpServletRequest;

public class GetUserInfoEndpoint implements GetUserInfoService {

    private static final TraceLogger logger = new TraceLogger(GetUserInfoEndpoint.class);

    private final UserInfoSource userInfoService;
    private final Provider<HttpServletRequest> requestProvider;

    @Inject
    public GetUserInfoEndpoint(UserInfoSource userInfoService, Provider<HttpServletRequest> requestProvider) {

        this.userInfoService = userInfoService;
        this.requestProvider = requestProvider;
    }

    @Override
    public RestServiceResponse<Map<String, Object>> getUserInfo() {

        logger.trace("GetUserInfo#get() called");

        try {

            return RestServiceResponse.ok(userInfoService.claims(requestProvider.get()));
        } catch (Exception e) {

            throw new RestServiceException(HttpURLConnection.HTTP_BAD_REQUEST, e.getMessage());
        }
    }
}
