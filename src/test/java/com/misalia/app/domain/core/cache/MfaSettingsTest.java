/*
 * Checks the lifecycle of a user's second factor through MultiFactorAuthService on the shared
 * injector. It creates the account erin, derives the account key from the text of that account's
 * ID, and registers a credential with a fixed secret key. It then reads the secret back, deletes
 * the factor by its own ID and finds nothing afterwards, each step in its own unit of work.
 */
package com.misalia.app.domain.core.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.google.inject.Injector;
import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.app.domain.DomainInjector;
import com.misalia.app.model.security.mfa.AccountKey;
import com.misalia.basis.account.Password;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.util.crypto.RsaKeyPair;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

/**
 * A user's second factor as the server's MFA endpoints set it: enabled in one request's session
 * (the registration commits there and the request goes on), read by sign-in, then disabled.
 */
class MfaSettingsTest {

    @Test
    void enabledFactorIsReadUntilDisabled() {
        final Injector injector = DomainInjector.shared();
        final SessionRunner runner = injector.getInstance(SessionRunner.class);
        final UserAccountManager accounts = (UserAccountManager) injector.getInstance(UserAccountService.class);
        final MultiFactorAuthService factors = injector.getInstance(MultiFactorAuthService.class);
        final byte[] secret = RsaKeyPair.encrypt(Password.of("Secret#2024").toBytes(), accounts.getPublicKey());
        runner.runWork(session -> accounts.createAccount(UserAccountName.of("erin"), LocalizedString.parse("en;Erin"),
                secret, secret));

        final AtomicReference<AccountKey> user = new AtomicReference<>();
        runner.runWork(session -> {
            // the endpoints name the signed-in user by the text of its account ID
            user.set(factors.getAccountKey(accounts.buildAuthKey(UserAccountName.of("erin")).getSnapshot().getId().toString()));
            // newCredential makes a SessionContext for the account key; the secret is set on it
            // before registerFactor is called.
            final SessionContext credential = factors.newCredential(user.get());
            credential.setSecretKey("KRSXG5CTMVRXEZLU");
            factors.registerFactor(credential);
        });
        // Lookup is by account key, and the stored secret must equal the text set at registration.
        runner.runWork(session -> assertEquals("KRSXG5CTMVRXEZLU", factors.findByAccountKey(user.get()).getSecret()));

        // Deletion needs the factor's own ID, so the factor is looked up first; once it is
        // deleted, lookup by account key returns null.
        runner.runWork(session -> factors.delete(factors.findByAccountKey(user.get()).getId(), true));
        runner.runWork(session -> assertNull(factors.findByAccountKey(user.get())));
    }
}
