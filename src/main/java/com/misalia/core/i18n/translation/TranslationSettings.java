package com.misalia.core.i18n.translation;

import com.misalia.basis.text.label.Language;

/**
 * How a table translates, as a translation panel edits it: the language that its label patterns
 * are written in.
 */
public final class TranslationSettings {

    private final Language language;

    public TranslationSettings(Language language) {
        this.language = language;
    }

    /** The settings of the table (its language); settings with no language for none. */
    public static TranslationSettings of(Object table) {
        return new TranslationSettings(table == null ? null : Language.of(table));
    }

    public Language getLanguage() {
        return language;
    }

    @Override
    public String toString() {
        return String.valueOf(language);
    }
}
