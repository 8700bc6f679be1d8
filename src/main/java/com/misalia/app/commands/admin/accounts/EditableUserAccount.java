package com.misalia.app.commands.admin.accounts;

import com.misalia.app.domain.model.accounts.AccountPermission;
import com.misalia.app.domain.model.accounts.AccountPermissions;
import com.misalia.app.service.admin.accounts.AccountEdit;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.message.LocalizedText;

/**
 * A user account being edited and the command that saves it, as the Manager's account editor
 * edits it: an {@link AccountEdit}.
 */
public interface EditableUserAccount extends AccountEdit {

    default void setAccountName(final Object name) {
        setAccountName(UserAccountName.of(String.valueOf(name)));
    }

    default boolean isPasswordChange() {
        return isChangePassword();
    }

    default void setPasswordChange(final boolean change) {
        setChangePassword(change);
    }

    default boolean isPasswordChangeAllowed() {
        return isPasswordChangeable();
    }

    default TimestampValue getPasswordChangedOn() {
        return getLastModified();
    }

    default void setDescription(final LocalizedText description) {
        setLabel(description);
    }

    default AccountPermissions getProductAccess() {
        return getPermissions();
    }

    default void setProductAccess(final AccountPermissions permissions) {
        setPermissions(permissions);
    }

    /** Whether the account manages personal applications (the editor's manager role). */
    default boolean isPrivileged() {
        return getProductAccess().isGranted(AccountPermission.APPLICATION_MANAGER);
    }

    default void setPrivileged(final boolean privileged) {
        setProductAccess(getProductAccess().withGranted(AccountPermission.APPLICATION_MANAGER, privileged));
    }

    /** Saves even where the server asks for a confirmation first. */
    default void setUpdateKey(final boolean force) {
        setEnabled(force);
    }

    /** The locale that the account's report names are written in. */
    default com.misalia.base.intl.choice.ReportNameFormatter getReportNameFormatter() {
        return com.misalia.base.intl.choice.ReportNameFormatter.of(getLocale());
    }

    default void setReportNameFormatter(final com.misalia.base.intl.choice.ReportNameFormatter formatter) {
        setLocale(null == formatter ? null : formatter.getLocale());
    }
}
