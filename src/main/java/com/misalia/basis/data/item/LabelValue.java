/*
 * Wraps one text as an immutable value whose equality, hash and string form all come from that
 * text alone; DEFAULT holds the empty text.
 */
package com.misalia.basis.data.item;

import java.io.Serializable;

/**
 * The text value shown beside a label; DEFAULT is the empty text.
 */
public final class LabelValue implements Serializable {

    public static final LabelValue DEFAULT = new LabelValue("");

    private final String text;

    public LabelValue(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the texts are compared, so a new LabelValue("") equals DEFAULT.
        return obj instanceof LabelValue && ((LabelValue) obj).text.equals(this.text);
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
