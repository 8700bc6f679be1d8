package com.misalia.app.api.model.entity;

/**
 * A node of a route or ledger dimension.
 */
public interface RouteNode {
}
