package com.misalia.mfa.command;

import com.misalia.app.data.account.mfa.MfaConfig;
import com.misalia.multifactor.RegisterMultiFactorAuth;

/**
 * Registers the verified secret of the settings as the account's multi-factor credential.
 */
public class MfaSaveCommand extends RegisterMultiFactorAuth {

    public MfaSaveCommand(final MfaConfig config) {
        super(config.getCredential());
    }

    public MfaSaveCommand getResult() {
        return this;
    }

    /**
     * @return the settings as registered
     */
    public MfaConfig getConfig() {
        return new MfaConfig(getCredential());
    }
}
