/*
 * Edits the login text held by the owning form, editable only while the active flag mirroring the
 * account's password change setting is selected; on save this text becomes the account's password.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.model.ValueModel;

class LoginField
implements ValueModel<String>
{
    final UserAccountEditModel owner;
    
    
    LoginField(UserAccountEditModel owner)
    {
        this.owner = owner;
    }
    
    
    public boolean isEditable()
    {
        return owner.activeFlag.isSelected();
    }
    
    
    public String getLogin()
    {
        return owner.login;
    }
    
    
    public void setValue(String name)
    {
        owner.login = name;
        owner.setModified(true);
        owner.fireChanged();
    }
    
    
    public String getValue()
    {
        return getLogin();
    }
}
