package com.misalia.app.commands.admin.accounts;

import com.misalia.app.service.admin.accounts.NewAccountEdit;

import java.security.PublicKey;
import java.util.List;
import java.util.Locale;

/**
 * The edit of a new user account (the Manager's editor): saving it creates the account.
 */
public class NewUserAccount extends NewAccountEdit implements EditableUserAccount {

    public NewUserAccount(final PublicKey publicKey, final List<Locale> locales) {
        super(publicKey, locales);
    }
}
