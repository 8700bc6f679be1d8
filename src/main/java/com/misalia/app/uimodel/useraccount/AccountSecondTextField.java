/*
 * Backs the repeat-password field by reading and writing secondText on the shared
 * UserAccountEditModel, and accepts input only while that model's enabledFlagToggle is selected.
 */
package com.misalia.app.uimodel.useraccount;

import com.misalia.app.common.ui.CaptionedField;
import com.misalia.app.common.ui.ToggleBase;

/**
 * Repeat password entry, passed to setPasswordRepeat on save. Nothing here compares it with
 * firstText.
 */
class AccountSecondTextField implements CaptionedField<String>
{
    final UserAccountEditModel owner;

    AccountSecondTextField(final UserAccountEditModel owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean isInputEnabled()
    {
        // Uses the same toggle as the first entry field, so both password fields are enabled or
        // disabled together.
        return ((ToggleBase) this.owner.enabledFlagToggle).isSelected();
    }

    @Override
    public String getText()
    {
        return this.owner.secondText;
    }

    @Override
    public void setText(final String secondText)
    {
        this.owner.secondText = secondText;
        // The text and the modified flag are set before fireChanged, so listeners already see
        // both.
        this.owner.setModified(true);
        this.owner.fireChanged();
    }
}
