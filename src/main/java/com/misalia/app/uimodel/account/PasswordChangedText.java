/*
 * Shows when the edited account's password last changed, as a default-locale date and time
 * preceded by a single space, or as a blank run of spaces when no date is recorded.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.list.ReadOnlyValue;

import java.text.DateFormat;

class PasswordChangedText
extends ReadOnlyValue<String>
{
    /**
     * Each instance owns its own formatter rather than sharing one DateFormat.
     */
    private final DateFormat dateFormat =
                                    DateFormat.getDateTimeInstance();
    
    final UserAccountEditModel owner;
    
    
    PasswordChangedText(UserAccountEditModel owner)
    {
        this.owner = owner;
    }
    
    public String formatPasswordChanged()
    {
        if(owner.account.getPasswordChangedOn() == null)
        {
            return "                              ";
        }
        else
        {
            return " " + dateFormat.format(
                    owner.account.getPasswordChangedOn().toDate()
            );
        }
    }
    
    
    public String getValue()
    {
        return formatPasswordChanged();
    }
}
