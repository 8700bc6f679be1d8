/*
 * Exposes the loaded document's language and format settings to the locale settings controls. Each
 * setter changes the document, marks the owner dirty and fires a change, and does nothing while no
 * document is loaded.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.base.locale.settings.AbstractLocaleSettingsSource;
import com.misalia.base.locale.settings.FormatSetting;
import com.misalia.base.locale.settings.LanguageSetting;

import java.util.Locale;

final class SelectionCallbacks extends AbstractLocaleSettingsSource
{
    final DocumentModel owner;
    
    SelectionCallbacks(final DocumentModel owner) {
        this.owner = owner;
    }
    
    @Override
    public LanguageSetting getLanguageSetting() {
        return LanguageSetting.of(this.owner.getDocument());
    }
    
    public void setLanguageSetting(final LanguageSetting setting) {
        if (this.owner.getDocument() == null) {
            return;
        }
        this.owner.getDocument().setLanguageSetting(setting);
        this.owner.setDirty(true);
        this.owner.fireChanged();
    }
    
    public boolean isLanguageEnabled() {
        // Choosing a language needs the tree pane, a loaded document, and the document reporting
        // language as enabled.
        return this.owner.isTreeEnabled() && this.owner.getDocument() != null && this.owner.getDocument().isLanguageEnabled();
    }
    
    public FormatSetting getFormatSetting() {
        return FormatSetting.of(this.owner.getDocument());
    }
    
    public void setFormatSetting(final FormatSetting setting) {
        if (this.owner.getDocument() == null) {
            return;
        }
        this.owner.getDocument().setFormatSetting(setting);
        this.owner.setDirty(true);
        this.owner.fireChanged();
    }
    
    public boolean isFormatEnabled() {
        // Choosing a format depends only on the tree pane flag, even when no document is loaded.
        return this.owner.isTreeEnabled();
    }
    
    public boolean isDefaultFormat() {
        // With no document loaded, the format counts as default.
        return this.owner.getDocument() == null || this.owner.getDocument().isDefaultFormat();
    }
    
    public Locale[] getAvailableLocales() {
        return this.owner.getLocales();
    }
}
