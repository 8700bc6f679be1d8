package com.misalia.base.locale.settings;

import java.util.Locale;

import com.misalia.basis.common.locale.LocaleSetting;

/**
 * A source of language and format settings that keeps neither: a subclass gives the language; by
 * default the format is the default one, neither may be changed, and the locales to choose from are
 * those that texts are written in.
 */
public abstract class AbstractLocaleSettingsSource implements LocaleSettingsSource {

    @Override
    public abstract LanguageSetting getLanguageSetting();

    @Override
    public void setLanguageSetting(LanguageSetting setting) {
    }

    @Override
    public boolean isLanguageEnabled() {
        return false;
    }

    @Override
    public FormatSetting getFormatSetting() {
        return FormatSetting.DEFAULT;
    }

    @Override
    public void setFormatSetting(FormatSetting setting) {
    }

    @Override
    public boolean isFormatEnabled() {
        return false;
    }

    @Override
    public boolean isDefaultFormat() {
        return getFormatSetting().isDefault();
    }

    @Override
    public Locale[] getAvailableLocales() {
        return LocaleSetting.getSupportedLocales();
    }
}
