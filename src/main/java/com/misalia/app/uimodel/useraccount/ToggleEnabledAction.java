/*
 * Toggle bound to the account edit's change-password flag, enabled only when the edit allows a
 * password change. Setting it updates the flag, marks the form modified and fires a change.
 * AccountFirstTextField takes its input state from this toggle, and SaveAccountAction applies
 * passwords only while the flag is set.
 */
package com.misalia.app.uimodel.useraccount;

import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.ui.ToggleBase;

class ToggleEnabledAction extends ToggleBase
{
    final UserAccountEditModel owner;

    ToggleEnabledAction(final UserAccountEditModel owner,
            final FormGadgetBase l)
    {
        super(l);
        this.owner = owner;
    }

    @Override
    public boolean isEnabled()
    {
        return this.owner.account.isPasswordChangeable();
    }

    @Override
    public boolean isSelected()
    {
        return this.owner.account.isChangePassword();
    }

    @Override
    public void setSelected(final boolean enable)
    {
        this.owner.account.setChangePassword(enable);
        this.owner.setModified(true);
        this.owner.fireChanged();
    }
}
