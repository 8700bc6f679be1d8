package com.misalia.app.common.binding;

import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.model.DelegatingListModel;

/**
 * The list model that a list or combo box shows for a selection list: a
 * {@link DelegatingListModel}.
 */
public class SelectionListAdapter<T> extends DelegatingListModel<T> {

    public SelectionListAdapter(SingleSelectionListModel<T> delegate) {
        super(delegate);
    }
}
