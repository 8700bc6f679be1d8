/*
 * Read-only text of the account edit's last-modified time, in the default date-time style with a
 * leading space, or a blank of spaces when there is none. It reads owner.account on every call, so
 * after a save it follows the edit that replaced it.
 */
package com.misalia.app.uimodel.useraccount;

import com.misalia.app.common.ui.TextValue;

import java.text.DateFormat;

class LastModifiedTextField extends TextValue<String>
{
    private final DateFormat dateFormat = DateFormat.getDateTimeInstance();
    final UserAccountEditModel owner;

    LastModifiedTextField(final UserAccountEditModel owner)
    {
        this.owner = owner;
    }

    @Override
    public String getText()
    {
        if (this.owner.account.getLastModified() == null)
        {
            return "                              ";
        }
        else
        {
            return " " + this.dateFormat.format(
                    this.owner.account.getLastModified().toDate());
        }
    }
}
