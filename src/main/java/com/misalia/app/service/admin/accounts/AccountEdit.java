package com.misalia.app.service.admin.accounts;

import com.misalia.app.admin.task.UserAccountView;
import com.misalia.app.domain.model.accounts.AccountPermissions;
import com.misalia.base.values.text.ValueKind;
import com.misalia.basis.account.Password;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.message.LocalizedText;

/**
 * A user account being edited and the command that saves it (the account editor sends it as it
 * is): the account commands' view for the editor.
 */
public interface AccountEdit extends UserAccountView {

    default UserAccountName getAccountName() {
        return getRole();
    }

    default void setAccountName(final UserAccountName name) {
        setRole(name);
    }

    /** Only a new account's name may be edited. */
    default boolean isNameEditable() {
        return isLocked();
    }

    default LocalizedString getLabel() {
        return getLocalizedName();
    }

    default void setLabel(final LocalizedText label) {
        setLocalizedName(null == label ? null : LocalizedString.fromString(label.getText(null)));
    }

    default void setPasswordRepeat(final Password password) {
        setPasswordConfirmation(password);
    }

    /** Whether the save sets the password. */
    boolean isChangePassword();

    void setChangePassword(boolean changePassword);

    /** Whether the editor may turn the password change off (a new account always gets one). */
    boolean isPasswordChangeable();

    /** Saves even where the server asks for a confirmation first. */
    default void setEnabled(final boolean force) {
        setForceUpdate(force);
    }

    /** Whether the account is inactive. */
    default boolean isFlagged() {
        return isTrusted();
    }

    default void setFlagged(final boolean inactive) {
        setTrusted(inactive);
    }

    /** When the password was last changed. */
    default TimestampValue getLastModified() {
        return getSchedule();
    }

    default AccountPermissions getPermissions() {
        return new AccountPermissions(getAccessLevel());
    }

    default void setPermissions(final AccountPermissions permissions) {
        setAccessLevel(permissions.toRoleSet());
    }

    /** The account's name in several languages, as the editor's chooser edits it. */
    default ValueKind getValueKind() {
        return ValueKind.of(getLocalizedName());
    }

    default void setValueKind(final ValueKind name) {
        setLocalizedName(null == name ? null : name.getText());
    }
}
