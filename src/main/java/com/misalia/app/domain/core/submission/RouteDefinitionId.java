package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.route.RouteDefinitionKey;
import com.misalia.app.api.model.definition.SubmissionRouteId;
import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

/**
 * Key of a route definition, built either from a UUID or by reading the key from a stream.
 */
public final class RouteDefinitionId extends UuidValue implements RouteDefinitionKey, SubmissionRouteId,
        com.misalia.app.domain.design.routes.CommitListener, com.misalia.app.domain.entity.route.RouteDefinition {

    /**
     * Constructor.
     * @param id The UUID.
     */
    public RouteDefinitionId(UUID id) {
        super(id);
    }

    /**
     * Constructor.
     * @param id The stream to read the key from.
     */
    public RouteDefinitionId(InputStream id) {
        super(id);
    }
}
