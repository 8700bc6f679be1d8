/*
 * Each test posts Manager tasks through ExecuteChannel.post and checks the outcome by listing the
 * accounts again, so assertions see what the server stored rather than an object the test still
 * holds. Accounts come from the createAccount helper. Password tests compare the stored hash with
 * one computed from the account name, the server's realm and the password. The history test reads
 * the change log through the same log queries the Manager's dialog uses.
 */
package com.misalia.app.admin.task;

import static com.misalia.app.domain.ExecuteChannel.createAccount;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.api.service.master.MasterLogEntry;
import com.misalia.app.common.master.Attribute;
import com.misalia.app.common.master.Operation;
import com.misalia.app.domain.ExecuteChannel;
import com.misalia.app.domain.core.cache.AuthenticationProvider;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.service.command.admin.LoadLogDetails;
import com.misalia.app.service.command.admin.LogRecordsQuery;
import com.misalia.basis.account.Password;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.password.PasswordHashing;
import com.misalia.basis.util.lang.Charsets;

import org.junit.jupiter.api.Test;

/**
 * The Manager's user-account commands: an account is created and listed, not when its password
 * confirmation differs; a deleted one stays listed as inactive, and a protected one (DomainInjector
 * protects "sysadmin") is not deleted; a changed password is stored hashed, not when its
 * confirmation differs; an account saved once saves again; an edit is in the change history
 * with its values before and after.
 */
class UserAccountCommandsTest {

    /** The account as the list shows it; null when it is not listed. */
    private static UserAccount listed(final String name) throws Exception {
        // Fetches the whole list on every call, so each result reflects the server after the
        // previous post; returning null lets a test assert that an account was never created.
        return post(new RetrieveUserAccountListTask()).getAccounts().stream()
                .filter(account -> account.getUserAccountName().equals(UserAccountName.of(name))).findFirst().orElse(null);
    }

    @Test
    void deletedAccountStaysListedAsInactive() throws Exception {
        final UserAccount dora = createAccount("dora");
        assertEquals(UserAccountName.of("dora"), dora.getUserAccountName());
        // A new account starts active, so the inactive flag checked below can only come from the
        // deletion.
        assertFalse(listed("dora").isInactive());

        // An unblocked deletion still leaves the account listed; listed returning null here would
        // fail with a NullPointerException.
        assertFalse(post(new DeleteUserAccountTask(dora.getId(), false)).isDeletionBlocked());
        assertTrue(listed("dora").isInactive());
    }

    @Test
    void passwordThatItsConfirmationDoesNotRepeatIsRefused() throws Exception {
        final RetrieveUserAccountListTask list = post(new RetrieveUserAccountListTask());
        // The job takes the public key and locales that the list task returned, as the Manager
        // builds it.
        final CreateUserAccountJob job = new CreateUserAccountJob(list.getPublicKey(), list.getLocales());
        job.setRole(UserAccountName.of("eve"));
        job.setLocalizedName(LocalizedString.parse("en;eve"));
        job.setPassword(Password.of("Secret#2024"));
        job.setPasswordConfirmation(Password.of("Secret#2025"));

        // The refusal must be an IllegalStateException whose message starts with the code "001";
        // the message is also the assertion text, so a failure shows it.
        final IllegalStateException refusal = assertThrows(IllegalStateException.class, () -> post(job));
        assertTrue(refusal.getMessage().startsWith("001"), refusal.getMessage());
        // Null shows that the refused job stored nothing.
        assertNull(listed("eve"));
    }

    @Test
    void protectedAccountIsNotDeleted() throws Exception {
        final UserAccount admin = createAccount("sysadmin");

        assertTrue(post(new DeleteUserAccountTask(admin.getId(), false)).isDeletionBlocked());
        // A blocked deletion must leave the account active.
        assertFalse(listed("sysadmin").isInactive());
    }

    @Test
    void changedPasswordIsStoredHashedWhenItsConfirmationRepeatsIt() throws Exception {
        createAccount("fred");
        // Built from a fresh listing, so the update starts from the stored account.
        final UpdateUserAccountTask mistyped = new UpdateUserAccountTask(listed("fred"));
        mistyped.setPassword(Password.of("Changed#2025"));
        mistyped.setPasswordConfirmation(Password.of("Changed#2026"));
        final IllegalStateException refusal = assertThrows(IllegalStateException.class, () -> post(mistyped));
        assertTrue(refusal.getMessage().startsWith("001"), refusal.getMessage());

        // A new task from a new listing, so the refused attempt above leaves nothing behind in it.
        final UpdateUserAccountTask task = new UpdateUserAccountTask(listed("fred"));
        task.setPassword(Password.of("Changed#2025"));
        task.setPasswordConfirmation(Password.of("Changed#2025"));
        post(task);
        // The realm comes from the same AuthenticationProvider the server uses, so the expected
        // hash matches only if the server hashed this password for "fred" in that realm.
        final String realm = ExecuteChannel.injector().getInstance(AuthenticationProvider.class).getRealm();
        assertEquals(PasswordHashing.hash("fred", realm, "Changed#2025"),
                Charsets.encode(listed("fred").getPasswordHash().bytes()));
    }

    @Test
    void accountSavedOnceSavesAgain() throws Exception {
        createAccount("ines");
        // Each pass lists the account again, so the second save starts from the state that the
        // first save stored.
        for (final String password : new String[] {"Changed#2025", "Changed#2026"}) {
            final UpdateUserAccountTask task = new UpdateUserAccountTask(listed("ines"));
            task.setPassword(Password.of(password));
            task.setPasswordConfirmation(Password.of(password));
            post(task);
        }
        final String realm = ExecuteChannel.injector().getInstance(AuthenticationProvider.class).getRealm();
        // Only the hash of the last password proves that the second save took effect.
        assertEquals(PasswordHashing.hash("ines", realm, "Changed#2026"),
                Charsets.encode(listed("ines").getPasswordHash().bytes()));
    }

    @Test
    void anEditIsInTheChangeHistoryWithItsValuesBeforeAndAfter() throws Exception {
        createAccount("kaito");
        final UpdateUserAccountTask task = new UpdateUserAccountTask(listed("kaito"));
        task.setLocalizedName(LocalizedString.parse("en;Kaito Abe"));
        post(task);

        // the newest entry of the history's first page, and its content, as the Manager's dialog reads them
        final MasterLogEntry entry = post(new LogRecordsQuery(0, 100)).getResult().items.get(0);
        // Subject and action are joined into one string, so one assertion checks both, for example
        // "kaito UPDATE".
        assertEquals("kaito " + Operation.UPDATE, entry.subject + " " + entry.action);
        final Attribute name = Label.find(post(new LoadLogDetails(entry.id)).getResult().getProperties(), Label.of("NAME"));
        // The values before and after appear in the LocalizedString text form, locale then quoted
        // name.
        assertEquals("en;\"kaito\" > en;\"Kaito Abe\"", name.getPreValue() + " > " + name.getValue());
    }
}
