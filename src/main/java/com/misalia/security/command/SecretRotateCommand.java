package com.misalia.security.command;

import com.misalia.app.domain.model.auth.SecretHolder;
import com.misalia.multifactor.RegisterMultiFactorAuth;

/**
 * Registers the verified secret of a holder as the account's multi-factor credential.
 */
public class SecretRotateCommand extends RegisterMultiFactorAuth {

    public SecretRotateCommand(final SecretHolder holder) {
        super(holder.getCredential());
    }

    public SecretRotateCommand getResult() {
        return this;
    }

    /**
     * @return the secret of the credential as registered
     */
    public SecretHolder getHolder() {
        return new SecretHolder(getCredential());
    }
}
