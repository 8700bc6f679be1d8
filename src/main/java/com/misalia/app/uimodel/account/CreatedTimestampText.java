/*
 * Shows the owner's createdTime as its raw decimal long, recomputed on each read; for example 1500
 * shows as "1500", and 0 shows before the first reload.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.list.ReadOnlyValue;

class CreatedTimestampText
extends ReadOnlyValue<String>
{
    final UserAccountsModel owner;
    
    
    CreatedTimestampText(UserAccountsModel owner)
    {
        this.owner = owner;
    }
    
    
    public String formatCreatedTime()
    {
        return Long.toString(
                owner.createdTime
        );
    }
    
    
    public String getValue()
    {
        return formatCreatedTime();
    }
}
