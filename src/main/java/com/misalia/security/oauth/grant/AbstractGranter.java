/*
 * Base for grant handlers. grant authenticates the client of the current request through
 * ClientAuthenticator and answers 401 with UNAUTHORIZED_CLIENT when none matches. Otherwise it
 * hands the client and the params to the subclass's doGrant. supportsGrantType matches a request's
 * grant type against getGrantType, and getBaseUrl gives subclasses the scheme, host and port of
 * the current request.
 */
package com.misalia.security.oauth.grant;

import com.misalia.security.oauth.OAuthMessages;
import com.misalia.security.oauth.client.ClientAuthenticator;
import com.misalia.security.oauth.client.ClientRegistration;
import com.misalia.security.oauth.token.TokenPubicKeyRepository;

import java.util.Map;

import javax.inject.Provider;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

abstract public class AbstractGranter {
    protected final ClientAuthenticator clientAuthenticator;
    protected final TokenPubicKeyRepository tokenKeyRepository;
    /**
     * Asked anew through get() on each use, here and in getBaseUrl.
     */
    protected final Provider<HttpServletRequest> requestProvider;
    private final boolean forceHttps;

    public AbstractGranter(
            ClientAuthenticator clientAuthenticator,
            TokenPubicKeyRepository tokenKeyRepository,

            Provider<HttpServletRequest> requestProvider,
            boolean forceHttps) {
        this.clientAuthenticator = clientAuthenticator;
        this.tokenKeyRepository = tokenKeyRepository;

        this.requestProvider = requestProvider;
        this.forceHttps = forceHttps;
    }

    @SneakyThrows
    public Map<String, Object> grant(Map<String, Object> params) {
        // A null result, from an unknown client or a wrong secret, stops the grant before any
        // subclass code runs.
        ClientRegistration cr = clientAuthenticator.authenticate(requestProvider.get(), params);
        if(cr == null) {
            throw new GrantException(HttpServletResponse.SC_UNAUTHORIZED, OAuthMessages.getMessage(OAuthMessages.UNAUTHORIZED_CLIENT));
        }
        return doGrant(cr, params);
    }

    public boolean supportsGrantType(String grantType) {
        // Null-safe: a missing grant type never matches.
        return grantType != null && grantType.equals(getGrantType());
    }

    protected abstract Map<String, Object> doGrant(ClientRegistration clientRegistration, Map<String, Object> params);

    protected String getBaseUrl() {
        String requestURL = requestProvider.get().getRequestURL().toString();
        String baseURL = requestURL.substring(0, requestURL.indexOf(requestProvider.get().getRequestURI()));
        if(forceHttps && baseURL.startsWith("http://"))
            return baseURL.replace("http://" , "https://");
        else
            return baseURL;
    }

    abstract protected String getGrantType();
}
