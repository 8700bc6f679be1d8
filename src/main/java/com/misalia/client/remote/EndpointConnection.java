package com.misalia.client.remote;

/**
 * A connection to the server at a URL given once, such as a load-test agent's server_url.
 */
public class EndpointConnection implements Connection {

    private final String endpoint;

    public EndpointConnection(final String endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public String getServerUrl() {
        return endpoint;
    }
}
