package com.misalia.app.common.binding;

import com.misalia.app.common.model.DelegatingListModel;

/**
 * A selection list that shows another one: its items and selection are the other's, and the other's
 * changes reach this list's listeners (see {@link DelegatingListModel}).
 *
 * @param <T> the type of the items.
 */
public class SelectionListWrapper<T> extends DelegatingListModel<T> implements SelectionList<T> {

    public SelectionListWrapper(SelectionList<T> delegate) {
        super(delegate);
    }
}
