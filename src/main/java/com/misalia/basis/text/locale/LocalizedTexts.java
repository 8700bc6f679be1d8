package com.misalia.basis.text.locale;

import com.misalia.basis.message.LocalizedText;

import java.util.Locale;

/**
 * Builds localized texts from pairs of language and text.
 */
public final class LocalizedTexts {

    private LocalizedTexts() {
    }

    /**
     * @param texts rows of {language, text}, such as {"en", "Delete Notice"}.
     * @return a text in the language of the asked locale; the first row's text for other languages.
     */
    public static LocalizedText of(final String[][] texts) {
        final String[][] rows = texts.clone();
        return locale -> {
            for (final String[] row : rows) {
                if (locale != null && row[0].equals(locale.getLanguage())) {
                    return row[1];
                }
            }
            return rows.length == 0 ? "" : rows[0][1];
        };
    }
}
