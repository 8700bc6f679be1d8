package com.misalia.app.service.user.request;

import com.misalia.app.service.admin.accounts.AccountEdit;
import com.misalia.basis.account.AccountStore;
import com.misalia.basis.account.Password;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.NonEmptyText;
import com.misalia.basis.label.TimestampValue;

/**
 * A stored user account being edited and the command that saves it, as the account dialog of the
 * Browser and the Contributor edits it: an {@link AccountEdit}.
 */
public interface EditedAccount extends AccountEdit {

    /** The account's id as text, the key that the client's command bus names the signed-in account by. */
    String getUserId();

    default void setAccountName(final AccountStore name) {
        setAccountName(name instanceof UserAccountName ? (UserAccountName) name
                : UserAccountName.of(String.valueOf(name)));
    }

    /** The account's name in several languages (the dialog's name field). */
    default LocalizedString getFormatLocale() {
        return getLocalizedName();
    }

    default void setFormatLocale(final LocalizedString name) {
        setLocalizedName(name);
    }

    /** Whether the save sets the password (the dialog's password-change check box). */
    default boolean isLoginEnabled() {
        return isChangePassword();
    }

    default void setLoginEnabled(final boolean enabled) {
        setChangePassword(enabled);
    }

    /** Whether the password change may be turned on or off. */
    default boolean canChangeLogin() {
        return isPasswordChangeable();
    }

    /** Whether the account is inactive (the dialog's inactive check box). */
    default boolean isPrivileged() {
        return isFlagged();
    }

    default void setPrivileged(final boolean inactive) {
        setFlagged(inactive);
    }

    /** When the password was last changed. */
    default TimestampValue getCreated() {
        return getLastModified();
    }

    /**
     * The repetition of the new password, which the server checks against it: the save command of
     * the account dialog sends the dialog's two password fields as setUserName and setPassword.
     */
    default void setUserName(final Password repeated) {
        setPasswordConfirmation(repeated);
    }

    /** The account's e-mail address (the dialog's e-mail field). */
    default void setLocaleCode(final NonEmptyText address) {
        setAddress(address);
    }

    /** Saves even where the server asks for a confirmation first. */
    default void setCommitted(final boolean force) {
        setEnabled(force);
    }
}
