package com.misalia.basis.domain.value;

import com.misalia.basis.label.Labeled;

import java.io.Serializable;

/**
 * The text a domain object is labeled with.
 */
public final class LabelText implements Serializable {

    /** The label text of the referenced object, or null for null. */
    public static LabelText of(Ref<?> ref) {
        return ref == null ? null : ref.label();
    }

    /** The label text of a labelled object (its label's text), or null for null. */
    public static LabelText of(Labeled labeled) {
        return labeled == null || labeled.label() == null ? null : new LabelText(labeled.label().toString());
    }

    /** The label text of the text typed in a label cell. */
    public static LabelText create(String text) {
        return of(text);
    }

    /** The label text of the given text, or null for null. */
    public static LabelText of(String text) {
        return text == null ? null : new LabelText(text);
    }

    private final String text;

    public LabelText(String text) {
        this.text = text;
    }

    public boolean isEmpty() {
        return this.text.isEmpty();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LabelText && ((LabelText) obj).text.equals(this.text);
    }

    @Override
    public int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public String toString() {
        return this.text;
    }
}
