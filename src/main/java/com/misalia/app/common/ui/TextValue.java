package com.misalia.app.common.ui;

/**
 * A field's text (see {@link CaptionedField}), read-only unless a subclass enables input; a view
 * that shows it follows it as an {@link ObservableValue}.
 */
public abstract class TextValue<T> implements CaptionedField<T>, ObservableValue<T> {

    protected TextValue() {
    }

    @Override
    public T getValue() {
        return CaptionedField.super.getValue();
    }

    @Override
    public boolean isEditable() {
        return CaptionedField.super.isEditable();
    }
}
