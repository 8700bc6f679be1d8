/*
 * Toggle bound to the account edit's flagged state, enabled while the form is editable. Setting it
 * updates the edit, marks the form modified and fires a change. UserAccountEditModel exposes it
 * through getEnabledToggle, separately from enabledFlagToggle.
 */
package com.misalia.app.uimodel.useraccount;

import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.ui.ToggleBase;

class ToggleFlagAction extends ToggleBase
{
    final UserAccountEditModel owner;

    ToggleFlagAction(final UserAccountEditModel owner,
            final FormGadgetBase l)
    {
        super(l);
        this.owner = owner;
    }

    @Override
    public boolean isEnabled()
    {
        return this.owner.isEditable();
    }

    @Override
    public boolean isSelected()
    {
        return this.owner.account.isFlagged();
    }

    @Override
    public void setSelected(final boolean enable)
    {
        this.owner.account.setFlagged(enable);
        this.owner.setModified(true);
        this.owner.fireChanged();
    }
}
