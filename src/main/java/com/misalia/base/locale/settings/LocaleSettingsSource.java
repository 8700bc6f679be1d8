package com.misalia.base.locale.settings;

import java.util.Locale;

/**
 * What a view of language and format settings binds: the settings, whether each may be changed
 * now, and the locales to choose from.
 */
public interface LocaleSettingsSource {

    LanguageSetting getLanguageSetting();

    void setLanguageSetting(LanguageSetting setting);

    boolean isLanguageEnabled();

    FormatSetting getFormatSetting();

    void setFormatSetting(FormatSetting setting);

    boolean isFormatEnabled();

    /** Whether the format is the default one. */
    boolean isDefaultFormat();

    Locale[] getAvailableLocales();
}
