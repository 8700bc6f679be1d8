/*
 * Sends the given flag as the new state for the selected account's id in an
 * UpdateAccountStateRequest, then reloads the account list; the action is enabled only while an
 * account is selected.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.commands.admin.accounts.UpdateAccountStateRequest;
import com.misalia.app.common.binding.BaseAction;

class ApplyAccountChangeAction
extends BaseAction
{
    final UserAccountsModel owner;
    
    
    ApplyAccountChangeAction(UserAccountsModel owner)
    {
        this.owner = owner;
    }
    
    
    public boolean canExecute()
    {
        return (owner.getSelectedAccount() != null);
    }
    
    
    protected void execute(boolean b)
    {
        owner.session.execute(
          new UpdateAccountStateRequest(
                  owner.getSelectedAccount().getId(),
                  b
          )
        );
        
        owner.reload();
    }
}
