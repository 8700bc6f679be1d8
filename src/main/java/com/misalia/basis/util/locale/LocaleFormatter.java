package com.misalia.basis.util.locale;

import com.misalia.basis.kernel.domain.MessageBundle;
import com.misalia.basis.kernel.factory.MessageCatalogs;
import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.message.Message;
import com.misalia.basis.messages.MessageCatalog;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Reads and writes the per-locale name columns ("NAME:ja", "NAME:en", ...) of a text table, one
 * column for each locale of its set, in the order of the set.
 */
public class LocaleFormatter {

    private static final MessageCatalog MESSAGES = MessageCatalogs.create(LocaleFormatter.class, MessageBundle.DEFAULT);

    /** Code of the message for a column whose locale is not one of the set. */
    private static final String UNKNOWN_LOCALE = "001";

    private final List<Locale> locales;

    public LocaleFormatter(List<Locale> locales) {
        this.locales = locales;
    }

    /** The locales of the set, in its order. */
    public List<Locale> getLocales() {
        return locales;
    }

    /**
     * @return the message that the column tag has a value that names no locale of the set.
     */
    public static Message messageFor(String tag, String value) {
        return MESSAGES.getMessage(UNKNOWN_LOCALE, new Object[] { tag, value });
    }

    /** Writes a delimiter and a "NAME:" column head for each locale. */
    public void writeHeader(Appendable out, char delimiter) throws IOException {
        for (Locale locale : locales) {
            out.append(delimiter).append("NAME:").append(locale.toString());
        }
    }

    /** Writes a delimiter and the quoted name text for each locale; a missing text stays empty. */
    public void writeLabel(Appendable out, char delimiter, BaseLocalizedText name) throws IOException {
        for (Locale locale : locales) {
            out.append(delimiter);
            String text = name == null ? null : name.getExactText(locale);
            if (text != null) {
                out.append('"').append(text.replace("\"", "\"\"")).append('"');
            }
        }
    }

    /**
     * @return the locale of the set that the tag names, as "ja_JP" or "ja-JP"; null if none.
     */
    public Locale parseLocale(String tag) {
        if (tag == null) {
            return null;
        }
        String name = tag.trim().replace('-', '_');
        for (Locale locale : locales) {
            if (locale.toString().equalsIgnoreCase(name)) {
                return locale;
            }
        }
        return null;
    }
}
