package com.misalia.server.rest;

import com.misalia.basis.util.logging.TraceLogger;
import com.misalia.rest.api.service.GrantTokenService;
import com.misalia.rest.api.service.RestServiceException;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.security.oauth.grant.GrantException;
import com.misalia.security.oauth.grant.GrantHandlers;
import com.misalia.web.LocaleResolver;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.servlet.http.HttpServletRequest;

public class GrantTokenEndpoint implements GrantTokenService {

    private static final TraceLogger logger = new TraceLogger(GrantTokenEndpoint.class);

    private final GrantHandlers grantFactory;
    private Provider<HttpServletRequest> requestProvider;

    @Inject
    public GrantTokenEndpoint(GrantHandlers grantFactory, Provider<HttpServletRequest> requestProvider) {
        this.grantFactory = grantFactory;
        this.requestProvider = requestProvider;
    }

    @Override
    public RestServiceResponse<Map<String, Object>> grantToken(Map<String, Object> request) {

        logger.trace("GrantToken#grant() called");

        try {

            return RestServiceResponse.ok(grantFactory.forType((String) request.get("grant_type")).grant(request));
        } catch (GrantException grantException) {

            throw new RestServiceException(grantException.statusCode(),
                    grantException.errorMessage()
                            .getText(
                                    LocaleResolver.resolve(requestProvider.get())));
        }
    }
}
