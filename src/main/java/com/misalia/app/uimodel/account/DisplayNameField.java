/*
 * Edits the buffered display name of the owning account form. Editing is allowed only while the
 * account reports its name as editable; setValue stores the text, marks the form modified and
 * notifies listeners, and the account receives it only on save.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.model.ValueModel;

class DisplayNameField
implements ValueModel<String>
{
    final UserAccountEditModel owner;
    
    
    DisplayNameField(UserAccountEditModel owner)
    {
        this.owner = owner;
    }
    
    
    public boolean isEditable()
    {
        return owner.account.isNameEditable();
    }
    
    
    public String getName()
    {
        return owner.displayName;
    }
    
    
    public void setValue(String name)
    {
        owner.displayName = name;
        owner.setModified(true);
        owner.fireChanged();
    }
    
    
    public String getValue()
    {
        return getName();
    }
}
