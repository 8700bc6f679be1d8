package com.misalia.app.domain.core.integration;

import com.misalia.app.integration.core.spi.IntegrationProvider;

/**
 * The integration provider of the domain, which the server binds.
 */
public class DomainIntegrationProvider implements IntegrationProvider {
}
