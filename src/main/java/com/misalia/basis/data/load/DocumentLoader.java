package com.misalia.basis.data.load;

import com.misalia.basis.label.LocalizedString;

/**
 * Reads values of documents from their text form.
 */
public final class DocumentLoader {

    /**
     * The value of the type written as the text, null for null text. A LocalizedString is read from
     * its "ja;text;en;text" form.
     *
     * @throws IllegalArgumentException for a type this loader cannot read
     */
    public Object load(final Class<?> type, final String text) {
        if (text == null) {
            return null;
        }
        if (type == LocalizedString.class) {
            return LocalizedString.fromString(text);
        }
        throw new IllegalArgumentException("No loader for " + type.getName());
    }
}
