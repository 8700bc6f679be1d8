package com.misalia.app.common.ui;

import javax.swing.ListModel;

import com.misalia.app.common.binding.ListSource;

/**
 * The items of a list view that follow a state: a {@link ListSource} whose items are made by
 * {@link #createList()} whenever {@link #getState()} changes.
 */
public interface ListSpec extends ListSource {

    @Override
    Object getState();

    /** Makes the list for the current state. */
    ListModel createList();

    @Override
    default ListModel create() {
        return createList();
    }
}
