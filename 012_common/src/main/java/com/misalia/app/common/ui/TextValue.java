package com.misalia.app.common.ui;

/**
 * A field's text (see {@link CaptionedField}), read-only unless a subclass enables input; a view
 * that shows it follows it as an {@link ObservableValue}.
 */
public class TextValue<T> implements CaptionedField<T>, ObservableValue<T>, com.misalia.app.common.model.ValueModel<T> {

    /** The text that a value made with it shows; null for a subclass's own. */
    private final T text;

    protected TextValue() {
        this.text = null;
    }

    /** A read-only value that shows the text. */
    public TextValue(T text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return null == text ? CaptionedField.super.getText() : text.toString();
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
