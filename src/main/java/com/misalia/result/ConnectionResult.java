/*
 * Immutable holder of the three objects a connection yields: token response, client registration
 * response and user info, the same three Session.login takes. The order differs: here it is
 * source, target, credentials, while login takes target, source, credentials.
 */
package com.misalia.result;

import com.misalia.oauth.TokenResponse;
import com.misalia.oauth.register.ClientRegistrationResponse;
import com.misalia.userinfo.UserInfo;

public class ConnectionResult implements Result {
    private final TokenResponse source;
    private final ClientRegistrationResponse target;
    private final UserInfo credentials;

    public ConnectionResult(
            final TokenResponse source,
            final ClientRegistrationResponse target,
            final UserInfo credentials) {
        this.source = source;
        this.target = target;
        this.credentials = credentials;
    }

    public TokenResponse getSource() {
        return source;
    }

    public ClientRegistrationResponse getTarget() {
        return target;
    }

    public UserInfo getCredentials() {
        return credentials;
    }
}
