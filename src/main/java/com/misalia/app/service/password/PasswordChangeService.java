package com.misalia.app.service.password;

import com.misalia.basis.account.AccountService;
import com.misalia.basis.account.UserAccountName;
import com.misalia.security.settings.AuthSettings;

import javax.inject.Inject;

/**
 * Says whose password this server may change: the password of an account that signs in with a
 * password this server checks. Under LDAP the directory checks every password; under SAML only the
 * accounts whose password sign-in is in effect ({@link AccountService#isActive}) use theirs.
 */
public class PasswordChangeService {

    private final AccountService accounts;

    @Inject
    public PasswordChangeService(final AccountService accounts) {
        this.accounts = accounts;
    }

    /**
     * @return whether the account's password may not be changed here
     */
    public boolean isChangeDenied(final UserAccountName account) {
        if (AuthSettings.isUseLdap()) {
            return true;
        }
        return AuthSettings.isUseSaml() && !accounts.isActive(account);
    }
}
