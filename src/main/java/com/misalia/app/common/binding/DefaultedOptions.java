package com.misalia.app.common.binding;

import javax.swing.event.ListDataListener;

import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.model.SelectionListener;

/**
 * Options whose choice falls back to a default while none is chosen: the items, the listeners
 * and the choosing are those of the options that it wraps.
 *
 * @param <T> the type of the options.
 */
public class DefaultedOptions<T> implements SingleSelectionListModel<T> {

    private final SingleSelectionListModel<T> options;

    private final T defaultValue;

    /**
     * @param options the options to choose from
     * @param defaultValue the option that stands while none is chosen
     */
    public DefaultedOptions(SingleSelectionListModel<T> options, T defaultValue) {
        this.options = options;
        this.defaultValue = defaultValue;
    }

    @Override
    public T getSelectedItem() {
        T item = options.getSelectedItem();
        return null == item ? defaultValue : item;
    }

    @Override
    public void setSelectedItem(T item) {
        options.setSelectedItem(item);
    }

    @Override
    public int getSelectedIndex() {
        return options.getSelectedIndex();
    }

    @Override
    public void setSelectedIndex(int index) {
        options.setSelectedIndex(index);
    }

    @Override
    public void addSelectionListener(SelectionListener listener) {
        options.addSelectionListener(listener);
    }

    @Override
    public int getSize() {
        return options.getSize();
    }

    @Override
    public Object getElementAt(int index) {
        return options.getElementAt(index);
    }

    @Override
    public void addListDataListener(ListDataListener l) {
        options.addListDataListener(l);
    }

    @Override
    public void removeListDataListener(ListDataListener l) {
        options.removeListDataListener(l);
    }
}
