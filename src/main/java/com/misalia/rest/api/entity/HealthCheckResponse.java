/*
 * Immutable health snapshot: version, customer name, two status flags and connection counts.
 */
package com.misalia.rest.api.entity;

public record HealthCheckResponse(
        String fpVersion,
        String customerGivenName,
        boolean db,
        boolean commandExecutor,
        int activeConnections,
        int idleConnections
) {
}
