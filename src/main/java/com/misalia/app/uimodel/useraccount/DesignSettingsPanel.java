package com.misalia.app.uimodel.useraccount;

import com.misalia.app.common.ui.ItemSelectionListener;
import com.misalia.app.domain.core.cache.UserAccount;

/**
 * Tells the account list that another account was selected, so the views and commands that read
 * the selected account follow it.
 */
class DesignSettingsPanel
        implements ItemSelectionListener<UserAccount>
{
    final AccountsModel owner;

    DesignSettingsPanel(final AccountsModel owner)
    {
        this.owner = owner;
    }

    @Override
    public void selected(final int index,
            final UserAccount account)
    {
        this.owner.fireChanged();
    }
}
