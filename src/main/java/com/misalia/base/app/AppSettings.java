package com.misalia.base.app;

/**
 * The signed-in session that a browser's document runs its requests on: the browser's {@link
 * com.misalia.client.session.AppSettings}.
 */
public interface AppSettings extends com.misalia.client.session.AppSettings {
}
