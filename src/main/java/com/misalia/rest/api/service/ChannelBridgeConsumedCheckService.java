/*
 * Contract that runs a consumed check for the given host string and returns a wrapped boolean
 * result.
 */
package com.misalia.rest.api.service;

import com.misalia.rest.api.entity.ChannelBridgeConsumedCheckResponse;

public interface ChannelBridgeConsumedCheckService {

    RestServiceResponse<ChannelBridgeConsumedCheckResponse> checkConsumed(String host);
}
