package com.misalia.base.app;

/**
 * The signed-in session that a browser's document runs its requests on: the
 * {@link com.misalia.client.session.AppSettings} under the name that 009's browser gives it.
 */
public interface AppSettings extends com.misalia.client.session.AppSettings {
}
