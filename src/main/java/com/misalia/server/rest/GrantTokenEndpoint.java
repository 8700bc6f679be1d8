/*
 * Handles token requests. The grant_type value is read from the request map, the dispatcher picks
 * the granter for it, and the granter's map is returned as 200. A MessageException becomes 500
 * with the unexpected-error text. A GrantException becomes its own status and localized error. Any
 * other exception is rethrown unchanged.
 */
package com.misalia.server.rest;

import com.misalia.basis.message.MessageException;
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
import javax.servlet.http.HttpServletResponse;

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

            // grant_type is cast to String. A value of another type throws ClassCastException,
            // which reaches the second catch and is rethrown because it is not a GrantException.
            return RestServiceResponse.ok(grantFactory.findGranter((String) request.get("grant_type")).grant(request));
        } catch (MessageException e) {
            // The system's check refused the user (017 without a licence): answered as the session
            // sign-in answers it, 500 with the unexpected-error text carrying the refusal.
            throw new ServiceException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                    RestMessages.getMessage(RestMessages.UNEXPECTED_ERROR, e.getMessage())
                            .getText(LocaleResolver.resolve(requestProvider.get())));
        } catch (Exception e) {
            // grant() throws GrantException without declaring it; anything else passes on.
            if (!(e instanceof GrantException grantException)) throw e;

            // Both the status and the text come from the exception, and the text uses the current
            // request's locale.
            throw new ServiceException(grantException.getStatus(),
                    grantException.getError()
                            .getText(
                                    LocaleResolver.resolve(requestProvider.get())));
        }
    }
}
