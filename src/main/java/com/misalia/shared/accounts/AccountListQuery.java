package com.misalia.shared.accounts;

import com.misalia.app.domain.model.accounts.Account;
import com.misalia.multifactor.ListMultiFactorAuth;

import java.util.List;

/**
 * Lists the registered multi-factor authentications of all user accounts (their secrets masked).
 */
public class AccountListQuery extends ListMultiFactorAuth {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<Account> getAccounts() {
        return (List) getCredentials();
    }
}
