package com.misalia.app.remote.dto.app;

/**
 * The application that 009's spec editor works on: an
 * {@link com.misalia.app.core.domain.model.ApplicationId} under that name.
 */
public interface AppId extends com.misalia.app.core.domain.model.ApplicationId {
}
