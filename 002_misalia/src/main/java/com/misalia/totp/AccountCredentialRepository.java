package com.misalia.totp;

import com.warrenstrange.googleauth.ICredentialRepository;
import com.misalia.app.model.security.mfa.MultiFactorAuth;

import java.util.List;

public class AccountCredentialRepository implements ICredentialRepository {

    private MultiFactorAuth accountService;

    public AccountCredentialRepository (MultiFactorAuth accountService) {
        this.accountService = accountService;
    }

    // The repository serves a single authentication, so the account key is not used
    @Override
    public String getSecretKey(String accountKey) {
        return accountService.getSecretKey();
    }

    /**
     * Left empty, so the authenticator's new credentials are not stored here; getSecretKey keeps
     * returning the account service's key.
     */
    @Override
    public void saveUserCredentials(String accountKey, String secretKey, int validationCode, List<Integer> scratchCodes) {
    }
}
