package com.misalia.app.common.binding;

import java.util.Objects;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.ValueModel;
import com.misalia.app.common.ui.ObservableValue;

/**
 * A value of a model: editable while its model is editable and the value allows it; writing an
 * other value stores it and marks the model changed, so the views bound to the model show it.
 * A value made without a model is read-only.
 *
 * <p>A subclass gives the value by overriding getValue or computeValue, and stores an edit by
 * overriding setValue or storeValue.</p>
 */
public abstract class AbstractValueSource<T> implements ObservableValue<T>, ValueModel<T> {

    private final UiModel model;

    protected AbstractValueSource() {
        this(null);
    }

    protected AbstractValueSource(UiModel model) {
        this.model = model;
    }

    /** The model that this value belongs to, or null. */
    protected final UiModel getModel() {
        return model;
    }

    @Override
    public T getValue() {
        return computeValue();
    }

    /** Computes the value shown; null by default. */
    protected T computeValue() {
        return read();
    }

    /** The value now; null unless a subclass gives it. */
    public T read() {
        return null;
    }

    @Override
    public boolean isEditable() {
        return null != model && model.isEditable() && isValueEditable();
    }

    /** Whether the value itself allows an edit now; true by default. */
    public boolean isValueEditable() {
        return true;
    }

    @Override
    public void setValue(T value) {
        if (!isEditable()) throw new IllegalStateException("Not editable: " + getClass().getName());
        if (Objects.equals(value, getValue())) return;
        storeValue(value);
        model.markDirty();
    }

    /** Stores an edited value. */
    protected void storeValue(T value) {
        throw new UnsupportedOperationException(getClass().getName() + " stores no value");
    }
}
