package com.misalia.security.oauth.client;

import com.misalia.basis.util.logging.DebugLogger;
import com.misalia.security.usercontext.UserContextManager;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class ClientAuthenticator {
    private static final DebugLogger logger = new DebugLogger(ClientAuthenticator.class);

    /**
     * The client of the request's Basic credentials, or else of the client_id and client_secret that
     * came in the body (the params that the REST layer read from it) or the query string; null when
     * they name no client or the secret differs.
     */
    public ClientRegistration authenticate(HttpServletRequest request, Map<String, Object> params) {
        String clientId = null;
        String clientSecret = null;

        String basic = request.getHeader("Authorization");
        if(basic != null) {
            logger.debug("get from Authorization header.");
            try{
                String tmp = new String(Base64.getDecoder().decode(basic.substring("basic ".length())), StandardCharsets.UTF_8);
                String[] s = tmp.split(":");
                if(s.length >= 2) {
                    clientId = s[0];
                    clientSecret = s[1];
                }
            }catch (IllegalArgumentException | IndexOutOfBoundsException ex){
                // malformed credentials are treated as missing
            }
        } else {
            logger.debug("get from request body.");
            clientId = (String) params.getOrDefault("client_id", request.getParameter("client_id"));
            clientSecret = (String) params.getOrDefault("client_secret", request.getParameter("client_secret"));
        }

        ClientRegistration cs = UserContextManager.getUserData(clientId, ClientRegistration.class);
        if(cs == null) {
            cs = UserContextManager.getGlobalData(clientId, ClientRegistration.class);
        }
        if(cs != null && cs.getClientSecret().equals(clientSecret)) {
            return cs;
        } else {
            return null;
        }
    }
}
