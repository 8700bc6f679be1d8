/*
 * Shows the owner's expiryTime as its raw decimal long, recomputed on each read; before any reload
 * the field is 0 and shows "0".
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.list.ReadOnlyValue;

class ExpiryTimestampText
extends ReadOnlyValue<String>
{
    final UserAccountsModel owner;
    
    
    ExpiryTimestampText(UserAccountsModel owner)
    {
        this.owner = owner;
    }
    
    
    public String formatExpiryTime()
    {
        return Long.toString(owner.expiryTime);
    }
    
    
    public String getValue()
    {
        return formatExpiryTime();
    }
}
