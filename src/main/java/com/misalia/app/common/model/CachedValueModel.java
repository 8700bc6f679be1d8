package com.misalia.app.common.model;

import com.misalia.framework.ui.binding.BindingNode;

import java.util.Objects;

/**
 * The value model that a factory makes for its key, made again when the key changes: its value,
 * writes and editability are those of the model made last.
 *
 * @param <T> the type of the value
 */
public class CachedValueModel<T> implements ValueModel<T>, BindingNode {

    private final ExecuteWizardPage factory;

    private boolean made;

    private Object key;

    private ValueModel<T> model;

    public CachedValueModel(ExecuteWizardPage factory) {
        this.factory = factory;
    }

    /** The model made for the factory's current key. */
    @SuppressWarnings("unchecked")
    public synchronized ValueModel<T> getModel() {
        Object current = factory.getKey();
        if (!made || !Objects.equals(current, key)) {
            key = current;
            model = factory.create();
            made = true;
        }
        return model;
    }

    @Override
    public T getValue() {
        ValueModel<T> current = getModel();
        return current == null ? null : current.getValue();
    }

    @Override
    public void setValue(T value) {
        ValueModel<T> current = getModel();
        if (current != null) {
            current.setValue(value);
        }
    }

    @Override
    public boolean isEditable() {
        ValueModel<T> current = getModel();
        return current != null && current.isEditable();
    }

    @Override
    public void synchronize() {
        getModel();
    }
}
