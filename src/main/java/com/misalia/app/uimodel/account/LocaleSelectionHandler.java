/*
 * Connects the account's report name formatter to a choice. A new formatter is written straight to
 * the account, then the form is marked modified and listeners are notified. The choice is editable
 * only in FULL_EDIT mode while editing is allowed, never accepts an empty value, and offers the
 * owner's available locales.
 */
package com.misalia.app.uimodel.account;

import com.misalia.base.intl.choice.AbstractReportNameChoice;
import com.misalia.base.intl.choice.ReportNameFormatter;

import java.util.Locale;

class LocaleSelectionHandler
extends AbstractReportNameChoice
{
    final UserAccountEditModel owner;
    
    
    LocaleSelectionHandler(UserAccountEditModel owner)
    {
        this.owner = owner;
    }
    
    
    protected void setFormatter(
            ReportNameFormatter    newLocale)
    {
        owner.account.setReportNameFormatter(
                newLocale
        );
        owner.setModified(true);
        owner.fireChanged();
    }
    
    
    public ReportNameFormatter getFormatter()
    {
        return owner.account.getReportNameFormatter();
    }
    
    
    public boolean isEditable()
    {
        return owner.isEditingAllowed() &&
               (owner.editMode == UserAccountEditModel.FULL_EDIT);
    }
    
    
    public boolean isEmptyAllowed()
    {
        return false;
    }
    
    
    public Locale[] getLocales()
    {
        return owner.getAvailableLocales();
    }
}
