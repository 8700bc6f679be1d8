package com.misalia.server.rest;

import com.misalia.rest.api.entity.ChannelBridgeConsumedCheckResponse;
import com.misalia.rest.api.service.ChannelBridgeConsumedCheckService;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.security.oauth.grant.ChannelBridgeGrant;
import com.misalia.security.usercontext.UserContextManager;

public class ChannelBridgeConsumedCheckEndpoint implements ChannelBridgeConsumedCheckService {

    @Override
    public RestServiceResponse<ChannelBridgeConsumedCheckResponse> checkConsumed(String bridgeToken) {
        ChannelBridgeGrant grant = UserContextManager.getUserData(bridgeToken, ChannelBridgeGrant.class);
        return RestServiceResponse.ok(new ChannelBridgeConsumedCheckResponse(grant == null));
    }
}
