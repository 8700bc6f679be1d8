package com.misalia.app.commands.admin.accounts;

import com.misalia.app.admin.task.DeleteUserAccountTask;
import com.misalia.app.api.domain.model.UserAccountId;

/**
 * Removes the selected user account (the Manager's account list; protected accounts stay).
 */
public class UpdateAccountStateRequest extends DeleteUserAccountTask {

    /**
     * @param force deletes even where the server asks for a confirmation first
     */
    public UpdateAccountStateRequest(final UserAccountId account, final boolean force) {
        super(account, force);
    }
}
