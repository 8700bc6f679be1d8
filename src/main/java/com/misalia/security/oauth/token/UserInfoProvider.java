package com.misalia.security.oauth.token;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import com.misalia.security.usercontext.UserContextManager;

/**
 * Provides the user info claims of the access token sent with a request.
 */
public class UserInfoProvider {
    /**
     * Returns the user info claims of the bearer token's access token
     * @param request
     * @return User info claims, or null if no unexpired access token is found
     */
    public Map<String, Object> getUserInfo(HttpServletRequest request) {
        // Null means no token was sent, or it is not bound or has expired. An empty map means the
        // token lacks the openid scope.
        String accessTokenString = BearerTokenResolver.resolveToken(request);
        if (accessTokenString == null) {
            return null;
        }
        var accessToken = UserContextManager.getUserData(accessTokenString, AccessToken.class);
        if (accessToken == null || accessToken.isExpired()) {
            return null;
        }
        return accessToken.getUserInfo();
    }

}
