/*
 * Builds, for any argument, a new holder whose table source reads the task list of the owning
 * TaskTableModel; the argument e is not used.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.model.ModelHolder;
import com.misalia.app.common.model.SourcedModelHolder;

class AccountListFactory
implements ModelFactory
{
    final TaskTableModel owner;
    
    
    AccountListFactory(TaskTableModel owner)
    {
        this.owner = owner;
    }
    
    
    public ModelHolder create(Object e)
    {
        return (ModelHolder) new SourcedModelHolder(new AccountListSource(this));
    }
}
