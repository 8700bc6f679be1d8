package com.misalia.app.common.model;

import com.misalia.app.common.ui.SelectionModel;

import javax.swing.event.ListDataListener;

/**
 * The items of a list with the selected one, as a model hands them to the list, combo box or cell
 * editor that picks one. A source of such lists (the access rows, the permissions of the access
 * and process screens) gives the list for its current key ({@link #getState()}, {@link
 * #getListSource()}); a {@link SelectionDerivedModel} makes it again when the key changes, and the
 * source read as a list reads the list it gives.
 */
public interface SelectionSource<T> extends SelectionModel<T> {

    /** The key of the list: when it changes, the list is made again. A list is its own key. */
    default Object getState() {
        return this;
    }

    /** The list for the current key; a list that is no source gives none. */
    default SelectionValueModel<T> getListSource() {
        throw new UnsupportedOperationException(getClass().getName() + " gives no list");
    }

    @Override
    default int getSize() {
        return getListSource().getSize();
    }

    @Override
    default Object getElementAt(final int index) {
        return getListSource().getElementAt(index);
    }

    @Override
    default void addListDataListener(final ListDataListener listener) {
        getListSource().addListDataListener(listener);
    }

    @Override
    default void removeListDataListener(final ListDataListener listener) {
        getListSource().removeListDataListener(listener);
    }

    @Override
    default int getSelectedIndex() {
        return getListSource().getSelectedIndex();
    }

    @Override
    default void setSelectedIndex(final int index) {
        getListSource().setSelectedIndex(index);
    }

    @Override
    default T getSelectedItem() {
        return getListSource().getSelectedItem();
    }

    @Override
    default void setSelectedItem(final T item) {
        getListSource().setSelectedItem(item);
    }

    @Override
    default void addSelectionListener(final SelectionListener listener) {
        getListSource().addSelectionListener(listener);
    }
}
