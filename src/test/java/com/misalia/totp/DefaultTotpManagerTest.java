/*
 * Round-trips a TOTP secret: a manager whose stored record has no secret creates one, and a second
 * manager whose record holds that secret must accept the current code for it, reject another, and
 * build the key URI from the public template.
 */
package com.misalia.totp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.model.security.mfa.Credential;
import com.misalia.app.model.security.mfa.MultiFactorAuth;
import com.misalia.app.model.security.mfa.MultiFactorAuthId;
import com.warrenstrange.googleauth.GoogleAuthenticator;

import org.junit.jupiter.api.Test;

/**
 * A secret made by the manager, once stored for the account, verifies the code computed from it.
 */
class DefaultTotpManagerTest {

    @Test
    void codeOfTheStoredSecretIsAuthorized() {
        // Only the created key is kept; this first manager and its empty record are used for
        // nothing else.
        String secret = new DefaultTotpManager(new AccountCredentialRepository(stored(null))).createSecretKey("alice");

        TotpManager manager = new DefaultTotpManager(new AccountCredentialRepository(stored(secret)));
        int code = new GoogleAuthenticator().getTotpPassword(secret);

        assertTrue(manager.authorize("alice", code));
        // Adding one modulo 1000000 keeps a six-digit value that differs from the real code; for
        // example 999999 wraps to 0.
        assertFalse(manager.authorize("alice", (code + 1) % 1000000));
        assertEquals(String.format(DefaultTotpManager.KEY_URI_TEMPLATE, "alice", secret),
                manager.buildKeyUri("alice", secret));
    }

    /**
     * Record with a null id and credential, whose only data is the given secret key.
     */
    private static MultiFactorAuth stored(String secret) {
        return new MultiFactorAuth() {
            @Override
            public MultiFactorAuthId getId() {
                return null;
            }

            @Override
            public Credential getCredential() {
                return null;
            }

            @Override
            public String getSecretKey() {
                return secret;
            }
        };
    }
}
