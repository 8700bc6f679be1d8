package com.misalia.server.api;

import com.misalia.client.remote.ServerConnection;

/**
 * The connection that the spec editor sends its requests on: a {@link ServerConnection} whose
 * configuration is the signed-in user's session.
 */
public interface AppSettings extends ServerConnection {

    /** The signed-in user's session. */
    default Object getConfig() {
        return getSession();
    }
}
