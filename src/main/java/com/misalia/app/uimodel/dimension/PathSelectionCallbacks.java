package com.misalia.app.uimodel.dimension;

import com.misalia.base.locale.settings.AbstractLocaleSettingsSource;
import com.misalia.base.locale.settings.LanguageSetting;

/**
 * The language of the loaded data as the selected member may be edited in: it may be chosen while
 * the member may be changed in it.
 */
final class PathSelectionCallbacks extends AbstractLocaleSettingsSource {

    final DocumentModel owner;

    PathSelectionCallbacks(final DocumentModel owner) {
        this.owner = owner;
    }

    @Override
    public LanguageSetting getLanguageSetting() {
        return LanguageSetting.of(this.owner.getDocument());
    }

    @Override
    public boolean isLanguageEnabled() {
        return this.owner.getDocument() != null && this.owner.isPathAllowed(getLanguageSetting());
    }
}
