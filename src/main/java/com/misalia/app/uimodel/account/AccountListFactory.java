/*
 * Builds, for any key, a list binding whose items come from a new AccountListSource linked back to
 * the given account model.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.ListBinding;

class AccountListFactory implements BindingFactory {
    final AccountModel owner;

    AccountListFactory(AccountModel owner) {
        this.owner = owner;
    }

    @Override
    public Binding create(Object key) {
        return new ListBinding(new AccountListSource(this));
    }
}
