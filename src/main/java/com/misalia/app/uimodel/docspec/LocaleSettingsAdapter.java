/*
 * Presents a SettingsModel's LabelConfig as language settings: text and locale settings are built
 * from the config on each read and written back on each set.
 */
package com.misalia.app.uimodel.docspec;

import java.util.Locale;

import com.misalia.base.text.i18n.AbstractLanguageSettings;
import com.misalia.base.text.i18n.LocaleSetting;
import com.misalia.base.text.i18n.TextSetting;

final class LocaleSettingsAdapter extends AbstractLanguageSettings {
    
    final SettingsModel owner;
    
    LocaleSettingsAdapter(SettingsModel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public TextSetting getValue() {
        return TextSetting.from(this.owner.settings);
    }
    
    @Override
    public void setValue(TextSetting value) {
        // Each setter writes the config before calling fireChanged, so listeners see the new
        // value.
        this.owner.settings.setTextSetting(value);
        this.owner.fireChanged();
    }
    
    @Override
    public boolean isEnabled() {
        return this.owner.isEditable();
    }
    
    @Override
    public LocaleSetting getLocale() {
        return LocaleSetting.from(this.owner.settings);
    }
    
    @Override
    public void setLocale(LocaleSetting value) {
        this.owner.settings.setLocaleSetting(value);
        this.owner.fireChanged();
    }
    
    @Override
    public boolean isVisible() {
        // Visibility and enabled state both follow the owner's editability, while isEditable
        // always reports false.
        return this.owner.isEditable();
    }
    
    @Override
    public boolean isEditable() {
        return false;
    }
    
    @Override
    public Locale[] getLocales() {
        // Locales come from the owner on each call and are not cached here.
        return this.owner.getAvailableLocales();
    }
    
}
