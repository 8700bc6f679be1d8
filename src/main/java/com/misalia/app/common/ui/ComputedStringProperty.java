package com.misalia.app.common.ui;

import com.misalia.app.common.binding.AbstractValueSource;

/**
 * A read-only value that is computed each time a view reads it, such as a label's text made from
 * a model's state.
 *
 * <p>A subclass overrides one of getValue, computeValue, compute, get, getText and computeText;
 * by default each calls the next one.</p>
 */
public abstract class ComputedStringProperty<T> extends AbstractValueSource<T> {

    protected ComputedStringProperty() {
        super();
    }

    @Override
    protected T computeValue() {
        return compute();
    }

    public T compute() {
        return get();
    }

    @SuppressWarnings("unchecked")
    public T get() {
        return (T) getText();
    }

    public String getText() {
        return computeText();
    }

    public String computeText() {
        return null;
    }
}
