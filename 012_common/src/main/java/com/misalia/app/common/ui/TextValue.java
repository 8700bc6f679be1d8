package com.misalia.app.common.ui;

/**
 * A field's text (see {@link CaptionedField}), read-only unless a subclass enables input.
 */
public abstract class TextValue<T> implements CaptionedField<T> {

    protected TextValue() {
    }
}
