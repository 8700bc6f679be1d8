package com.misalia.totp;

import com.warrenstrange.googleauth.ICredentialRepository;
import com.misalia.app.model.security.mfa.MultiFactorAuth;

import java.util.List;

public class AccountCredentialRepository implements ICredentialRepository {

    private MultiFactorAuth multiFactorAuth;

    public AccountCredentialRepository (MultiFactorAuth multiFactorAuth) {
        this.multiFactorAuth = multiFactorAuth;
    }

    // The repository serves a single authentication, so the account key is not used
    @Override
    public String getSecretKey(String accountKey) {
        return multiFactorAuth.getSecretKey();
    }

    /**
     * Left empty, so the authenticator's new credentials are not stored here; getSecretKey keeps
     * returning the authentication's key.
     */
    @Override
    public void saveUserCredentials(String accountKey, String secretKey, int validationCode, List<Integer> scratchCodes) {
    }
}
