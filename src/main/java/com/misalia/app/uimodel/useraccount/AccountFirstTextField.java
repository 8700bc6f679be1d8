/*
 * Text field bound to the edit model's firstText, which SaveAccountAction turns into the first
 * password. Writing stores the text, marks the form modified and fires a change.
 */
package com.misalia.app.uimodel.useraccount;

import com.misalia.app.common.ui.CaptionedField;
import com.misalia.app.common.ui.ToggleBase;

class AccountFirstTextField
        implements CaptionedField<String>
{
    final UserAccountEditModel owner;

    AccountFirstTextField(final UserAccountEditModel owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean isInputEnabled()
    {
        // enabledFlagToggle holds a ToggleEnabledAction, so typing is allowed only while the
        // account edit's change-password flag is set.
        return ((ToggleBase) this.owner.enabledFlagToggle).isSelected();
    }

    @Override
    public String getText()
    {
        return this.owner.firstText;
    }

    @Override
    public void setText(final String firstText)
    {
        this.owner.firstText = firstText;
        this.owner.setModified(true);
        this.owner.fireChanged();
    }
}
