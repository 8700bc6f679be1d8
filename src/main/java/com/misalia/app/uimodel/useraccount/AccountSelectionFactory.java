/*
 * Factory that AccountsModel hands to its lazy holder. Each create call ignores its argument and
 * builds a new SelectionGadget over an AccountListSource tied to this factory.
 */
package com.misalia.app.uimodel.useraccount;

import com.misalia.app.common.ui.GadgetFactory;
import com.misalia.app.common.ui.SelectionGadget;
import com.misalia.framework.ui.model.MenuHost;

class AccountSelectionFactory implements GadgetFactory
{
    final AccountsModel owner;

    AccountSelectionFactory(final AccountsModel owner)
    {
        this.owner = owner;
    }

    @Override
    public MenuHost create(final Object selected)
    {
        return new SelectionGadget(
                new AccountListSource(this));
    }
}
