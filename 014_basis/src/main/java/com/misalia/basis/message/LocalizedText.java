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
}
