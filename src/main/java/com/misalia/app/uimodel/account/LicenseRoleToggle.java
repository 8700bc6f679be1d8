/*
 * Binds the account's password change setting to a toggle. It is enabled only when the account
 * allows password changes, and unlike the text fields it writes straight to the account on set,
 * then marks the form modified and fires a change.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.binding.BaseModel;
import com.misalia.app.common.model.BaseToggle;

class LicenseRoleToggle
extends BaseToggle
{
    final UserAccountEditModel owner;
    
    
    LicenseRoleToggle(
            UserAccountEditModel owner,
            BaseModel     model)
    {
        super(model);
        
        this.owner = owner;
    }
    
    
    public boolean isEnabled()
    {
        return owner.account.isPasswordChangeAllowed();
    }
    
    
    public boolean isSelected()
    {
        return owner.account.isPasswordChange();
    }
    
    
    public void setSelected(boolean value)
    {
        owner.account.setPasswordChange(value);
        owner.setModified(true);
        owner.fireChanged();
    }
}
