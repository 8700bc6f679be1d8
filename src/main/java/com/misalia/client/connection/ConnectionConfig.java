package com.misalia.client.connection;

import java.net.PasswordAuthentication;
import java.net.ProxySelector;

import com.misalia.client.HttpClient;

/**
 * Sets up the client's connections: the proxy selector installed as the JVM's default and the
 * proxy credentials of the launch settings.
 */
public final class ConnectionConfig {

    private ConnectionConfig() {
    }

    /**
     * Routes the HTTP client through the default proxy selector, answering the proxy's challenges
     * with the given credentials (none: only negotiated authentication).
     */
    public static void configure(final PasswordAuthentication credentials) {
        final String user = credentials == null ? null : credentials.getUserName();
        final String password = credentials == null ? null : new String(credentials.getPassword());
        HttpClient.configureProxy(ProxySelector.getDefault(), user, password);
    }
}
