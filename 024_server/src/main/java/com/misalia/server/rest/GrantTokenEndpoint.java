package com.misalia.server.rest;

import com.misalia.basis.util.logging.TraceLogger;
import com.misalia.rest.api.service.ExchangeService;
import com.misalia.rest.api.service.ServiceException;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.security.oauth.grant.GrantException;
import com.misalia.security.oauth.grant.GrantTypeDispatcher;
import com.misalia.web.LocaleResolver;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.servlet.http.HttpServletRequest;

public class GrantTokenEndpoint implements ExchangeService {

    private static final TraceLogger logger = new TraceLogger(GrantTokenEndpoint.class);

    private final GrantTypeDispatcher grantFactory;
    private Provider<HttpServletRequest> requestProvider;

    @Inject
    public GrantTokenEndpoint(GrantTypeDispatcher grantFactory, Provider<HttpServletRequest> requestProvider) {
        this.grantFactory = grantFactory;
        this.requestProvider = requestProvider;
    }

    @Override
    public RestServiceResponse<Map<String, Object>> exchange(Map<String, Object> request) {

        logger.trace("GrantToken#grant() called");

        try {

            return RestServiceResponse.ok(grantFactory.findGranter((String) request.get("grant_type")).grant(request));
        } catch (Exception e) {
            // grant() throws GrantException without declaring it; anything else passes on.
            if (!(e instanceof GrantException grantException)) throw e;

            throw new ServiceException(grantException.getStatus(),
                    grantException.getError()
                            .getText(
                                    LocaleResolver.resolve(requestProvider.get())));
        }
    }
}
