package com.misalia.app.api.auth.account;

import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.ledger.model.RoleSet;
import com.misalia.basis.account.UserAccountName;

import java.util.Collection;
import java.util.Locale;

/**
 * The values of a user account at one moment, compared field by field when an account changes.
 */
public interface AccountSnapshot {

    UserAccountId getId();

    UserAccountName getAuthInfo();

    /**
     * @return the roles granted to the account
     */
    RoleSet getDetails();

    boolean isInactive();

    /**
     * @return 0: follow the system setting, 1: enabled, 2: disabled
     */
    int getUserPasswordWhenSsoOption();

    boolean isPasswordChanged();

    String getEmailAddress();

    Locale getLocale();

    /**
     * @return the locales that the account's locale may be chosen from
     */
    Collection<Locale> getAvailableLocales();
}
