package com.misalia.app.model.security.mfa;

import java.io.Serializable;

/**
 * The credential of a multi-factor authentication, as it is handed to the client.
 */
public interface Credential extends Serializable {

    Object getId();

    void setSecretKey(String secretKey);

    /**
     * @return the TOTP secret key, or null where the credential does not carry it.
     */
    default String getSecretKey() {
        return null;
    }
}
