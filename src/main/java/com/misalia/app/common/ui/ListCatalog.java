package com.misalia.app.common.ui;

import javax.swing.ListModel;

/**
 * Hands a view the list model of a {@link ListChooser}: the list that a selection list shows.
 */
public class ListCatalog<K> implements ListProvider<K> {

    private final ListChooser<K, ?> chooser;

    public ListCatalog(ListChooser<K, ?> chooser) {
        this.chooser = chooser;
    }

    @Override
    public ListModel create() {
        return chooser;
    }
}
