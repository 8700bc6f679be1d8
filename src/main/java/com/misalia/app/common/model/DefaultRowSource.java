package com.misalia.app.common.model;

import com.misalia.app.common.ui.SelectableListDecorator;

/**
 * The rows of a provider whose selection falls back to a default row while none is selected.
 *
 * @param <T> the type of the rows
 */
public class DefaultRowSource<T> extends SelectableListDecorator<T> implements RowProvider<T> {

    private final T defaultValue;

    public DefaultRowSource(RowProvider<T> provider, T defaultValue) {
        super(provider);
        this.defaultValue = defaultValue;
    }

    /** The row selected; the default row while none is. */
    @Override
    public T getSelectedItem() {
        final T selected = super.getSelectedItem();
        return selected == null ? defaultValue : selected;
    }
}
