package com.misalia.app.common.model;

import com.misalia.app.common.binding.AbstractValueSource;
import com.misalia.app.common.list.UiModel;

/**
 * A value of a model that a field shows and edits (see {@link AbstractValueSource}). A guarded
 * value is editable only while its model is; an unguarded one while the value itself allows it.
 *
 * <p>A subclass overrides one name of each chain; by default each name calls the next one. The
 * value: computeValue, get, compute, getText. An edit: storeValue, update, setText. Whether it may
 * be edited: isValueEditable, isAvailable, isUpdatable, !isReadOnly.</p>
 *
 * @param <T> the type of the value.
 */
public abstract class EditableValue<T> extends ValueProperty<T> {

    private final boolean guarded;

    protected EditableValue() {
        this(null, true);
    }

    protected EditableValue(UiModel model) {
        this(model, true);
    }

    protected EditableValue(UiModel model, boolean guarded) {
        super(model);
        this.guarded = guarded;
    }

    @Override
    public boolean isEditable() {
        if (guarded) return super.isEditable();
        return null != getModel() && isValueEditable();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected T computeValue() {
        return (T) get();
    }

    public Object get() {
        return compute();
    }

    @SuppressWarnings("unchecked")
    public T compute() {
        return (T) getText();
    }

    /** The value as text; null by default. */
    public String getText() {
        return null;
    }

    @Override
    protected void storeValue(T value) {
        update(value);
    }

    public void update(T value) {
        setText(null == value ? null : value.toString());
    }

    public void setText(String text) {
        throw new UnsupportedOperationException(getClass().getName() + " stores no value");
    }

    @Override
    public boolean isValueEditable() {
        return isAvailable();
    }

    public boolean isAvailable() {
        return isUpdatable();
    }

    protected boolean isUpdatable() {
        return !isReadOnly();
    }

    protected boolean isReadOnly() {
        return false;
    }
}
