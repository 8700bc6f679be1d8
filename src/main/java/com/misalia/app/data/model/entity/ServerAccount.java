package com.misalia.app.data.model.entity;

import com.misalia.app.api.service.master.AuthSettings;
import com.misalia.app.domain.user.access.AccountInfo;

/**
 * How the application list is filtered ({@link ServerSettings#getAccount()}): by the user's
 * application authority, by the user's participant authority, or both. The master settings'
 * {@link AuthSettings}, as the settings screen edits them.
 */
public interface ServerAccount extends AuthSettings, AccountInfo {

    /** The primary flag: the filter by application authority. */
    @Override
    default boolean isPrimary() {
        return getFilterByAppAuthority();
    }

    @Override
    default void setPrimary(boolean primary) {
        setFilterByAppAuthority(primary);
    }

    /** The secondary flag: the filter by participant authority. */
    @Override
    default boolean isSecondary() {
        return getFilterByParticipantAuthority();
    }

    @Override
    default void setSecondary(boolean secondary) {
        setFilterByParticipantAuthority(secondary);
    }
}
