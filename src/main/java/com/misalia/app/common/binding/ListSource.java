package com.misalia.app.common.binding;

import javax.swing.ListModel;

/**
 * The items of a list that follow a key: a {@link com.misalia.app.common.list.SelectableListModel}
 * makes the list model again whenever the key changes.
 *
 * <p>An implementation overrides one name of each chain; by default each name calls the next one.
 * The key: getValue, getKey, getState, getStateKey, getData, getSnapshot, getListKey, getSource, getSelectedValue, getListState, getListData, getItems, getOwner (null). The
 * items: getModel, createListModel, getListModel, createModel, create.</p>
 */
public interface ListSource<T> extends com.misalia.app.common.list.ListSource {

    @Override
    default Object getValue() {
        return getKey();
    }

    default Object getKey() {
        return getState();
    }

    default Object getState() {
        return getStateKey();
    }

    default Object getStateKey() {
        return getData();
    }

    default Object getData() {
        return getSnapshot();
    }

    default Object getSnapshot() {
        return getListKey();
    }

    default Object getListKey() {
        return getSource();
    }

    default Object getSource() {
        return getSelectedValue();
    }

    default Object getSelectedValue() {
        return getSelection();
    }

    default Object getSelection() {
        return getSelected();
    }

    default Object getSelected() {
        return getListState();
    }

    default Object getListState() {
        return getListData();
    }

    default Object getListData() {
        return getItems();
    }

    /** The items listed for the key (the key, as the settings choice reads it). */
    default Object getItems() {
        return getOwner();
    }

    /** The object whose items are listed (the key, as the design tree reads it: its document). */
    default Object getOwner() {
        return null;
    }

    @Override
    default ListModel getModel() {
        return createListModel();
    }

    default ListModel createListModel() {
        return getListModel();
    }

    default ListModel getListModel() {
        return createModel();
    }

    default ListModel createModel() {
        return create();
    }

    default ListModel create() {
        throw new UnsupportedOperationException(getClass().getName() + " makes no list");
    }
}
