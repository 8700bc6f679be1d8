package com.misalia.app.commands.admin.accounts;

import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.service.admin.accounts.ExistingAccountEdit;

/**
 * The edit of a stored user account (the Manager's editor): saving it updates the account.
 */
public class ExistingUserAccount extends ExistingAccountEdit implements EditableUserAccount {

    public ExistingUserAccount(final UserAccount account) {
        super(account);
    }
}
