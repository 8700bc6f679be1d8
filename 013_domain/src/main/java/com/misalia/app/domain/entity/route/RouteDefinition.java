package com.misalia.app.domain.entity.route;

import com.misalia.app.domain.design.routes.CommitListener;

/**
 * A submission route definition as the route page of 007's Manager model names it: the server's
 * route definition key.
 */
public interface RouteDefinition extends CommitListener {
}
