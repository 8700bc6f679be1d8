/*
 * Joins a list of localized texts into one line in a given locale, separated by single spaces. A
 * null or empty list gives an empty string, and a null locale context falls back to English.
 */
package com.misalia.app.uimodel.scripting;

import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.i18n.locale.LocaleContext;

import java.util.List;
import java.util.Locale;

public class TextJoiner {
    private final List<LocalizedText> items;
    private final Locale locale;

    public TextJoiner(List<LocalizedText> items, LocaleContext locale) {
        this.items = items;
        this.locale = locale == null ? Locale.ENGLISH : locale.getLocale();
    }

    public String join() {
        if (items == null) return "";
        if (items.isEmpty()) return "";

        StringBuilder sb = new StringBuilder();
        for (LocalizedText item : items) {
            // The separator depends on the builder being non-empty, not on the item's position, so
            // leading empty texts add no space: ["", "a", "b"] gives "a b".
            if (!sb.toString().isEmpty()) {
                sb.append(" ");
            }
            sb.append(item.getText(locale));
        }

        return sb.toString();
    }
}
