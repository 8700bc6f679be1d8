package com.misalia.basis.core.text;

import com.misalia.basis.util.collections.Translator;

/**
 * Texts of items for display.
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    /**
     * The item as the first translator shows it, or as the second shows it when the first gives
     * no text; null when neither does.
     */
    public static String format(Object item, Translator first, Translator second) {
        final String text = textOf(first, item);
        return text != null ? text : textOf(second, item);
    }

    private static String textOf(Translator translator, Object item) {
        final Object value = translator == null ? null : translator.translate(item);
        final String text = value == null ? null : value.toString().trim();
        return text == null || text.isEmpty() ? null : text;
    }
}
