package com.misalia.app.common.pattern;

/**
 * One pattern of a {@link PatternList}, as a row of the pattern editor's table.
 */
public final class PatternEntry {

    private String value;

    public PatternEntry() {
    }

    public PatternEntry(final String value) {
        this.value = value;
    }

    /** The pattern's text; null for a new, empty row. */
    public String getValue() {
        return value;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    /** The pattern's text ({@link #getValue()}). */
    public String getText() {
        return getValue();
    }

    public void setText(final String text) {
        setValue(text);
    }
}
