package com.misalia.security.session;

import com.misalia.security.authentication.AuthResult;
import com.misalia.security.oauth.token.AccessToken;
import com.misalia.security.oauth.token.BearerTokenResolver;
import com.misalia.security.usercontext.UserContextManager;
import com.misalia.security.usercontext.UserInfo;

import javax.servlet.http.HttpServletRequest;

/**
 * Resolves the current user from available authentication context.
 */
public final class CurrentUserResolver {

  private CurrentUserResolver() {
    // Utility class
  }

  /**
   * Resolves the current user from authentication context.
   *
   * Resolution order:
   * 1. Session cookie
   * 2. OAuth access token
   *
   * @param request The HTTP request to resolve the user from
   * @return AuthResult containing the current authentication state
   */
  public static AuthResult resolveCurrentUser(HttpServletRequest request) {
    String contextId = UserContextManager.readCookieId(request);
    UserInfo userInfo = UserContextManager.getUserInfo(contextId);

    if (userInfo == null) {
      AccessToken accessToken = UserContextManager.getUserData(BearerTokenResolver.resolveToken(request), AccessToken.class);
      if (accessToken != null && !accessToken.isExpired() && !accessToken.needsMfa()) {
        contextId = UserContextManager.getContextId(accessToken);
        userInfo = UserContextManager.getUserInfo(contextId);
      }
    }

    if (userInfo != null) {
      return AuthResult.success(userInfo.userAccountName(), userInfo.userId(), userInfo.authorization(), contextId);
    }
    else {
      return AuthResult.failure(null, null);
    }
  }

}
