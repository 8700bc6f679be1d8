package com.misalia.app.data.model.entity;

import com.misalia.app.api.service.master.FpSettings;

/**
 * The single sign-on setting ({@link ServerSettings#getTaskSetting()}): whether a user who signs
 * in through single sign-on may also sign in with a password. The master settings'
 * {@link FpSettings}, as the settings screen edits them.
 */
public interface TaskSetting extends FpSettings {

    default boolean isEnabled() {
        return getFpUserPasswordEnabled();
    }

    default void setEnabled(final boolean enabled) {
        setFpUserPasswordEnabled(enabled);
    }
}
