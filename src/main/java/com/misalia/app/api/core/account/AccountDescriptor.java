package com.misalia.app.api.core.account;

import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.label.LocalizedString;

import java.io.Serializable;

/**
 * A user account as a list shows it: its account name and its display name.
 */
public class AccountDescriptor implements Serializable {

    private final UserAccountName accountName;

    private final LocalizedString name;

    public AccountDescriptor(final UserAccountName accountName, final LocalizedString name) {
        this.accountName = accountName;
        this.name = name;
    }
}
