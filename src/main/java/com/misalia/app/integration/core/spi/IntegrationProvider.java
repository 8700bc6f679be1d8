package com.misalia.app.integration.core.spi;

/**
 * Connects the server to the systems it is integrated with. The server binds one under
 * {@link IntegrationBinding}.
 */
public interface IntegrationProvider {
}
