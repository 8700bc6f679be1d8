package com.misalia.app.remote.dto.config;

/**
 * The signed-in user's session as the spec editor lists the applications for it (a {@link
 * com.misalia.app.service.api.session.UserSession} is one).
 */
public interface ServerConfig {
}
