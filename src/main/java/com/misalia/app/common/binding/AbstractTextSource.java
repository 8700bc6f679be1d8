package com.misalia.app.common.binding;

/**
 * A read-only text source whose value is worked out again on each read ({@link #currentText()}),
 * as a label shows the current state of its panel.
 */
public abstract class AbstractTextSource extends TextSource<Object> {

    /** The text (or the object shown as text) as things stand now. */
    public abstract Object currentText();

    @Override
    public Object getValue() {
        return currentText();
    }

    @Override
    public String getText() {
        final Object text = currentText();
        return text == null ? null : text.toString();
    }
}
