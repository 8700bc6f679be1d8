package com.misalia.shared.accounts;

import com.misalia.app.domain.model.accounts.Account;
import com.misalia.app.model.security.mfa.Credential;
import com.misalia.multifactor.RetrieveMultiFactorAuth;

/**
 * Looks up a user account's registered multi-factor authentication.
 */
public class AccountLookup extends RetrieveMultiFactorAuth {

    /**
     * @param accountKey the account's id in text form
     */
    public AccountLookup(final String accountKey) {
        super(accountKey);
    }

    /**
     * @return the registered credential, or null when the account has none
     */
    public Credential getResult() {
        return null == getId() ? null : getCredential();
    }

    public Account getAccount() {
        return (Account) getResult();
    }
}
