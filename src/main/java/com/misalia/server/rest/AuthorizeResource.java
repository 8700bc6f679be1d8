/*
 * Handles an authorization request in two steps. First it refuses, with 400, a request whose query
 * string's SHA-256 hash is already listed in the session. Then it hands all request parameters to
 * the grant service and returns the redirect URL together with that URL's code parameter. The used
 * hashes live in the session as one list under a single attribute, and recordQueryString appends
 * the current hash and writes the list back. Grant failures become 400 with the error text
 * localized for the request.
 */
package com.misalia.server.rest;

import com.misalia.rest.api.entity.AuthorizeResponse;
import com.misalia.rest.api.service.AuthorizeService;
import com.misalia.rest.api.service.ServiceException;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.security.oauth.grant.GrantException;
import com.misalia.security.oauth.grant.AuthorizationCodeGranter;
import com.misalia.security.oauth.grant.RedirectUrlBuilder;
import com.misalia.web.LocaleResolver;
import com.misalia.web.RequestUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Authorize resource.
 */
public class AuthorizeResource implements AuthorizeService {
    private static final String AUTHORIZE_QUERY_STRING_ATTRIBUTE = "authorize_query_string";

    private AuthorizationCodeGranter grantService;
    private Provider<HttpServletRequest> requestProvider;

    /**
     * Creates a new instance.
     *
     * @param grantService The grant service.
     * @param requestProvider Provide the HTTP request
     */
    @Inject
    public AuthorizeResource(
            AuthorizationCodeGranter grantService,
            Provider<HttpServletRequest> requestProvider) {
        this.grantService = grantService;
        this.requestProvider = requestProvider;
    }

    @Override
    public RestServiceResponse<AuthorizeResponse> authorize() {
        HttpServletRequest request = requestProvider.get();
        // The replay check runs before any parameters are read, so a query string found in the
        // list never reaches the grant service.
        if (isQueryStringUsed(request)) {
            throw new ServiceException(HttpServletResponse.SC_BAD_REQUEST, "The query string has already been used.");
        }
        try {
            var parameters = RequestUtils.getRequestParameters(request);
            RedirectUrlBuilder grant = grantService.authorize(parameters);
            // The code returned to the client is the same value as the code parameter inside the
            // redirect URL.
            return RestServiceResponse.ok(new AuthorizeResponse(
                    grant.toUrl(),
                    grant.getParam("code")));
        } catch (Exception thrown) {
            // authorize throws GrantException without declaring it; anything else passes on.
            if (!(thrown instanceof GrantException e)) throw thrown;
            throw new ServiceException(
                    HttpServletResponse.SC_BAD_REQUEST, e.getError().getText(LocaleResolver.resolve(request)));
        }
    }

    @SuppressWarnings("unused")
    private void recordQueryString(HttpServletRequest request) {
        List<String> queryStrings = getUsedQueryStrings(request);
        String hash = hashQueryString(request.getQueryString());
        queryStrings.add(hash);
        request.getSession().setAttribute(AUTHORIZE_QUERY_STRING_ATTRIBUTE, queryStrings);
    }

    /**
     * Hashes are compared instead of raw query strings. Two requests match only if their query
     * strings give equal bytes under the platform default charset.
     */
    private boolean isQueryStringUsed(HttpServletRequest request) {
        List<String> queryStrings = getUsedQueryStrings(request);
        String hash = hashQueryString(request.getQueryString());
        return queryStrings.contains(hash);
    }

    /**
     * request.getSession() creates a session if none exists. When nothing is stored yet, a fresh
     * empty list is returned, so the first request in a session is not found in it.
     */
    private List<String> getUsedQueryStrings(HttpServletRequest request) {
        @SuppressWarnings("unchecked")
        List<String> sessionQueryStrings = (List<String>) request.getSession().getAttribute(AUTHORIZE_QUERY_STRING_ATTRIBUTE);
        return sessionQueryStrings != null ? sessionQueryStrings : new ArrayList<>();
    }

    private static String hashQueryString(String queryString) {
        try {
            byte[] hashBytes = MessageDigest.getInstance("SHA-256").digest(queryString.getBytes());
            // The 32 digest bytes become 64 lowercase hex characters.
            return HexFormat.of().withLowerCase().formatHex(hashBytes);
        }
        catch(NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
