/*
 * Binds the account's privileged setting to a toggle that is enabled only in FULL_EDIT mode while
 * the form allows editing; setting it writes straight to the account, marks the form modified and
 * fires a change.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.binding.BaseModel;
import com.misalia.app.common.model.BaseToggle;

class ManagerRoleToggle
extends BaseToggle
{
    final UserAccountEditModel owner;
    
    
    ManagerRoleToggle(
            UserAccountEditModel owner,
            BaseModel     model)
    {
        super(model);
        
        this.owner = owner;
    }
    
    
    public boolean isEnabled()
    {
        return owner.isEditingAllowed() &&
               (owner.editMode == UserAccountEditModel.FULL_EDIT);
    }
    

    public boolean isSelected()
    {
        return owner.account.isPrivileged();
    }
    
    
    public void setSelected(boolean value)
    {
        owner.account.setPrivileged(value);
        owner.setModified(true);
        owner.fireChanged();
    }
}
