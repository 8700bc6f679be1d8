/*
 * Read-only decimal text of settings.primaryId, showing IdSet.DEFAULT's value until a load.
 */
package com.misalia.app.uimodel.useraccount;

import com.misalia.app.common.ui.TextValue;

class PrimaryIdText extends TextValue<String>
{
    final AccountsModel o;

    PrimaryIdText(final AccountsModel o)
    {
        this.o = o;
    }

    @Override
    public String getText()
    {
        return Long.toString(this.o.settings.primaryId);
    }
}
