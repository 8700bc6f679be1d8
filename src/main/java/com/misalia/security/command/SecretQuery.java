package com.misalia.security.command;

import com.misalia.app.domain.model.auth.SecretHolder;
import com.misalia.app.model.security.mfa.Credential;
import com.misalia.multifactor.RetrieveMultiFactorAuth;

/**
 * Loads the signed-in account's multi-factor secret: the account's registered credential, or a new
 * one to register.
 */
public class SecretQuery extends RetrieveMultiFactorAuth {

    /**
     * @param accountId the account's id (its text form is the account key)
     */
    public SecretQuery(final Object accountId) {
        super(String.valueOf(accountId));
    }

    /**
     * @return the secret of the registered credential, or of the new one
     */
    public SecretHolder getResult() {
        return new SecretHolder(super.getCredential());
    }

    /**
     * @return the registered credential, or null when the account has none registered
     */
    @Override
    public Credential getCredential() {
        return null == getId() ? null : super.getCredential();
    }
}
