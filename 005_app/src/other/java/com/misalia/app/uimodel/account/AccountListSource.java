/*
 * Serves the owning TaskTableModel's taskList as table rows and wraps it in a ListTableModel whose
 * columns come from AccountTableModel.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.model.ListTableModel;
import com.misalia.app.common.model.TableModel;
import com.misalia.app.common.models.TableSource;
import com.misalia.base.records.TaskRecord;

class AccountListSource
implements TableSource<TaskRecord>
{
    final AccountListFactory owner;
    
    
    AccountListSource(AccountListFactory owner)
    {
        this.owner = owner;
    }
    
    
    /**
     * Reads the list through two owner hops on each call, so the rows always reflect whatever
     * taskList holds at that moment.
     */
    public Object getRows()
    {
        return owner.owner.taskList;
    }
    
    
    public TableModel<TaskRecord> createTableModel()
    {
        return (TableModel<TaskRecord>) new ListTableModel(
                owner.owner,
                owner.owner.taskList,
                new AccountTableModel(owner.owner),
                null
        );
    }
}
