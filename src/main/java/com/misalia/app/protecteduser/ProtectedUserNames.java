/*
 * Holds the account names bound under the named configuration key and reports whether a given
 * account name is among them.
 */
package com.misalia.app.protecteduser;

import com.misalia.basis.account.UserAccountName;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class ProtectedUserNames
{
    private final List<String> names;
    
    @Inject
    public ProtectedUserNames( @Named( "authentication.system_identity_assertion_enforcement_user_account_names" )
                               final List<String> names )
    {
        this.names = names;
    }
    
    public boolean matches( final UserAccountName name )
    {
        // Compares the name's toString form by exact, case-sensitive equality, so "Admin" does not
        // match a listed "admin".
        return this.names.contains( name.toString() );
    }
}
