/*
 * List action, exposed as getApplyAction, that is enabled only while an account is selected.
 * Performing it sends a UserAccountToggle with the selected account's ID and the enabled argument,
 * then reloads the whole model so the list reflects the change.
 */
package com.misalia.app.uimodel.useraccount;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.service.admin.accounts.UserAccountToggle;

class ToggleAccountAction extends ActionBase
{
    final AccountsModel o;

    ToggleAccountAction(final AccountsModel o)
    {
        this.o = o;
    }

    @Override
    public boolean isEnabled()
    {
        return o.getSelectedAccount() != null;
    }

    @Override
    protected void perform(final boolean enabled)
    {
        final UserAccountToggle toggle = new UserAccountToggle(
                this.o.getSelectedAccount().getId(),
                enabled);
        this.o.eventBus.execute(toggle);
        this.o.load();
    }
}
