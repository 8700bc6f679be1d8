package com.misalia.app.common.binding;

import com.misalia.app.common.ui.SelectionProvider;

import javax.swing.ListModel;

/**
 * The source of a list of the Manager's dialogs: the value that the list is built from and the
 * list model that it builds ({@link #createListModel()}).
 */
public interface ModelSupplier extends SelectionProvider {

    ListModel createListModel();

    @Override
    default ListModel getListModel() {
        return createListModel();
    }
}
