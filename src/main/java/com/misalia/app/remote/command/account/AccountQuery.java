package com.misalia.app.remote.command.account;

import com.misalia.app.admin.task.RetrieveUserAccountTask;
import com.misalia.app.domain.core.cache.UserAccount;

/**
 * Reads one user account by its id, as the password action asks: the server's {@link
 * RetrieveUserAccountTask}.
 */
public class AccountQuery extends RetrieveUserAccountTask {

    private static final long serialVersionUID = 1L;

    /**
     * @param accountId the account's id (its text form is the key the server resolves)
     */
    public AccountQuery(final Object accountId) {
        super(accountId == null ? null : accountId.toString());
    }

    /** The account as the server read it; null before the server has run the query. */
    public UserAccount getResult() {
        return getAccount();
    }
}
