package com.misalia.server.rest;

import com.misalia.basis.util.logging.Logger;
import com.misalia.rest.api.entity.ApproveRequest;
import com.misalia.rest.api.entity.ApproveResponse;
import com.misalia.rest.api.service.ApproveService;
import com.misalia.rest.api.service.RestServiceException;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.security.oauth.grant.Grant;
import com.misalia.security.oauth.grant.GrantException;
import com.misalia.security.oauth.grant.GrantService;
import com.misalia.security.oauth.token.Scope;
import com.misalia.security.oauth.token.ScopeException;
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
    private GrantService grantService;
    private Provider<HttpServletRequest> requestProvider;

    /**
     * Creates a new instance.
     *
     * @param grantService The grant service.
     * @param requestProvider Provide the HTTP request
     */
    @Inject
    public ApproveResource(
            GrantService grantService,
            Provider<HttpServletRequest> requestProvider) {
        this.grantService = grantService;
        this.requestProvider = requestProvider;
    }

    @Override
    public RestServiceResponse<ApproveResponse> approve(
            ApproveRequest approveRequest) {
        Scope scope = null;
        try {
            // The scope is parsed first, so a malformed scope gives 400 before the grant service
            // is called.
            scope = new Scope(approveRequest.scope());
        } catch (ScopeException e) {
            throw new RestServiceException(
                    HttpServletResponse.SC_BAD_REQUEST, e.getMessage());
        }
        try {
            // Heap sizes and language are passed as given in the request.
            Grant grant = grantService.approve(
                    scope,
                    approveRequest.initialHeapSize(),
                    approveRequest.maxHeapSize(),
                    approveRequest.language());
            return RestServiceResponse.ok(new ApproveResponse(grant.getUri()));
        } catch (GrantException e) {
            // The request locale is resolved only on failure. The same localized text is logged at
            // debug level and sent with the status chosen by the exception.
            Locale language = LocaleResolver.resolve(requestProvider.get());
            logger.debug(e.getErrorMessage().getText(language));
            throw new RestServiceException(
                    e.getStatus(),
                    e.getErrorMessage().getText(language));
        }
    }
}
