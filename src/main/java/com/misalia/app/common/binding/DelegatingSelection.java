package com.misalia.app.common.binding;

import com.misalia.app.common.model.DelegatingListModel;
import com.misalia.app.common.ui.ListSelection;

/**
 * A selectable list that hands every call on to the list of a {@link ListSelection}.
 *
 * @param <T> the type of the entries
 */
public class DelegatingSelection<T> extends DelegatingListModel<T> {

    @SuppressWarnings("unchecked")
    public DelegatingSelection(ListSelection<T> selection) {
        super(selection.getListModel());
    }
}
