package com.misalia.app.common.ui;

import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.model.SelectionListener;

import javax.swing.event.ListDataListener;

/**
 * A selection model that hands every call on to the list it wraps, which keeps the items, their
 * listeners and the selection.
 *
 * @param <T> the type of the items
 */
public interface ForwardingSelectionModel<T> extends SelectionModel<T> {

    /** The list that the calls are handed on to. */
    SingleSelectionListModel<T> getWrappedList();

    @Override
    default int getSize() {
        return getWrappedList().getSize();
    }

    @Override
    default Object getElementAt(int index) {
        return getWrappedList().getElementAt(index);
    }

    @Override
    default void addListDataListener(ListDataListener listener) {
        getWrappedList().addListDataListener(listener);
    }

    @Override
    default void removeListDataListener(ListDataListener listener) {
        getWrappedList().removeListDataListener(listener);
    }

    @Override
    default int getSelectedIndex() {
        return getWrappedList().getSelectedIndex();
    }

    @Override
    default void setSelectedIndex(int index) {
        getWrappedList().setSelectedIndex(index);
    }

    @Override
    default T getSelectedItem() {
        return getWrappedList().getSelectedItem();
    }

    @Override
    default void setSelectedItem(T item) {
        getWrappedList().setSelectedItem(item);
    }

    @Override
    default void addSelectionListener(SelectionListener listener) {
        getWrappedList().addSelectionListener(listener);
    }
}
