package com.misalia.mfa.command;

import com.misalia.app.model.security.mfa.Credential;
import com.misalia.app.model.security.mfa.MultiFactorAuthId;
import com.misalia.multifactor.DeleteMultiFactorAuth;

/**
 * Turns an account's multi-factor authentication off by deleting its registered credential
 * (turning it on is registering a verified secret: MfaSaveCommand).
 */
public class MfaEnableCommand extends DeleteMultiFactorAuth {

    /**
     * @param credential the registered credential
     * @param enable false to turn MFA off; the settings model sends only that
     */
    public MfaEnableCommand(final Credential credential, final boolean enable) {
        super((MultiFactorAuthId) credential.getId(), !enable);
    }
}
