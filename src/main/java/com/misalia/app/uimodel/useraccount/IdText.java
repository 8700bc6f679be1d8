/*
 * Read-only decimal text of settings.id, showing IdSet.DEFAULT's value until load replaces
 * settings.
 */
package com.misalia.app.uimodel.useraccount;

import com.misalia.app.common.ui.TextValue;

class IdText extends TextValue<String>
{
    final AccountsModel o;

    IdText(final AccountsModel o)
    {
        this.o = o;
    }

    @Override
    public String getText()
    {
        return Long.toString(this.o.settings.id);
    }
}
