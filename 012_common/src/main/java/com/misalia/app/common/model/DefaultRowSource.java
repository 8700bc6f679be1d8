package com.misalia.app.common.model;

import com.misalia.app.common.model.SelectionListener;

import javax.swing.event.ListDataListener;

/**
 * The rows of a provider whose selection falls back to a default row while none is selected.
 *
 * @param <T> the type of the rows
 */
public class DefaultRowSource<T> implements RowProvider<T> {

    private final RowProvider<T> provider;
    private final T defaultValue;

    public DefaultRowSource(RowProvider<T> provider, T defaultValue) {
        this.provider = provider;
        this.defaultValue = defaultValue;
    }

    @Override
    public int getSize() {
        return provider.getSize();
    }

    @Override
    public Object getElementAt(int index) {
        return provider.getElementAt(index);
    }

    @Override
    public void addListDataListener(ListDataListener l) {
        provider.addListDataListener(l);
    }

    @Override
    public void removeListDataListener(ListDataListener l) {
        provider.removeListDataListener(l);
    }

    @Override
    public int getSelectedIndex() {
        return provider.getSelectedIndex();
    }

    @Override
    public void setSelectedIndex(int index) {
        provider.setSelectedIndex(index);
    }

    /** The row selected; the default row while none is. */
    @Override
    public T getSelectedItem() {
        final T selected = provider.getSelectedItem();
        return selected == null ? defaultValue : selected;
    }

    @Override
    public void setSelectedItem(T item) {
        provider.setSelectedItem(item);
    }

    @Override
    public void addSelectionListener(SelectionListener listener) {
        provider.addSelectionListener(listener);
    }
}
