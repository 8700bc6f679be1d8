package com.misalia.app.api.model.ids;

/**
 * The application whose notices a screen shows, as the execution notice action is given it: an
 * {@link com.misalia.app.core.model.config.AppId}.
 */
public interface AppId extends com.misalia.app.core.model.config.AppId {
}
