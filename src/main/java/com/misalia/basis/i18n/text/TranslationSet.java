package com.misalia.basis.i18n.text;

import java.io.Serializable;
import java.util.Objects;

/**
 * The name that an item is given, as a name field shows and edits it: its text.
 */
public final class TranslationSet implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String text;

    public TranslationSet(final String text) {
        this.text = text;
    }

    /** The name of the item (its text); null for none. */
    public static TranslationSet of(final Object item) {
        return item == null ? null : new TranslationSet(String.valueOf(item));
    }

    public String getText() {
        return text;
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof TranslationSet && Objects.equals(((TranslationSet) obj).text, text);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(text);
    }

    @Override
    public String toString() {
        return text;
    }
}
