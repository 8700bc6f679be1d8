/*
 * Exercises the user-account manager against its database through the shared injector. Each test
 * creates an account whose password is RSA-encrypted with the manager's own public key and passed
 * twice, and inspects the result in later units of work. The first test looks the account up by
 * name and compares the raw stored hash with the hash computed from name, realm and password. The
 * second test changes the password on an editable snapshot and checks that the recorded change
 * time moved forward.
 */
package com.misalia.app.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Injector;
import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.app.domain.core.cache.AuthenticationProvider;
import com.misalia.app.domain.core.cache.UserAccountManager;
import com.misalia.app.ledger.model.Role;
import com.misalia.app.model.auth.account.EditableAccount;
import com.misalia.basis.account.Password;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.password.PasswordHashing;
import com.misalia.basis.util.lang.Charsets;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

/**
 * An account kept by the user-account store is found again by its name, and its stored hash is the
 * one that sign-in computes from the right password only; an update that changes the password
 * records when it did.
 */
class UserAccountStoreTest {

    @Test
    void keptAccountIsFoundAndOnlyItsPasswordMatches() {
        final Injector injector = DomainInjector.shared();
        final SessionRunner runner = injector.getInstance(SessionRunner.class);
        final UserAccountManager accounts = (UserAccountManager) injector.getInstance(UserAccountService.class);
        final UserAccountName alice = UserAccountName.of("alice");
        // The manager takes the password only in encrypted form; the same ciphertext fills both
        // secret arguments of createAccount.
        final byte[] secret = com.misalia.basis.util.crypto.RsaKeyPair.encrypt(
                Password.of("Secret#2024").toBytes(), accounts.getPublicKey());

        runner.runWork(session -> accounts.createAccount(alice, LocalizedString.parse("en;Alice"), secret, secret));

        final AtomicReference<String> stored = new AtomicReference<>();
        runner.runWork(session -> {
            assertNotNull(accounts.buildAuthKey(alice));
            // An unknown name yields null rather than an exception.
            assertNull(accounts.buildAuthKey(UserAccountName.of("bob")));
            // The hash is read with plain JDBC on the session's own connection, not through the
            // manager, so the check sees what was written to the USER_ACCOUNT table of the wtm
            // schema.
            try (PreparedStatement query = session.getConnection().prepareStatement(
                    "SELECT PASSWORD_HASH FROM wtm.USER_ACCOUNT WHERE USER_ACCOUNT_NAME = ?")) {
                query.setString(1, "alice");
                try (ResultSet rows = query.executeQuery()) {
                    rows.next();
                    // The stored bytes are turned back into a String so they can be compared with
                    // the String that PasswordHashing.hash returns.
                    stored.set(Charsets.encode(rows.getBytes(1)));
                }
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        });
        final String realm = injector.getInstance(AuthenticationProvider.class).getRealm();
        // The hash depends on the account name, the authentication provider's realm and the
        // password: alice with Secret#2024 must reproduce the stored value, while the same text
        // with a lower-case first letter must not.
        assertEquals(PasswordHashing.hash("alice", realm, "Secret#2024"), stored.get());
        assertNotEquals(PasswordHashing.hash("alice", realm, "secret#2024"), stored.get());
    }

    @Test
    void changedPasswordRecordsItsChangeTime() throws Exception {
        final Injector injector = DomainInjector.shared();
        final SessionRunner runner = injector.getInstance(SessionRunner.class);
        final UserAccountManager accounts = (UserAccountManager) injector.getInstance(UserAccountService.class);
        final UserAccountName juno = UserAccountName.of("juno");
        final byte[] secret = com.misalia.basis.util.crypto.RsaKeyPair.encrypt(
                Password.of("Secret#2024").toBytes(), accounts.getPublicKey());
        runner.runWork(session -> accounts.createAccount(juno, LocalizedString.parse("en;Juno"), secret, secret));
        final AtomicReference<TimestampValue> created = new AtomicReference<>();
        // The creation time is captured in its own unit of work, from the account's editable
        // snapshot, before any change is made.
        runner.runWork(session -> created.set(((EditableAccount) accounts.buildAuthKey(juno).getSnapshot()).getPasswordChangedOn()));
        // The pause keeps the update's timestamp from equalling the creation time, since the final
        // check needs compareTo to be strictly greater than zero.
        Thread.sleep(20);

        final byte[] changed = com.misalia.basis.util.crypto.RsaKeyPair.encrypt(
                Password.of("Changed#2025").toBytes(), accounts.getPublicKey());
        runner.runWork(session -> {
            final EditableAccount update = (EditableAccount) accounts.buildAuthKey(juno).getSnapshot();
            // one active user manager must remain after the update
            update.setDetails(update.getDetails().withRole(Role.ADMINISTRATOR, true).withRole(Role.USER_MANAGER, true));
            // The update is marked as a password change, and the new ciphertext fills both
            // encrypted fields, as at creation.
            update.setPasswordChanged(true);
            update.setAccessCodeCrypt(changed);
            update.setUnlockSecretCrypt(changed);
            accounts.updateAccount(update, false);
        });
        // Read back in a fresh unit of work, so the timestamp comes from the stored account rather
        // than from the snapshot just edited.
        runner.runWork(session -> assertTrue(((EditableAccount) accounts.buildAuthKey(juno).getSnapshot())
                .getPasswordChangedOn().compareTo(created.get()) > 0));
    }
}
