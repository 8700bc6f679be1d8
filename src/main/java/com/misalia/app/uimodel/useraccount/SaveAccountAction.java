/*
 * Saves the edit form. It is enabled for a valid form; when a password change is requested, it
 * also needs either a dirty flag toggle or non-empty first text. perform copies the name, both
 * password texts, the label and the enabled argument into the account edit, executes it, and keeps
 * the returned edit. If the saved account is the one logged in, it reconnects the session. It then
 * sends the dirty-flag update and clears modified.
 */
package com.misalia.app.uimodel.useraccount;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.service.admin.accounts.AccountEdit;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.account.Password;
import com.misalia.basis.util.lang.ValueUtils;
import com.misalia.basis.kernel.domain.LocalizedText;

class SaveAccountAction extends ActionBase
{
    final UserAccountEditModel owner;

    SaveAccountAction(final UserAccountEditModel owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean isEnabled()
    {
        // Example: valid form, change-password set, dirty toggle unchanged and firstText "" gives
        // false; any typed first text makes it true.
        if (!this.owner.isValid())
            return false;
        else if (!this.owner.account.isChangePassword())
            return true;
        else if (this.owner.dirtyToggle.isDirty())
            return true;
        else if (this.owner.firstText == null)
            return false;
        else if (this.owner.firstText.length() == 0)
            return false;
        else
            return true;
    }

    @Override
    protected void perform(final boolean enabled)
    {
        // All three values are built from the form fields before any setter runs; password1 is
        // needed again after the save.
        final UserAccountName accountName = UserAccountName.of(this.owner.name);
        final Password password1 = Password.of(this.owner.firstText);
        final Password password2 = Password.of(
                this.owner.secondText);
        if (this.owner.account.isNameEditable())
            this.owner.account.setAccountName(accountName);

        if (this.owner.account.isChangePassword())
        {
            this.owner.account.setPassword(password1);
            this.owner.account.setPasswordRepeat(password2);
        }

        // Read before execute replaces owner.account, so the reconnect follows the password choice
        // that was just sent.
        final boolean wasSecondaryEnabled = this.owner.account.isChangePassword();
        this.owner.account.setLabel(LocalizedText.of(this.owner.label));
        this.owner.account.setEnabled(enabled);
        // The returned edit replaces the bound one, and every helper that reads owner.account sees
        // the saved state from now on.
        this.owner.account = this.owner.eventBus.execute(this.owner.account);
        // Reconnect when the saved account is the one currently logged in
        if (ValueUtils.equal(this.owner.eventBus.getAccountName(),
                this.owner.account.getAccountName()))
        {
            final Password currentPassword;

            // The new password if one was just set, otherwise the session's current password.
            if (wasSecondaryEnabled)
                currentPassword = password1;
            else
                currentPassword = (Password) this.owner.eventBus.getPassword();

            // Token and host are read before disconnect so that the new connection can reuse them.
            final Object token = this.owner.eventBus.getToken();
            final String userHost = this.owner.eventBus.getHost();
            this.owner.eventBus.disconnect();
            this.owner.eventBus.connect(accountName,
                    currentPassword,
                    0,
                    token,
                    userHost, true);
        }

        // saveAccount sends the created-account update only if the dirty toggle changed.
        this.owner.saveAccount(true);
        this.owner.setModified(false);
        this.owner.fireChanged();
    }
}
