package com.misalia.app.common.model;

import com.misalia.app.common.binding.AbstractValueSource;
import com.misalia.app.common.list.UiModel;

/**
 * The text of a field that belongs to a model: editable while the model is, and an edit marks the
 * model changed. A subclass gives the text by overriding getValue and stores an edit by overriding
 * setValue (or computeValue and storeValue).
 *
 * @param <T> the type of the value.
 */
public abstract class AbstractTextModel<T> extends AbstractValueSource<T> implements TextModel<T> {

    protected AbstractTextModel() {
        super();
    }

    protected AbstractTextModel(UiModel parent) {
        super(parent);
    }

    /** The value as its field reads it ({@link #getValue()}). */
    public Object readValue() {
        return getValue();
    }
}
