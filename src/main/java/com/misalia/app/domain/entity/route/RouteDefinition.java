package com.misalia.app.domain.entity.route;

import com.misalia.app.domain.design.routes.CommitListener;

/**
 * A submission route definition as the route page of the Manager's model keeps it: the server's
 * route definition key.
 */
public interface RouteDefinition extends CommitListener {
}
