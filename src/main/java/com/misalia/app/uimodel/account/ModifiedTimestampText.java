/*
 * Shows the owner's modifiedTime as its raw decimal long, recomputed on each read; for example 42
 * becomes "42", and 0 shows before the first reload.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.list.ReadOnlyValue;

class ModifiedTimestampText
extends ReadOnlyValue<String>
{
    final UserAccountsModel owner;
    
    
    ModifiedTimestampText(UserAccountsModel owner)
    {
        this.owner = owner;
    }
    
    
    public String formatModifiedTime()
    {
        return Long.toString(
                owner.modifiedTime
        );
    }
    
    
    public String getValue()
    {
        return formatModifiedTime();
    }
}
