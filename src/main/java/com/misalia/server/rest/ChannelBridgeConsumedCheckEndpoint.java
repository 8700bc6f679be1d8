/*
 * Reports whether a bridge token has been used up. The token is looked up as an AuthorizationCode
 * in the user-context store, and consumed is true exactly when no entry is found, so an unknown
 * token also reads as consumed. The answer is always 200.
 */
package com.misalia.server.rest;

import com.misalia.rest.api.entity.ChannelBridgeConsumedCheckResponse;
import com.misalia.rest.api.service.ChannelBridgeConsumedCheckService;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.security.oauth.grant.AuthorizationCode;
import com.misalia.security.usercontext.UserContextManager;

public class ChannelBridgeConsumedCheckEndpoint implements ChannelBridgeConsumedCheckService {

    @Override
    public RestServiceResponse<ChannelBridgeConsumedCheckResponse> checkConsumed(String bridgeToken) {
        AuthorizationCode grant = UserContextManager.getUserData(bridgeToken, AuthorizationCode.class);
        return RestServiceResponse.ok(new ChannelBridgeConsumedCheckResponse(grant == null));
    }
}
