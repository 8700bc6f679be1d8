/*
 * Serves the owning UserAccountsModel's accounts as table rows and wraps them in a ListTableModel
 * whose columns come from UserAccountTableModel.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.model.ListTableModel;
import com.misalia.app.common.model.TableModel;
import com.misalia.app.common.models.TableSource;
import com.misalia.app.domain.core.cache.UserAccount;

class UserAccountsSource
implements TableSource<UserAccount>
{
    final UserAccountsFactory owner;
    
    
    UserAccountsSource(UserAccountsFactory owner)
    {
        this.owner = owner;
    }
    
    
    public Object getRows()
    {
        // Reached through the factory's owner and read on each call, so the rows follow the list
        // set by the latest reload, which is null before the first.
        return owner.owner.accounts;
    }
    
    
    public TableModel<UserAccount> createTableModel()
    {
        return (TableModel<UserAccount>)
                     new ListTableModel(
                             owner.owner,
                             owner.owner.accounts,
                             new UserAccountTableModel(owner.owner),
                             null
                     );
    }
}
