/*
 * Builds, for any key, a source binding whose value comes from a new AccountSelectionSource linked
 * back to the account model.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.SourceBinding;

class AccountSelectionFactory implements BindingFactory {
    final AccountModel owner;

    AccountSelectionFactory(AccountModel owner) {
        this.owner = owner;
    }

    @Override
    public Binding create(Object key) {
        return new SourceBinding(new AccountSelectionSource(this));
    }
}
