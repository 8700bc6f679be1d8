package com.misalia.app.core.model.user;

/**
 * A user's multi-factor authentication settings.
 */
public interface MfaSettings {

    /**
     * The TOTP secret key, Base32.
     */
    String getSecret();
}
