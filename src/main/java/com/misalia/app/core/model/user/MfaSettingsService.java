package com.misalia.app.core.model.user;

/**
 * Reads the users' MFA settings.
 */
public interface MfaSettingsService {

    /**
     * @return the settings of the user, or null when MFA is not set up for the user
     */
    MfaSettings getSettings(User user);
}
