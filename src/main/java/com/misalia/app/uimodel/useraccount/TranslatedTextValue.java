/*
 * Text of the selected account code from the last load, run through the model's translator and
 * converted to text, or an empty string when there is no code. The translator must be set before a
 * non-null code is read.
 */
package com.misalia.app.uimodel.useraccount;

import com.misalia.app.common.ui.TextValue;
import com.misalia.basis.util.text.TextUtils;

class TranslatedTextValue extends TextValue<String>
{
    final AccountsModel o;

    TranslatedTextValue(final AccountsModel o)
    {
        this.o = o;
    }

    @Override
    public String getText()
    {
        if (this.o.selectedAccountCode == null)
            return "";
        else
            return TextUtils.toText(
                    this.o.translator.translate(this.o.selectedAccountCode));
    }
}
