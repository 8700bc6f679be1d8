/*
 * Maps each UserAccount to the eleven columns named by UserAccountsModel.COLUMN_NAMES and picks a
 * comparator per column. The first four columns hold the account name, name, password change date
 * and inactive flag; the other seven report whether the account's permissions contain one
 * Permission each.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.model.ColumnAdapter;
import com.misalia.app.domain.security.users.Permission;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.basis.util.lang.Equality;
import com.misalia.basis.util.text.TextUtil;

import java.text.DateFormat;
import java.util.Comparator;

class UserAccountTableModel
extends ColumnAdapter<UserAccount>
{
    
    // INSTANCE FIELDS ========================================================
    
    private final DateFormat dateFormat =
                                  DateFormat.getDateInstance();
    
    final UserAccountsModel owner;
    
    
    // CONSTRUCTORS ===========================================================
    
    public UserAccountTableModel(UserAccountsModel owner)
    {
        super(UserAccountsModel.COLUMN_NAMES);
        
        this.owner = owner;
    }
    
    
    public Object columnValue(
            UserAccount  account,
            int                column)
    {
        switch(column)
        {
        case 0 :
            return TextUtil.asString(account.getAccountName());
        case 1 :
            return account.getName();
        case 2 :
            // An account with no recorded change gives null, not the blank padding of the edit
            // form's text; otherwise the date, without time of day, gets one leading space.
            if(account.getPasswordChangedOn() == null)
            {
                return null;
            }
            else
            {
                return " " + dateFormat.format(
                        account.getPasswordChangedOn().toDate()
                );
            }
        case 3 :
            // Boolean results are autoboxed into Boolean objects.
            return account.isInactive();
        case 4 :
            return account.getPermissions().contains(Permission.DESIGNER);
        case 5 :
            return account.getPermissions().contains(Permission.ADMINISTRATOR);
        case 6 :
            return account.getPermissions().contains(Permission.VIEW_ONLY);
        case 7 :
            return account.getPermissions().contains(Permission.USER_MANAGER);
        case 8 :
            return account.getPermissions().contains(Permission.LICENSE_MANAGER);
        case 9 :
            return account.getPermissions().contains(Permission.LOG_MANAGER);
        case 10 :
            return account.getPermissions().contains(Permission.APPLICATION_SPECIFIED);
        // Indices must lie in 0..10; 11 throws IllegalArgumentException.
        default:
            throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
        }
    }
    
    
    /**
     * Only the account name sorts ignoring case; column 1 gets no comparator, and dates, flags and
     * permissions use Equality.COMPARATOR.
     */
    public Comparator columnComparator(int column)
    {
        switch(column)
        {
        case 0 :
            return String.CASE_INSENSITIVE_ORDER;
        case 1 :
            return null;
        default :
            return Equality.COMPARATOR;
        }
    }
}
