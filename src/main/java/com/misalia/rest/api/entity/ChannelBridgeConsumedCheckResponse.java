/*
 * Immutable result of a consumed check, holding a single boolean flag.
 */
package com.misalia.rest.api.entity;

public record ChannelBridgeConsumedCheckResponse(boolean isConsumed) {
}
