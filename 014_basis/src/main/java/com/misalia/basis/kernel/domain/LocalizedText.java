package com.misalia.basis.kernel.domain;

import com.misalia.basis.kernel.text.TextSource;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A text given in several languages.
 */
public final class LocalizedText implements com.misalia.basis.message.LocalizedText, TextSource, Serializable {

    /**
     * The locale whose text stands first; getText falls back to the first text for a language
     * that has none.
     */
    public static final Locale DEFAULT = Locale.ROOT;

    private final Map<String, String> texts = new LinkedHashMap<>();

    /**
     * @param text language and text pairs separated by ';', e.g. "ja;...;en;Designer". A text
     *             without a language stands for every language.
     */
    public LocalizedText(String text) {
        String[] parts = text.split(";", -1);
        if (parts.length == 1) {
            texts.put("", text);
            return;
        }
        for (int i = 0; i + 1 < parts.length; i += 2) {
            texts.put(parts[i], parts[i + 1]);
        }
    }

    @Override
    public String getText(Locale locale) {
        String text = locale == null ? null : texts.get(locale.getLanguage());
        if (text == null && !texts.isEmpty()) {
            text = texts.values().iterator().next();
        }
        return text;
    }

    @Override
    public String toString() {
        return getText(DEFAULT);
    }
}
