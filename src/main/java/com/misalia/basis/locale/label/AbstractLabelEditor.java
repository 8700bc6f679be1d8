package com.misalia.basis.locale.label;

/**
 * The base of a {@link LabelEditor} that a model binds to its own fields.
 */
public abstract class AbstractLabelEditor implements LabelEditor {

    protected AbstractLabelEditor() {
    }
}
