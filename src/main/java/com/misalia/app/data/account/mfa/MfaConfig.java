package com.misalia.app.data.account.mfa;

import com.misalia.app.domain.model.auth.SecretHolder;
import com.misalia.app.model.security.mfa.Credential;

/**
 * The account's multi-factor secret, as the security settings model edits it.
 */
public class MfaConfig extends SecretHolder {

    private static final long serialVersionUID = 1L;

    public MfaConfig(final Credential credential) {
        super(credential);
    }
}
