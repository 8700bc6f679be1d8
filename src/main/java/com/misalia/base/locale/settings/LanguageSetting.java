package com.misalia.base.locale.settings;

import java.util.Locale;

import com.misalia.app.common.model.DimensionData;
import com.misalia.basis.common.locale.LocaleSetting;

/**
 * The language that the members' names of a dimension are edited in: one of the locales that texts
 * are written in (a {@link com.misalia.basis.text.format.LabelSetting} of the dimension editor).
 */
public final class LanguageSetting extends com.misalia.basis.text.format.LabelSetting {

    /** The first of the locales that texts are written in. */
    public static final LanguageSetting DEFAULT = new LanguageSetting(LocaleSetting.getSupportedLocales()[0]);

    public LanguageSetting(Locale locale) {
        super(locale);
    }

    /** The setting of the data; the default while there is none. */
    public static LanguageSetting of(DimensionData data) {
        return data == null ? DEFAULT : data.getLanguageSetting();
    }
}
