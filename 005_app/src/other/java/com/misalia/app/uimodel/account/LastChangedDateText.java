/*
 * Shows the owning TaskTableModel's period as text formatted with its timeFormat, and null while
 * no period is set.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.list.ReadOnlyValue;

class LastChangedDateText
extends ReadOnlyValue
{
    final TaskTableModel owner;
    
    
    LastChangedDateText(TaskTableModel owner)
    {
        this.owner = owner;
    }
    
    
    public Object getValue()
    {
        if(owner.period != null)
        {
            return owner.timeFormat.format(owner.period.toDate());
        }
        else
        {
            return null;
        }
    }
}
