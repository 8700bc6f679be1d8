/*
 * Looks the client up with getUserData only, with no global-data fallback as in
 * ClientAuthenticator. A client found there is unbound and gives TRUE; any other gives FALSE.
 */
package com.misalia.security.oauth.client;

import com.misalia.security.usercontext.UserContextManager;

public class ClientRevoker {
    public Boolean revoke(String clientId) {
        ClientRegistration cs = UserContextManager.getUserData(clientId, ClientRegistration.class);
        if(cs == null)
            return Boolean.FALSE;
        UserContextManager.unbindUserData(cs);
        return Boolean.TRUE;
    }
}
