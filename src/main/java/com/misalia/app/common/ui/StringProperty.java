package com.misalia.app.common.ui;

import com.misalia.app.common.binding.AbstractValueSource;
import com.misalia.app.common.list.UiModel;

/**
 * A text value of a model (see {@link AbstractValueSource}): editable while its model is editable
 * and the property is writable.
 *
 * <p>A subclass gives the value by overriding getValue, get or getText, and stores an edit by
 * overriding setValue or applyValue.</p>
 */
public abstract class StringProperty<T> extends AbstractValueSource<T> {

    protected StringProperty() {
        super();
    }

    protected StringProperty(UiModel owner) {
        super(owner);
    }

    @Override
    protected T computeValue() {
        return get();
    }

    @SuppressWarnings("unchecked")
    public T get() {
        return (T) getText();
    }

    /** The text shown; null by default. */
    public String getText() {
        return null;
    }

    @Override
    public boolean isValueEditable() {
        return isEnabled();
    }

    /** Whether the text may be edited now. */
    public boolean isEnabled() {
        return isWritable();
    }

    protected boolean isWritable() {
        return !isReadOnly();
    }

    /** Whether an edit waits to be applied; a computed value has none. */
    public boolean isDirty() {
        return false;
    }

    public boolean isReadOnly() {
        return false;
    }

    @Override
    protected void storeValue(T value) {
        applyValue(value);
    }

    /** Stores an edited value. */
    public void applyValue(T value) {
        setText((String) value);
    }

    /** Stores an edited text. */
    public void setText(String text) {
        throw new UnsupportedOperationException(getClass().getName() + " stores no value");
    }
}
