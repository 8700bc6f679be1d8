package com.misalia.client.connect;

/**
 * Gives the URL of the server that the client works with, as the user chose it.
 *
 * <p>Implementations override one of the two names.</p>
 */
public interface ServerUrlProvider {

    default String getServerUrl() {
        return getSelectedUrl();
    }

    default String getSelectedUrl() {
        return getServerUrl();
    }
}
