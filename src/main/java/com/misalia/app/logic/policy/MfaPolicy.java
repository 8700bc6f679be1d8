package com.misalia.app.logic.policy;

import com.misalia.app.service.password.PasswordChangeService;
import com.misalia.basis.account.UserAccountName;

import javax.inject.Inject;

/**
 * Says whose multi-factor authentication may be set up or removed here. The code is asked for
 * after this server checked the account's password, so an account whose password this server does
 * not check ({@link PasswordChangeService}) has no MFA of its own to change.
 */
public class MfaPolicy {

    private final PasswordChangeService passwords;

    @Inject
    public MfaPolicy(final PasswordChangeService passwords) {
        this.passwords = passwords;
    }

    /**
     * @return whether the account's MFA may not be changed here
     */
    public boolean forbidsMfaChange(final UserAccountName account) {
        return passwords.isChangeDenied(account);
    }
}
