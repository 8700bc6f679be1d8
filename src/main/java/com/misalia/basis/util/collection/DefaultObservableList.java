package com.misalia.basis.util.collection;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An {@link ObservableList} over a list of its own.
 */
public class DefaultObservableList<T> extends ArrayList<T> implements ObservableList<T> {
    private static final long serialVersionUID = 1L;

    public DefaultObservableList() {
    }

    public DefaultObservableList(final Collection<? extends T> items) {
        super(items);
    }
}
