package com.misalia.app.api.model.ids;

/**
 * The application whose notices a screen shows, as 009's execution notice action is given it: an
 * {@link com.misalia.app.core.model.config.AppId} under that name.
 */
public interface AppId extends com.misalia.app.core.model.config.AppId {
}
