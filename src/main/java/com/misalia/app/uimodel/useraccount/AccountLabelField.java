/*
 * Text field bound to the edit model's label, which UserAccountEditModel exposes through
 * getPasswordField. Writes mark the form modified and fire a change, and SaveAccountAction stores
 * the text as the account's localized label.
 */
package com.misalia.app.uimodel.useraccount;

import com.misalia.app.common.ui.CaptionedField;

class AccountLabelField
        implements CaptionedField<String>
{
    final UserAccountEditModel owner;

    AccountLabelField(final UserAccountEditModel owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean isInputEnabled()
    {
        return this.owner.isEditable();
    }

    @Override
    public String getText()
    {
        return this.owner.label;
    }

    @Override
    public void setText(final String label)
    {
        this.owner.label = label;
        this.owner.setModified(true);
        this.owner.fireChanged();
    }
}
