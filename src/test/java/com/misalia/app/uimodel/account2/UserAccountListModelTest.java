/*
 * Drives the user account list model over the shared test bus with a Configuration whose callbacks
 * do nothing. After a load the per-kind counts must add up to the listed rows; deleting the
 * selected created account clears the selection, lists it again as inactive, and the clipboard
 * text still names it after a tab.
 */
package com.misalia.app.uimodel.account2;

import static com.misalia.app.domain.ExecuteChannel.bus;
import static com.misalia.app.domain.ExecuteChannel.createAccount;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.common.framework.Configuration;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.message.OperationResult;

import org.junit.jupiter.api.Test;

/**
 * The user account manager through /Execute: the listed accounts and the licence's counts of users
 * by kind, which count each listed account once, are read; deleting the selected account lists it
 * again as inactive, with no account selected; the accounts' text for the clipboard names them.
 */
class UserAccountListModelTest {

    @Test
    void selectedAccountIsDeletedAndListedAgainAsInactive() throws Exception {
        createAccount("gina");
        final UserAccountListModel model = new UserAccountListModel(bus(), new Configuration() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult(final OperationResult result) {
            }

            @Override
            public void onFinish() {
            }
        });
        model.load();
        final UserAccount gina = listed(model, "gina");
        assertFalse(gina.isInactive());
        // Each count arrives as text; the four parsed counts must sum to the row count, so each
        // listed account falls into exactly one kind.
        assertEquals(model.getAccountPage().getRows().size(), count(model.getUnrestrictedCount().getValue())
                + count(model.getCommonCount().getValue()) + count(model.getViewOnlyCount().getValue())
                + count(model.getInactiveCount().getValue()));
        // Delete can't commit until a row is selected.
        assertFalse(model.getDeleteAction().canCommit(), "nothing selected");

        model.getAccountPage().setCurrent(gina);
        assertEquals(gina, model.getSelectedAccount());
        // Selecting through the account page is what makes the account the delete's target.
        model.getDeleteAction().commit(false);

        assertNull(model.getSelectedAccount());
        assertTrue(listed(model, "gina").isInactive());
        // The name follows a tab, so it sits in a column after the first.
        assertTrue(model.getAccountsText().contains("\tgina"));
    }

    private static long count(final String text) {
        // A non-numeric count throws NumberFormatException and fails the test.
        return Long.parseLong(text);
    }

    private static UserAccount listed(final UserAccountListModel model, final String name) {
        // First row whose account name equals the given one; get() throws NoSuchElementException
        // when none is listed.
        return model.getAccountPage().getRows().stream()
                .filter(account -> UserAccountName.of(name).equals(account.getUserAccountName())).findFirst().get();
    }
}
