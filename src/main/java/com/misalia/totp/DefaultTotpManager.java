/*
 * Implements TotpManager with the GoogleAuthenticator library, which the constructor wires to the
 * given repository. The library creates the secrets, and codes are checked against whatever secret
 * the repository returns for the account.
 */
package com.misalia.totp;

import com.warrenstrange.googleauth.GoogleAuthenticator;
import com.warrenstrange.googleauth.ICredentialRepository;

public class DefaultTotpManager implements TotpManager {

    static final String KEY_URI_TEMPLATE = "otpauth://totp/fusion_place:%s?secret=%s&issuer=fusion_place&algorithm=SHA1&digits=6&period=30";

    private GoogleAuthenticator authenticator;
    private ICredentialRepository credentialRepository;

    public DefaultTotpManager(ICredentialRepository repository) {
        this.authenticator = new GoogleAuthenticator();
        this.credentialRepository = repository;
        this.authenticator.setCredentialRepository(repository);
    }

    @Override
    public String createSecretKey(String accountKey) {
        return authenticator.createCredentials(accountKey).getKey();

    }

    @Override
    public boolean authorize(String accountKey, int verificationCode) {
        return authenticator.authorize(credentialRepository.getSecretKey(accountKey), verificationCode);
    }

    @Override
    public String buildKeyUri(String accountKey, String secretKey) {

        // Fills in the account key, then the secret, in that order; for example, user1 and ABC put
        // user1 after the label's colon and ABC after secret=.
        return String.format(KEY_URI_TEMPLATE, accountKey, secretKey);
    }
}
