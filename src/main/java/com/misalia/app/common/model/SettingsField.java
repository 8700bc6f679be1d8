package com.misalia.app.common.model;

/**
 * A field of a settings model: a subclass reads the field's value from the settings (readValue)
 * and writes an edit to them (writeValue); the field may be edited while the model is editable,
 * and an edit marks the model changed.
 *
 * @param <T> the type of the value
 */
public abstract class SettingsField<T> extends AbstractTextModel<T> {

    protected SettingsField(SettingsModel parent) {
        super(parent);
    }

    @Override
    public abstract Object readValue();

    public abstract void writeValue(T value);

    @Override
    @SuppressWarnings("unchecked")
    public T read() {
        return (T) readValue();
    }

    @Override
    protected void storeValue(T value) {
        writeValue(value);
    }
}
