package com.misalia.app.service.command.admin;

import com.misalia.app.service.admin.accounts.NewAccountEdit;
import com.misalia.app.service.user.request.EditedAccount;

import java.security.PublicKey;
import java.util.List;
import java.util.Locale;

/**
 * Creates a user account, for the Manager's account editor: the account
 * dialog's edit of a new account, whose password is encrypted with the server's public key.
 */
public class CreateUserAccountCommand extends NewAccountEdit implements EditedAccount {

    public CreateUserAccountCommand(final PublicKey publicKey, final List<Locale> locales) {
        super(publicKey, locales);
    }

    @Override
    public String getUserId() {
        return getResult() == null ? null : String.valueOf(getResult().getId());
    }
}
