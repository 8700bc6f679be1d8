package com.misalia.mfa.command;

import com.misalia.app.data.account.mfa.MfaConfig;
import com.misalia.app.model.security.mfa.Credential;
import com.misalia.multifactor.RetrieveMultiFactorAuth;

/**
 * Loads an account's multi-factor settings: its secret (of the registered credential or of a new
 * one) and its registered credential.
 */
public class MfaLoadCommand extends RetrieveMultiFactorAuth {

    /**
     * @param userId the account's id (its text form is the account key)
     */
    public MfaLoadCommand(final Object userId) {
        super(String.valueOf(userId));
    }

    public MfaConfig getConfig() {
        return new MfaConfig(getCredential());
    }

    /**
     * @return the registered credential, or null when MFA is not enabled for the account
     */
    public Credential getSecret() {
        return null == getId() ? null : getCredential();
    }
}
