package com.misalia.basis.kit.values;

import com.misalia.basis.util.text.TextUtil;

import java.io.Serializable;
import java.util.Objects;

/**
 * The description of an object as a form shows and edits it: its text.
 */
public final class Description implements Serializable {

    /** The description of the given object, its text; null for null. */
    public static Description of(Object object) {
        return object == null ? null : new Description(TextUtil.valueOf(object));
    }

    private final String text;

    public Description(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Description && Objects.equals(((Description) obj).text, text);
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
