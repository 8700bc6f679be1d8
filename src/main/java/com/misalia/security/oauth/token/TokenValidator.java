/*
 * Accepts a request only when it carries a bearer token that is bound as an unexpired AccessToken
 * and whose client id still resolves to a bound ClientRegistration.
 */
package com.misalia.security.oauth.token;

import com.misalia.security.oauth.client.ClientRegistration;
import com.misalia.security.usercontext.UserContextManager;

import javax.servlet.http.HttpServletRequest;

public class TokenValidator {
    public boolean isValid(HttpServletRequest request) {
        var accessTokenString = BearerTokenResolver.resolveToken(request);
        if (accessTokenString == null) {
            return false;
        }
        var accessToken = UserContextManager.getUserData(accessTokenString, AccessToken.class);
        if (accessToken == null || accessToken.isExpired()) {
            return false;
        }
        // Checked after the token, so a token whose client is no longer bound fails even though it
        // has not expired.
        var client = UserContextManager.getUserData(accessToken.getClientId(), ClientRegistration.class);
        if (client == null) {
            return false;
        }
        return true;
    }
}
