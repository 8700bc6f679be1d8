package com.misalia.app.domain.model.workspace;

import com.misalia.app.domain.core.cache.UserAccount;

import java.io.Serializable;
import java.util.List;

/**
 * An account authorization table as the account screens load it: the accounts that may be
 * authorized, and the table's rows (an account and whether it may design).
 */
public interface AccountTable extends Serializable {

    List<UserAccount> getAccounts();

    List<AccountAuthorization> getTableConfig();
}
