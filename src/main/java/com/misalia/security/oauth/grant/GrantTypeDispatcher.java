/*
 * Picks the granter for a token request's grant_type by asking three injected granters in a fixed
 * order, authorization code, then password, then refresh token, and returns the first whose
 * supportsGrantType accepts the name.
 */
package com.misalia.security.oauth.grant;

import javax.inject.Inject;

/**
 * Dispatches request to various grant type granter handlers.
 */
public class GrantTypeDispatcher {

    private final AuthorizationCodeGranter authorizationCodeGranter;
    private final PasswordCredentialsGranter passwordGranter;
    private final RefreshTokenGranter refreshTokenGranter;

    @Inject
    public GrantTypeDispatcher(AuthorizationCodeGranter authorizationCodeGranter,
            PasswordCredentialsGranter passwordGranter, RefreshTokenGranter refreshTokenGranter) {
        this.authorizationCodeGranter = authorizationCodeGranter;
        this.passwordGranter = passwordGranter;
        this.refreshTokenGranter = refreshTokenGranter;
    }

    /**
     * Finds granter that supports the grant type.
     * 
     * @param grantType
     *            Grant type
     * @return Granter handler
     */
    public AbstractGranter findGranter(String grantType) {
        if (authorizationCodeGranter.supportsGrantType(grantType))
            return authorizationCodeGranter;
        if (passwordGranter.supportsGrantType(grantType))
            return passwordGranter;
        if (refreshTokenGranter.supportsGrantType(grantType))
            return refreshTokenGranter;
        // A grant type that no granter accepts, null included, throws this unchecked exception,
        // which is not a GrantException and so carries no status or ErrorMessage.
        throw new UnsupportedOperationException("Unsupported grant type.");
    }
}
