/*
 * Saves the edit form into its account and pushes the account through the session. canExecute
 * requires a modification and, when the password is to change, a non-empty login; execute copies
 * the buffered texts into the account, runs it through core, and handles the case where the
 * session's user name matches the saved account.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.commands.admin.accounts.EditableUserAccount;
import com.misalia.app.common.binding.BaseAction;
import com.misalia.basis.account.Password;
import com.misalia.basis.data.value.UserName;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.util.lang.Equality;

class SaveUserAccountAction
extends BaseAction
{
    final UserAccountEditModel owner;
    
    
    SaveUserAccountAction(UserAccountEditModel owner)
    {
        this.owner = owner;
    }
    
    
    /**
     * Trace: an unmodified form gives false; a modified form without a password change gives true;
     * with a password change a login of null or "" gives false, and "x" gives true.
     */
    public boolean canExecute()
    {
        if(!owner.isModified())
        {
            return false;
        }
        
        else if(!owner.account.isPasswordChange())
        {
            return true;
        }
        
        else if(owner.login == null)
        {
            return false;
        }
        
        else if(owner.login.length() == 0)
        {
            return false;
        }
        
        else
        {
            
            return true;
        }
    }
    
    
    protected void execute(boolean withUpdatedKey)
    {
        UserName nameValue =
                UserName.of(
                  owner.displayName
                );
        
        // The login text becomes the new password and the email text its confirmation; both are
        // applied only when password change is on.
        Password loginValue =
                Password.of(
                  owner.login
                );
        
        Password emailValue =
                Password.of(
                  owner.email
                );
        
        if(owner.account.isNameEditable())
        {
            owner.account.setAccountName(nameValue);
        }
        
        if(owner.account.isPasswordChange())
        {
            owner.account.setPassword(loginValue);
            owner.account.setPasswordConfirmation(emailValue);
        }

        // Read before owner.account is replaced by the executed result, so the code below uses the
        // setting the account was saved with.
        boolean enableLogin = owner.account.isPasswordChange();
        
        owner.account.setDescription(
                LocalizedText.of(
                  owner.password
                )
        );

        owner.account.setUpdateKey(withUpdatedKey);
        
        owner.account = owner.core.execute(
                  owner.account
                );
        
        // the signed-in user edited their own account: log in again with the new data
        if(Equality.areEqual(owner.core.getUserName(), owner.account.getAccountName()))
        {
            Password currentLogin =
                    enableLogin? loginValue : (Password) owner.core.getPassword();
            
            // Context and target are read before logout so the same values can be passed back to
            // login.
            Object currentItem  = owner.core.getLoginContext();
            String currentText  = owner.core.getLoginTarget();
            
            owner.core.logout();
            
            owner.core.login(
                    nameValue,
                    currentLogin,
                    currentItem,
                    currentText,
                    true);
        }
        
        // Clearing the flag makes canExecute return false until the next edit.
        owner.setModified(false);
        owner.fireChanged();
    }
}
