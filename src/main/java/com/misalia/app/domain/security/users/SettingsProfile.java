package com.misalia.app.domain.security.users;

/**
 * The two flags of the system settings' account part as the admin settings' check boxes read and
 * set them (a {@link com.misalia.app.domain.user.access.AccountInfo}).
 */
public interface SettingsProfile {

    boolean isLocked();

    void setLocked(boolean locked);

    boolean isActive();

    void setActive(boolean active);
}
