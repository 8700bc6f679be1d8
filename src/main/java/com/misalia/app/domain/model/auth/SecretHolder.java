package com.misalia.app.domain.model.auth;

import com.misalia.app.model.security.mfa.Credential;

import java.io.Serializable;

/**
 * The TOTP secret of one account's multi-factor credential while the client edits it: the
 * credential the server gave (registered or new) and the secret key to register with it.
 */
public class SecretHolder implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Credential credential;

    private String secret;

    public SecretHolder(final Credential credential) {
        this.credential = credential;
        this.secret = null == credential ? null : credential.getSecretKey();
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(final String secret) {
        this.secret = secret;
    }

    /**
     * @return the credential with this holder's secret key set
     */
    public Credential getCredential() {
        if (null != credential) {
            credential.setSecretKey(secret);
        }
        return credential;
    }
}
