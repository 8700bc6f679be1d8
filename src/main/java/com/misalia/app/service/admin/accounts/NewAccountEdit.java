package com.misalia.app.service.admin.accounts;

import com.misalia.app.admin.task.CreateUserAccountJob;

import java.security.PublicKey;
import java.util.List;
import java.util.Locale;

/**
 * The edit of a new user account: saving it creates the account, with its password encrypted by
 * the server's public key.
 */
public class NewAccountEdit extends CreateUserAccountJob implements AccountEdit {

    public NewAccountEdit(final PublicKey publicKey, final List<Locale> locales) {
        super(publicKey, locales);
    }

    /** A new account always gets a password. */
    @Override
    public boolean isChangePassword() {
        return true;
    }

    @Override
    public void setChangePassword(final boolean changePassword) {
    }

    @Override
    public boolean isPasswordChangeable() {
        return false;
    }
}
