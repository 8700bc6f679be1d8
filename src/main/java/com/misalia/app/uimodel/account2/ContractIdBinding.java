/*
 * Editable text held in the editor's accountName field, editable only when the edited account
 * allows renaming. Each set marks the editor dirty and fires a change, and SaveCommand later turns
 * the name into an AccountStore.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.ui.ObservableValue;

class ContractIdBinding implements ObservableValue<String> {

    final UserAccountEditor owner;

    ContractIdBinding(UserAccountEditor owner) {
        this.owner = owner;
    }

    @Override
    public boolean isEditable() {
        return owner.editedAccount.isNameEditable();
    }

    @Override
    public String getValue() {
        return owner.accountName;
    }

    @Override
    public void setValue(String contract_id) {
        owner.accountName = contract_id;
        owner.setDirty(true);
        owner.fireChanged();
    }

}
