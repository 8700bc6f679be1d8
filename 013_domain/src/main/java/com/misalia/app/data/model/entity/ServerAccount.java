package com.misalia.app.data.model.entity;

import com.misalia.app.api.service.master.AuthSettings;

/**
 * How the application list is filtered ({@link ServerSettings#getAccount()}): by the user's
 * application authority, by the user's participant authority, or both. The master settings'
 * {@link AuthSettings} under the name that the settings screen gives them.
 */
public interface ServerAccount extends AuthSettings {
}
