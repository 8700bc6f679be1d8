package com.misalia.app.api.model.route;

import com.misalia.basis.label.ByteKey;

/**
 * The id of a submission route definition. The domain keys that implement it are UUID values
 * (com.misalia.basis.label.UuidValue).
 */
public interface RouteDefinitionKey extends ByteKey {
}
