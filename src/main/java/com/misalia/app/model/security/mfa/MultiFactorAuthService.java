package com.misalia.app.model.security.mfa;

import java.util.List;

/**
 * Finds, creates and deletes the registered multi-factor authentications.
 */
public interface MultiFactorAuthService {

    List<? extends MultiFactorAuth> findAll();

    /**
     * @return the authentication, or null when none has this id.
     */
    MultiFactorAuth findById(MultiFactorAuthId id);

    /**
     * @return the account's authentication, or null when the account has none registered.
     */
    MultiFactorAuth findByAccountKey(AccountKey key);

    AccountKey getAccountKey(String accountKey);

    /**
     * @return a new, not yet registered credential for the account.
     */
    Credential newCredential(AccountKey key);

    /**
     * Registers the credential that newCredential gave, once its secret key is set.
     *
     * @return the registered authentication
     */
    MultiFactorAuth registerFactor(Credential credential);

    void delete(MultiFactorAuthId id, boolean cascade);
}
