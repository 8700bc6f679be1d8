package com.misalia.app.uimodel.account;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.domain.core.cache.UserAccount;

class AccountRecordListener implements SelectionListener<UserAccount> {
    final AccountListSource owner;

    AccountRecordListener(AccountListSource owner) {
        this.owner = owner;
    }

    @Override
    public void selected(int index, UserAccount item) {
        selectRecord(index, item);
    }

    /**
     * The row's account changes only when a row is selected and allows it; otherwise the choice
     * is dropped.
     */
    void selectRecord(int index, UserAccount item) {
        if (owner.owner.owner.getSelected() != null && owner.owner.owner.getSelected().isAccountEditable()) {
            owner.owner.owner.getSelected().setAccount(item);
        }
    }
}
