/*
 * Maps each TaskRecord to five display columns and picks a sort comparator per column; both date
 * columns are formatted with the owner's shared dateTimeFormat.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.model.ColumnAdapter;
import com.misalia.base.records.TaskRecord;
import com.misalia.basis.util.lang.Equality;
import com.misalia.basis.util.text.TextUtil;

import java.util.Comparator;

class AccountTableModel
extends ColumnAdapter<TaskRecord>
{
    final TaskTableModel owner;
    
    
    AccountTableModel(TaskTableModel owner)
    {
        super(TaskTableModel.COLUMN_NAMES);
        
        this.owner = owner;
    }
    
    
    /**
     * The index must lie in 0..4, matching the column names passed to super; 5 or -1 throws
     * IllegalArgumentException.
     */
    public Object columnValue(
            TaskRecord    item,
            int   column)
    {
        switch(column)
        {
        case 0 :
            return item.name;
        case 1 :
            return item.description;
        case 2 :
            return owner.dateTimeFormat.format(item.created.toDate());
        case 3 :
            return TextUtil.formatValue(item.state);
        case 4 :
            // A task without a completion time gets an empty string, so the cell stays blank
            // instead of failing on a null date.
            if(item.completed == null)
            {
                return "";
            }
            else
            {
                return owner.dateTimeFormat.format(item.completed.toDate());
            }
        default:
            throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
        }
    }
    
    
    
    /**
     * Name and description sort ignoring case; the formatted dates, state and completion cells use
     * Equality.COMPARATOR.
     */
    public Comparator columnComparator(int column)
    {
        switch(column)
        {
        case 0 :
            return String.CASE_INSENSITIVE_ORDER;
        case 1 :
            return String.CASE_INSENSITIVE_ORDER;
        default :
            return Equality.COMPARATOR;
        }
    }
}
