/*
 * Validated command that copies the editor's text fields into the edited account, sends it through
 * the service and keeps the returned account as the new edited account. When the saved account
 * belongs to the logged-in user, it disconnects and logs in again with the new name and
 * credentials. It finishes by saving the editor, clearing the dirty flag and firing a change.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.ui.ValidatedCommand;
import com.misalia.app.service.user.request.EditedAccount;
import com.misalia.basis.account.AccountStore;
import com.misalia.basis.account.Password;
import com.misalia.basis.label.NonEmptyText;
import com.misalia.basis.util.text.Strings;

class SaveCommand extends ValidatedCommand {

    final UserAccountEditor owner;

    SaveCommand(UserAccountEditor owner) {
        this.owner = owner;
    }

    @Override
    public boolean isExecutable() {
        // Checks run in order: it cannot commit, so disabled; login is off, so enabled; edit state
        // changed, so enabled; otherwise a non-empty user name is needed. Example: login on, state
        // unchanged and lastChanged "" gives false.
        if (!owner.canCommit()) {
            return false;
        }
        if (!owner.editedAccount.isLoginEnabled()) {
            return true;
        }
        if (owner.editState.isChanged()) {
            return true;
        }
        if (owner.lastChanged == null) {
            return false;
        }
        if (owner.lastChanged.length() == 0) {
            return false;
        }
        return true;
    }

    @Override
    protected void execute(boolean state) {
        // All three values are built from editor fields before editedAccount is replaced by the
        // service reply.
        final AccountStore contract_id = AccountStore.of(owner.accountName);
        final Password username = Password.of(owner.lastChanged);
        final Password password = Password.of(owner.mfaStatus);
        if (owner.editedAccount.isNameEditable()) {
            owner.editedAccount.setAccountName(contract_id);
        }
        if (owner.editedAccount.isLoginEnabled()) {
            owner.editedAccount.setUserName(username);
            owner.editedAccount.setPassword(password);
        }
        // Read before the service call, because the reply replaces editedAccount.
        final boolean active = owner.editedAccount.isLoginEnabled();
        owner.editedAccount.setLocaleCode(NonEmptyText.of(owner.description));
        owner.editedAccount.setCommitted(state);
        owner.editedAccount = owner.service.execute(owner.editedAccount);
        if (Strings.equal(owner.service.getUserId(), owner.editedAccount.getUserId())) {
            // Uses username when login was enabled, otherwise the password the service currently
            // holds.
            com.misalia.basis.auth.Credentials next_name = active ? username : owner.service.getPassword();
            Object next_credentials = owner.service.getFixedRole();
            // Captured before disconnect so it can be passed to login.
            String id = owner.service.getSession().getOperation();
            owner.service.disconnect();
            owner.service.login(contract_id, next_name, 0, next_credentials, id, true);
        }
        owner.save(true);
        owner.setDirty(false);
        owner.fireChanged();
    }
}
