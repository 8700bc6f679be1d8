package com.misalia.shared.accounts;

import com.misalia.app.model.security.mfa.MultiFactorAuthId;
import com.misalia.multifactor.DeleteMultiFactorAuth;

/**
 * Turns a user account's multi-factor authentication off: deletes the registered authentication.
 */
public class AccountUpdate extends DeleteMultiFactorAuth {

    /**
     * @param force deletes without asking for a confirmation first
     */
    public AccountUpdate(final MultiFactorAuthId key, final boolean force) {
        super(key, force);
    }
}
