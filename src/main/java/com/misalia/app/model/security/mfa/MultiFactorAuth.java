package com.misalia.app.model.security.mfa;

/**
 * A registered multi-factor authentication of one account: its id, its credential and the TOTP
 * secret key.
 */
public interface MultiFactorAuth {

    MultiFactorAuthId getId();

    Credential getCredential();

    String getSecretKey();
}
