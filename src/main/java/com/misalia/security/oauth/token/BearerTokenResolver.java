/*
 * Extracts a bearer token from a request, checking the Authorization header first with its scheme
 * matched case-insensitively and falling back to the access_token parameter; null means neither
 * supplied one.
 */
package com.misalia.security.oauth.token;

import javax.servlet.http.HttpServletRequest;

public class BearerTokenResolver {
    public static String resolveToken(HttpServletRequest request) {
        String token = null;
        String authHeader = request.getHeader("Authorization");
        if (authHeader != null && authHeader.toLowerCase().startsWith("bearer ")) {
            token = authHeader.substring("bearer ".length());
        } else if (request.getParameter("access_token") != null) {
            token = request.getParameter("access_token");
        }
        return token;
    }
}
