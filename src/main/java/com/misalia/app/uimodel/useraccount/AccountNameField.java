/*
 * Text field bound to the edit model's name. Writes mark the form modified and fire a change.
 * Input is allowed only when the account edit reports the name editable, and SaveAccountAction
 * applies the name only in that same case.
 */
package com.misalia.app.uimodel.useraccount;

import com.misalia.app.common.ui.CaptionedField;

class AccountNameField
        implements CaptionedField<String>
{
    final UserAccountEditModel owner;

    AccountNameField(final UserAccountEditModel owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean isInputEnabled()
    {
        return this.owner.account.isNameEditable();
    }

    @Override
    public String getText()
    {
        return this.owner.name;
    }

    @Override
    public void setText(final String name)
    {
        this.owner.name = name;
        this.owner.setModified(true);
        this.owner.fireChanged();
    }
}
