package com.misalia.app.remote.command.account;

import com.misalia.app.commands.admin.accounts.ExistingUserAccount;
import com.misalia.app.domain.core.cache.UserAccount;

/**
 * A stored account as its editor changes it.
 */
public class AccountReference extends ExistingUserAccount {

    public AccountReference(final UserAccount account) {
        super(account);
    }
}
