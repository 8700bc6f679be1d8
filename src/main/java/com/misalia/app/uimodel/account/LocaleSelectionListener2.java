/*
 * Applies a locale picked in the list to the edited account. Picking the locale the account
 * already has does nothing, so the form stays unmodified; any other pick sets it and calls
 * updateLocale.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.commands.admin.accounts.EditableUserAccount;
import com.misalia.basis.util.lang.Equality;

import java.util.Locale;

class LocaleSelectionListener2
implements com.misalia.app.common.model.SelectionListener
{
    final UserAccountEditModel owner;
    
    final EditableUserAccount  editedAccount;
    
    
    LocaleSelectionListener2(
            UserAccountEditModel owner,
            EditableUserAccount  account)
    {
        this.owner         = owner;
        this.editedAccount = account;
    }
    
    
    public void applyLocale(int index, Locale loc)
    {
        if(Equality.areEqual(
                editedAccount.getLocale(),
                loc)
        )
        {
            return;
        }
        
        editedAccount.setLocale(loc);
        owner.updateLocale();
    }


    public void selected(int index, Object item)
    {
        // The cast requires every list item to be a Locale; an item of another type throws
        // ClassCastException.
        applyLocale(
                index,
                (Locale) item
        );
    }
}
