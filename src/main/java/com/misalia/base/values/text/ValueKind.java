package com.misalia.base.values.text;

import com.misalia.basis.label.LocalizedString;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

/**
 * A text in the application's languages, as a chooser of the account editor edits it.
 */
public final class ValueKind implements Serializable {

    private final LocalizedString text;

    private ValueKind(LocalizedString text) {
        this.text = text;
    }

    /** The value of the text; null for null. */
    public static ValueKind of(LocalizedString text) {
        return null == text ? null : new ValueKind(text);
    }

    /** The text of the name in the language; null for a null name. */
    public static ValueKind of(Locale language, String name) {
        return null == name ? null : new ValueKind(LocalizedString.of(language, name));
    }

    public LocalizedString getText() {
        return text;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ValueKind && Objects.equals(text, ((ValueKind) other).text);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(text);
    }

    @Override
    public String toString() {
        return String.valueOf(text);
    }
}
