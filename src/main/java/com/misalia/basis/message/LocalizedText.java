package com.misalia.basis.message;

import java.util.Locale;

/**
 * Text that may vary by locale, though implementations may ignore the locale.
 */
public interface LocalizedText {

    /**
     * @return message text
     */
    public String getText(Locale locale);

    /**
     * @return the text, the same in every locale
     */
    public static LocalizedText of(String text) {
        return new LiteralText(text);
    }
}
