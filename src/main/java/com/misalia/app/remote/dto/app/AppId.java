package com.misalia.app.remote.dto.app;

/**
 * The application that the spec editor works on: an {@link
 * com.misalia.app.core.domain.model.ApplicationId}.
 */
public interface AppId extends com.misalia.app.core.domain.model.ApplicationId {
}
