/*
 * Turns an approve request into a boot URL. The request's scope string is parsed into a token
 * scope. The grant service then builds a redirect URL from that scope, the initial and maximum
 * heap sizes and the language, and the URL goes back in an ok response. A scope that fails to
 * parse becomes a 400 with the parse error's message. A grant failure becomes a service exception
 * that carries the grant's own status and its error text, localized for the request.
 */
package com.misalia.server.rest;

import com.misalia.basis.util.logging.Logger;
import com.misalia.rest.api.entity.ApproveRequest;
import com.misalia.rest.api.entity.ApproveResponse;
import com.misalia.rest.api.service.ApproveService;
import com.misalia.rest.api.service.ServiceException;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.security.oauth.grant.GrantException;
import com.misalia.security.oauth.grant.AuthorizationCodeGranter;
import com.misalia.security.oauth.grant.RedirectUrlBuilder;
import com.misalia.security.oauth.token.TokenException;
import com.misalia.security.oauth.token.TokenScope;
import com.misalia.web.LocaleResolver;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Approve resource.
 */
public class ApproveResource implements ApproveService {
    private static final Logger logger = new Logger(ApproveResource.class);
    private AuthorizationCodeGranter grantService;
    private Provider<HttpServletRequest> requestProvider;

    /**
     * Creates a new instance.
     *
     * @param grantService The grant service.
     * @param requestProvider Provide the HTTP request
     */
    @Inject
    public ApproveResource(
            AuthorizationCodeGranter grantService,
            Provider<HttpServletRequest> requestProvider) {
        this.grantService = grantService;
        this.requestProvider = requestProvider;
    }

    @Override
    public RestServiceResponse<ApproveResponse> approve(
            ApproveRequest approveRequest) {
        // Parsing has its own try block, so a TokenException maps to 400 before any grant work
        // starts. Past that block, scope is never null.
        TokenScope scope = null;
        try {
            scope = new TokenScope(approveRequest.scope());
        } catch (TokenException e) {
            throw new ServiceException(
                    HttpServletResponse.SC_BAD_REQUEST, e.getMessage());
        }
        try {
            RedirectUrlBuilder grant = grantService.buildBootUrl(
                    scope,
                    approveRequest.initialHeapSize(),
                    approveRequest.maxHeapSize(),
                    approveRequest.language());
            return RestServiceResponse.ok(new ApproveResponse(grant.toUrl()));
        } catch (Exception thrown) {
            // buildBootUrl throws GrantException without declaring it; anything else passes on.
            if (!(thrown instanceof GrantException e)) throw thrown;
            // The error text is localized to the locale resolved from the current HTTP request.
            // The same localized text is logged at debug level and sent to the client.
            Locale language = LocaleResolver.resolve(requestProvider.get());
            logger.debug(e.getError().getText(language));
            throw new ServiceException(
                    e.getStatus(),
                    e.getError().getText(language));
        }
    }
}
