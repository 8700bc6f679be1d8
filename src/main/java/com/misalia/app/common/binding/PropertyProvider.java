package com.misalia.app.common.binding;

import com.misalia.app.common.ui.ObservableValue;
import com.misalia.basis.label.Label;

/**
 * The text after an editor panel's title: the label of the object that the panel edits, read from
 * the source that the panel's model gives (the object itself when it is labeled, else the value
 * that the source holds now). A label reads the same in every locale, so the locale context that
 * the panels hand in changes nothing.
 */
public class PropertyProvider implements ObservableValue<String> {
    private final Object source;

    public PropertyProvider(Object source, Object context) {
        this.source = source;
    }

    /** The label's text; empty while nothing is edited. */
    public String getText() {
        Label label = Label.labelOf(source);
        if (label == null && source instanceof ValueSource) {
            label = Label.labelOf(((ValueSource<?>) source).getValue());
        }
        return label == null ? "" : label.toString();
    }

    @Override
    public String getValue() {
        return getText();
    }

    @Override
    public boolean isEditable() {
        return false;
    }
}
