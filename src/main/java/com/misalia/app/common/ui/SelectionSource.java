package com.misalia.app.common.ui;

/**
 * Gives a {@link SelectionGadget} its items and makes the selection over them.
 */
public interface SelectionSource<T> {

    /** The items the selection is made over, as the form holds them now. */
    Object getAccounts();

    Selection<T> createAccountSelection();
}
