/*
 * Supplies the account choice list for the selected table row. Its key is the selected
 * authorization, and each create call builds a list model from the current table's accounts with
 * that row's account preselected.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.domain.core.cache.UserAccount;

import java.util.List;

import javax.swing.ListModel;

class AccountListSource implements ListSource {
    final AccountListFactory owner;

    AccountListSource(AccountListFactory owner) {
        this.owner = owner;
    }

    @Override
    public Object getKey() {
        return owner.owner.getSelected();
    }

    @Override
    public ListModel create() {
        // This is null when no row is selected, so nothing is preselected.
        UserAccount selectedRecord = (owner.owner.getSelected() == null) ? null
                : owner.owner.getSelected().getAccount();
        List<UserAccount> records = (owner.owner.current == null) ? null
                : owner.owner.current.getAccounts();
        return new SelectableListModel(
                owner.owner,
                records,
                selectedRecord,
                new AccountRecordListener(this)
        );
    }
}
