package com.misalia.app.uimodel.editor;

import javax.swing.ListModel;

/**
 * Makes the list model of a lazy list again whenever its version (its key) changes: the list
 * sources of the item, ledger and member lists of the editors.
 */
public interface ListModelFactory extends com.misalia.app.common.binding.ListModelFactory {

    /** The version of the list: a new one makes the list model again. */
    @Override
    default Object getKey() {
        return getVersion();
    }

    default Object getVersion() {
        return getState();
    }

    @Override
    default ListModel createModel() {
        return create();
    }

    default ListModel create() {
        throw new UnsupportedOperationException(getClass().getName() + " makes no list");
    }
}
