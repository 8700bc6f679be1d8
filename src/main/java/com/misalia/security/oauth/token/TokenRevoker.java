/*
 * Revokes an OAuth client session and, when a token is given, one of that client's tokens. The
 * client is authenticated from the request and its own bound data is unbound. The token from the
 * token parameter or the bearer header is then resolved, first as an access token and then as a
 * refresh token among the client's access tokens. Only a token bound to this client's context is
 * unbound; an unknown or foreign token is ignored without error.
 */
package com.misalia.security.oauth.token;

import com.misalia.basis.message.MessageLogger;
import com.misalia.security.oauth.OAuthMessages;
import com.misalia.security.oauth.client.ClientAuthenticator;
import com.misalia.security.oauth.client.ClientRegistration;
import com.misalia.security.usercontext.UserContextManager;

import java.util.Map;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TokenRevoker {
    private final static Log LOG = LogFactory.getLog(TokenRevoker.class);

    private final ClientAuthenticator clientStore;

    @Inject
    public TokenRevoker(ClientAuthenticator clientStore) {
        this.clientStore = clientStore;
    }

    public void revoke(Map<String, Object> params, HttpServletRequest request) {
        LOG.debug("Starting revoke token.");
        ClientRegistration client = clientStore.authenticate(request, params);
        if (client == null) {
            LOG.info("Client not found.");
            // A failed client authentication aborts before anything is unbound.
            throw new RuntimeException("Client not found.");
        }
        // The context id is read before the client is unbound, and it is used afterwards to list
        // this client's access tokens.
        var clientContextId = UserContextManager.getContextId(client);
        UserContextManager.unbindUserData(client);
        LOG.info("Client revoked.");
    
        Object objectToken = params.get("token");
        if (objectToken == null) {
            LOG.debug("Token does not exist in request parameter so get from authorization header.");
            objectToken = BearerTokenResolver.resolveToken(request);
        }
        if (objectToken == null) {
            return;
        }
        String token = (String) objectToken;
    
        AccessToken accesToken = UserContextManager.getUserData(token, AccessToken.class);
        // A token found by its string but missing from the client's list is discarded here, so
        // only tokens in this client's list get revoked; the refresh-token search below may still
        // match.
        if (accesToken != null && !isClientToken(clientContextId, accesToken)) {
            LOG.info("Token does not belong to the client.");
            accesToken = null;
        }
        if (accesToken == null) {
            // The given token may be a refresh token of one of the client's access tokens
            for (var accessToken : UserContextManager.listUserData(clientContextId, AccessToken.class)) {
                if (accessToken.getRefreshToken().equals(token)) {
                    accesToken = accessToken;
                    break;
                }
            }
        }
        if (accesToken != null) {
            UserContextManager.unbindUserData(accesToken);
            MessageLogger.log(LOG, OAuthMessages.messages.formatMessage("042", new Object[] {accesToken.describe() }));
            LOG.info("Token revoked.");
        }
    }

    private boolean isClientToken(String clientContextId, AccessToken token) {
        for (var accessToken : UserContextManager.listUserData(clientContextId, AccessToken.class)) {
            if (accessToken.isAccessToken(token.getAccessToken())) {
                return true;
            }
        }
        return false;
    }

}
