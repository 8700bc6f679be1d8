package com.misalia.app.service.admin.accounts;

import com.misalia.app.admin.task.UpdateUserAccountTask;
import com.misalia.app.domain.core.cache.AccountId;
import com.misalia.app.domain.core.cache.UserAccount;

/**
 * The edit of a stored user account: saving it updates the account (protected accounts stay as
 * they are).
 */
public class ExistingAccountEdit extends UpdateUserAccountTask implements AccountEdit {

    private boolean changePassword;

    public ExistingAccountEdit(final UserAccount account) {
        super(account);
    }

    public AccountId getAccountId() {
        return (AccountId) getAccount().getId();
    }

    @Override
    public boolean isChangePassword() {
        return changePassword;
    }

    @Override
    public void setChangePassword(final boolean changePassword) {
        this.changePassword = changePassword;
        setNotified(changePassword);
    }

    @Override
    public boolean isPasswordChangeable() {
        return true;
    }
}
