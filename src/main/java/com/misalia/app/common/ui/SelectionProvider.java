package com.misalia.app.common.ui;

import javax.swing.ListModel;

/**
 * A list source of the Manager's list models: the value that the list
 * is built from ({@link #getSelected()}) and the list model built from it.
 */
public interface SelectionProvider extends com.misalia.app.common.list.ListSource {

    Object getSelected();

    ListModel getListModel();

    @Override
    default Object getValue() {
        return getSelected();
    }

    @Override
    default ListModel getModel() {
        return getListModel();
    }
}
