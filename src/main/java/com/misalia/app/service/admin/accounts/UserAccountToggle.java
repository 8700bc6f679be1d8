package com.misalia.app.service.admin.accounts;

import com.misalia.app.admin.task.DeleteUserAccountTask;
import com.misalia.app.api.domain.model.UserAccountId;

/**
 * Removes the selected user account (the account list; protected accounts stay).
 */
public class UserAccountToggle extends DeleteUserAccountTask {

    /**
     * @param force deletes even where the server asks for a confirmation first
     */
    public UserAccountToggle(final UserAccountId account, final boolean force) {
        super(account, force);
    }
}
