package com.misalia.basis.label;

import com.misalia.basis.common.locale.LocaleSetting;
import com.misalia.basis.util.codec.Supplier;

import java.util.Locale;

/**
 * Reads the selected locale from the LocaleSetting on every get, with no caching; owner is only
 * stored.
 */
class LocaleSupplier
    implements Supplier
{

    LocaleSupplier(DisplayTranslator displaytranslator, LocaleSetting localesetting)
    {
        owner = displaytranslator;
        source = localesetting;
    }

    public Locale getLocale()
    {
        return source.getSelectedLocale();
    }

    @Override
    public Object get()
    {
        return getLocale();
    }

    final LocaleSetting source;
    final DisplayTranslator owner;
}
