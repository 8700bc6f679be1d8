/*
 * Wraps a string as a serializable value with no validation. fromString maps null to null, and
 * equality and the hash code follow the wrapped text.
 */
package com.misalia.app.common.values;

import java.io.Serializable;

public class PlainText implements Serializable {
    private String text;

    /**
     * The private constructor makes fromString the only way in, so a PlainText never wraps null.
     */
    private PlainText(String text) {
        this.text = text;
    }

    public static PlainText fromString(String string) {
        if (string == null) return null;
        return new PlainText(string);
    }

    public String toString() {
        return text;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PlainText)) return false;

        if (!this.text.equals(((PlainText)other).text)) return false;

        return true;
    }

    public int hashCode() {
        return text.hashCode();
    }
}
