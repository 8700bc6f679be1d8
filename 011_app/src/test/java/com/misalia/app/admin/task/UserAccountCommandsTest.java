package com.misalia.app.admin.task;

import static com.misalia.app.domain.ExecuteChannel.createAccount;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.basis.account.UserAccountName;

import org.junit.jupiter.api.Test;

/**
 * The Manager's user-account commands: an account is created, listed and deleted, except a
 * protected one (DomainInjector protects "sysadmin").
 */
class UserAccountCommandsTest {

    private static boolean listed(final String name) throws Exception {
        return post(new RetrieveUserAccountListTask()).getAccounts().stream()
                .anyMatch(account -> account.getUserAccountName().equals(UserAccountName.of(name)));
    }

    @Test
    void createdAccountIsListedUntilDeleted() throws Exception {
        final UserAccount carol = createAccount("carol");
        assertEquals(UserAccountName.of("carol"), carol.getUserAccountName());
        assertTrue(listed("carol"));

        assertFalse(post(new DeleteUserAccountTask(carol.getId(), false)).isDeletionBlocked());
        assertFalse(listed("carol"));
    }

    @Test
    void protectedAccountIsNotDeleted() throws Exception {
        final UserAccount admin = createAccount("sysadmin");

        assertTrue(post(new DeleteUserAccountTask(admin.getId(), false)).isDeletionBlocked());
        assertTrue(listed("sysadmin"));
    }
}
