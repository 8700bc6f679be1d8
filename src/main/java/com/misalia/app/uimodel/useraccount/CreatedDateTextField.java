/*
 * Read-only text showing when the looked-up account was created, formatted in the default
 * date-time style with a leading space.
 */
package com.misalia.app.uimodel.useraccount;

import com.misalia.app.common.ui.TextValue;

import java.text.DateFormat;

class CreatedDateTextField extends TextValue<String>
{
    private final DateFormat dateFormat = DateFormat.getDateTimeInstance();
    final UserAccountEditModel owner;

    CreatedDateTextField(final UserAccountEditModel owner)
    {
        this.owner = owner;
    }

    @Override
    public String getText()
    {
        // createdAccount stays null for a new account and when the constructor's lookup found
        // nothing, so a blank of spaces is returned instead of a date.
        if (this.owner.createdAccount == null ||
                this.owner.createdAccount.getCreated() == null)
        {
            return "                              ";
        }
        else
        {
            return " " + this.dateFormat
                    .format(this.owner.createdAccount.getCreated().toDate());
        }
    }
}
