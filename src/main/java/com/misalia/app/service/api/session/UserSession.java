package com.misalia.app.service.api.session;

/**
 * The session of the user signed in to a client, as the requests sent on the user's behalf name
 * it.
 */
public class UserSession extends com.misalia.client.Session implements com.misalia.app.remote.dto.config.ServerConfig {
}
