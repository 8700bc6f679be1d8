package com.misalia.app.service.admin.accounts;

import com.misalia.app.admin.task.RetrieveUserAccountListTask;
import com.misalia.app.common.info.IdSet;

/**
 * Loads the user account list with the locales, the public key for new passwords and the counts
 * of licensed users (009's account list).
 */
public class AccountsLoad extends RetrieveUserAccountListTask {

    /**
     * @return the counts of users by licence kind
     */
    public IdSet getSettings() {
        return IdSet.of(getCredentials());
    }
}
