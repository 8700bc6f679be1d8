package com.misalia.app.data.remote.query;

import com.misalia.app.service.admin.accounts.NewAccountEdit;
import com.misalia.app.service.user.request.EditedAccount;

import java.security.PublicKey;
import java.util.List;
import java.util.Locale;

/**
 * The account dialog's record of a new user account (the user account manager's Add): saving it
 * creates the account on the server ({@link NewAccountEdit}), which sends the record back with the
 * stored account.
 */
public class NewUserRecord extends NewAccountEdit implements EditedAccount {

    /**
     * @param publicKey the server's key that the password is encrypted with
     * @param locales   the languages of the account's name
     */
    public NewUserRecord(final PublicKey publicKey, final List<Locale> locales) {
        super(publicKey, locales);
    }

    /** The stored account's id as text; null before the account is created. */
    @Override
    public String getUserId() {
        return getResult() == null ? null : String.valueOf(getResult().getId());
    }
}
