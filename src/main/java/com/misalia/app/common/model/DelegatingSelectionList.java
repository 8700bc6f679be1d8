package com.misalia.app.common.model;

import com.misalia.app.common.binding.SelectionList;

/**
 * A selection list that shows another one's items and selection and passes its picks on: a
 * {@link DelegatingListModel} that is itself a {@link SelectionList}.
 */
public class DelegatingSelectionList<T> extends DelegatingListModel<T> implements SelectionList<T> {

    public DelegatingSelectionList(SelectionList<T> delegate) {
        super(delegate);
    }
}
