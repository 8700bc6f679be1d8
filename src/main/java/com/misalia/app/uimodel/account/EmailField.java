/*
 * Edits the email text held by the owning form. It is editable only while the active flag, which
 * mirrors the account's password change setting, is selected; each set marks the form modified and
 * fires a change.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.model.ValueModel;

class EmailField
implements ValueModel<String>
{
    final UserAccountEditModel owner;
    
    
    EmailField(UserAccountEditModel owner)
    {
        this.owner = owner;
    }
    
    
    public boolean isEditable()
    {
        return owner.activeFlag.isSelected();
    }
    
    
    public String getEmail()
    {
        return owner.email;
    }
    
    
    public void setValue(String name)
    {
        owner.email = name;
        owner.setModified(true);
        owner.fireChanged();
    }
    
    
    public String getValue()
    {
        return getEmail();
    }
}
