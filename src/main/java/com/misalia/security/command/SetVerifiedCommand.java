package com.misalia.security.command;

import com.misalia.app.model.security.mfa.Credential;
import com.misalia.app.model.security.mfa.MultiFactorAuthId;
import com.misalia.multifactor.DeleteMultiFactorAuth;

/**
 * Turns the account's multi-factor authentication off: deletes its registered credential.
 */
public class SetVerifiedCommand extends DeleteMultiFactorAuth {

    public SetVerifiedCommand(final Credential credential, final boolean force) {
        super((MultiFactorAuthId) credential.getId(), force);
    }
}
