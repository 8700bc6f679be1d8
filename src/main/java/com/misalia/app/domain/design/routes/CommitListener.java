package com.misalia.app.domain.design.routes;

import com.misalia.app.api.model.route.RouteDefinitionKey;

/**
 * The key of a submission route definition as the route selection holds it: the server's route
 * definition key.
 */
public interface CommitListener extends RouteDefinitionKey {
}
