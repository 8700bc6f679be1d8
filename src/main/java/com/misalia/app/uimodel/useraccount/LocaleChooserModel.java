/*
 * Chooser bound to the account edit's value kind. Setting it stores the value, marks the form
 * modified and fires a change. Only one choice is allowed, it is enabled while the form is
 * editable, and it offers the locales the owner reports.
 */
package com.misalia.app.uimodel.useraccount;

import com.misalia.base.values.text.AbstractValueKindChooser;
import com.misalia.base.values.text.ValueKind;

import java.util.Locale;

class LocaleChooserModel extends AbstractValueKindChooser
{
    final UserAccountEditModel owner;

    LocaleChooserModel(final UserAccountEditModel owner)
    {
        this.owner = owner;
    }

    @Override
    protected void setLocale(final ValueKind locale)
    {
        this.owner.account.setValueKind(locale);
        this.owner.setModified(true);
        this.owner.fireChanged();
    }

    @Override
    public ValueKind getLocale()
    {
        return this.owner.account.getValueKind();
    }

    @Override
    public boolean isEnabled()
    {
        return this.owner.isEditable();
    }

    @Override
    public boolean isMultiple()
    {
        return false;
    }

    @Override
    public Locale[] getLocales()
    {
        return this.owner.getAvailableLocales();
    }
}
