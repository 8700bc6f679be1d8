package com.misalia.security.oauth.client;

import com.misalia.basis.util.logging.DebugLogger;
import com.misalia.security.usercontext.UserContextManager;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.servlet.http.HttpServletRequest;

public class ClientAuthenticator {
    private static final DebugLogger logger = new DebugLogger(ClientAuthenticator.class);

    public ClientRegistration authenticate(HttpServletRequest request) {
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
            }catch (IllegalArgumentException ex){
                // malformed credentials are treated as missing
            }
        } else {
            logger.debug("get from request body.");
            clientId = request.getParameter("client_id");
            clientSecret = request.getParameter("client_secret");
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
