package com.misalia.server.api;

import com.misalia.client.remote.ServerConnection;

/**
 * The connection that 009's spec editor sends its requests on: a {@link ServerConnection} under
 * that name, whose configuration is the signed-in user's session.
 */
public interface AppSettings extends ServerConnection {

    /** The signed-in user's session. */
    default Object getConfig() {
        return getSession();
    }
}
