/*
 * Feeds a selection gadget from the accounts list that AccountsModel.load fills, reached through
 * the factory's owner. createAccountSelection wraps that list in a new ListSelection on every
 * call, together with a DesignSettingsPanel built on the same model.
 */
package com.misalia.app.uimodel.useraccount;

import com.misalia.app.common.ui.ListSelection;
import com.misalia.app.common.ui.Selection;
import com.misalia.app.common.ui.SelectionSource;
import com.misalia.app.domain.core.cache.UserAccount;

class AccountListSource
        implements SelectionSource<UserAccount>
{
    final AccountSelectionFactory owner;

    AccountListSource(final AccountSelectionFactory owner)
    {
        this.owner = owner;
    }

    @Override
    public Object getAccounts()
    {
        return this.owner.owner.accounts;
    }

    @Override
    public Selection<UserAccount> createAccountSelection()
    {
        return new ListSelection<>(this.owner.owner,
                this.owner.owner.accounts,
                new DesignSettingsPanel(this.owner.owner), null);
    }
}
