package com.misalia.app.uimodel.useraccount;

import com.misalia.app.common.ui.ItemSelectionListener;
import com.misalia.basis.util.lang.ValueUtils;

import java.util.Locale;

/**
 * Applies a picked locale to the owner's current account edit, which a save replaces.
 */
class LocaleSelectionListener
        implements ItemSelectionListener<Locale>
{
    final UserAccountEditModel owner;

    LocaleSelectionListener(final UserAccountEditModel owner)
    {
        this.owner = owner;
    }

    @Override
    public void selected(final int index,
            final Locale locale)
    {
        if (ValueUtils.equal(this.owner.account.getLocale(), locale))
        {
            // Nothing to do when the locale is unchanged
            return;
        }

        this.owner.account.setLocale(locale);
        // Runs only for a real change, after the account already holds the new locale.
        this.owner.onLocaleChanged();
    }
}
