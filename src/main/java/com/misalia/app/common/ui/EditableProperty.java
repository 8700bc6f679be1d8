package com.misalia.app.common.ui;

import com.misalia.app.common.binding.AbstractValueSource;
import com.misalia.app.common.binding.TextModel;
import com.misalia.app.common.list.UiModel;

/**
 * A text of a model that a view shows and edits: a subclass reads it in {@link #getText()} and
 * stores an edit in {@link #setText(Object)}; an edit marks the model changed.
 */
public abstract class EditableProperty<T> extends AbstractValueSource<T> implements TextModel<T> {

    protected EditableProperty(UiModel view) {
        super(view);
    }

    public abstract T getText();

    public abstract void setText(T text);

    @Override
    public T read() {
        return getText();
    }

    @Override
    protected void storeValue(T value) {
        setText(value);
    }
}
