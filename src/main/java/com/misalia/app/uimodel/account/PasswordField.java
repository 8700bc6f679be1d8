/*
 * Edits the text kept in the form's password field, editable while the form allows editing. The
 * form seeds it from the account's label, and the save action writes it back as the account
 * description; each set marks the form modified.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.model.ValueModel;

class PasswordField
implements ValueModel<String>
{
    final UserAccountEditModel owner;
    
    
    PasswordField(UserAccountEditModel owner)
    {
        this.owner = owner;
    }
    
    
    public boolean isEditable()
    {
        return owner.isEditingAllowed();
    }
    
    
    public String getPassword()
    {
        return owner.password;
    }
    
    
    public void setValue(String password)
    {
        owner.password = password;
        owner.setModified(true);
        owner.fireChanged();
    }
    
    
    public String getValue()
    {
        return getPassword();
    }
}
