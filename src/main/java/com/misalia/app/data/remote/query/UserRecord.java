package com.misalia.app.data.remote.query;

import com.misalia.app.admin.task.UpdateUserAccountTask;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.service.admin.accounts.ExistingAccountEdit;
import com.misalia.app.service.user.request.EditedAccount;

/**
 * The account dialog's record of one user account: the server's {@link UpdateUserAccountTask} as
 * the client sends it (the edit of a stored account, {@link EditedAccount}). The dialog edits the
 * account it holds, and the command bus sends it to the server, which saves the account and sends
 * the record back with the stored account.
 */
public class UserRecord extends ExistingAccountEdit implements EditedAccount {

    /**
     * @param account
     *            the account as the server retrieved it
     */
    public UserRecord(final UserAccount account) {
        super(account);
    }

    @Override
    public String getUserId() {
        return String.valueOf(getAccountId());
    }
}
