package com.misalia.app.domain.user.access;

/**
 * The two flags of the system settings' account part, as the profile screens toggle them: the
 * primary one filters the application list by the user's application authority, the secondary one
 * by the participants the user is authorized for.
 */
public interface AccountInfo extends com.misalia.app.domain.security.users.SettingsProfile {

    boolean isPrimary();

    void setPrimary(boolean primary);

    boolean isSecondary();

    void setSecondary(boolean secondary);

    /** The admin settings' lock flag: the primary one. */
    @Override
    default boolean isLocked() {
        return isPrimary();
    }

    @Override
    default void setLocked(boolean locked) {
        setPrimary(locked);
    }

    /** The admin settings' active flag: the secondary one. */
    @Override
    default boolean isActive() {
        return isSecondary();
    }

    @Override
    default void setActive(boolean active) {
        setSecondary(active);
    }
}
