/*
 * Creates, for any argument, a new holder over a UserAccountsSource that reads the owning model's
 * accounts; the argument is ignored.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.model.ModelHolder;
import com.misalia.app.common.model.SourcedModelHolder;

class UserAccountsFactory
implements ModelFactory
{
    final UserAccountsModel owner;
    
    
    UserAccountsFactory(UserAccountsModel owner)
    {
        this.owner = owner;
    }
    
    
    public Object create(Object e)
    {
        return new SourcedModelHolder(
                new UserAccountsSource(this)
        );
    }
}
