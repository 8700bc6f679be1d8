package com.misalia.app.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.google.inject.Injector;
import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.domain.core.cache.MultiFactorAuthService;
import com.misalia.app.domain.core.cache.PlaceRecord;
import com.misalia.app.domain.core.cache.SessionContext;
import com.misalia.app.domain.core.cache.UserAccountManager;
import com.misalia.basis.account.Password;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.util.crypto.RsaKeyPair;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

/**
 * A user's second factor, registered through the MFA service, is read back by the user.
 */
class MultiFactorCredentialTest {

    @Test
    void registeredSecretIsFoundByItsUser() {
        final Injector injector = DomainInjector.shared();
        final SessionRunner runner = injector.getInstance(SessionRunner.class);
        final UserAccountManager accounts = (UserAccountManager) injector.getInstance(UserAccountService.class);
        final MultiFactorAuthService factors = injector.getInstance(MultiFactorAuthService.class);
        final UserAccountName carol = UserAccountName.of("carol");
        final byte[] secret = RsaKeyPair.encrypt(Password.of("Secret#2024").toBytes(), accounts.getPublicKey());
        runner.runWork(session -> accounts.createAccount(carol, LocalizedString.parse("en;Carol"), secret, secret));

        final AtomicReference<UserAccountId> user = new AtomicReference<>();
        // registerFactor commits its own work and then counts the change in the request's session,
        // so it runs, as the server's MFA task does, inside a request that holds a session.
        runner.runWork(request -> runner.runWork(session -> {
            user.set(accounts.buildAuthKey(carol).getSnapshot().getId());
            final SessionContext credential = factors.newCredential(user.get());
            credential.setSecretKey("JBSWY3DPEHPK3PXP");
            factors.registerFactor(credential);
        }));

        final AtomicReference<PlaceRecord> found = new AtomicReference<>();
        runner.runWork(session -> found.set(factors.findByAccountKey(user.get())));
        assertNotNull(found.get());
        assertEquals("JBSWY3DPEHPK3PXP", found.get().getSecret());
    }
}
