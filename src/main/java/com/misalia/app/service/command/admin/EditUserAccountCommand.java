package com.misalia.app.service.command.admin;

import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.service.admin.accounts.ExistingAccountEdit;
import com.misalia.app.service.user.request.EditedAccount;

/**
 * Saves the changes made to an existing user account, for the Manager's account editor: the
 * account dialog's edit of an existing account.
 */
public class EditUserAccountCommand extends ExistingAccountEdit implements EditedAccount {

    /** The account is a copy of the one edited, which the dialog changes. */
    public EditUserAccountCommand(final UserAccount account) {
        super(account);
    }

    @Override
    public String getUserId() {
        return String.valueOf(getAccountId());
    }
}
