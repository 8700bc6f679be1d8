package com.misalia.app.common.model;

import com.misalia.app.common.list.ListSelectionHelper;
import com.misalia.app.common.list.UiModel;

/**
 * The list of another model's list value (its items and its selection) bound to a model: it is
 * editable while that model is.
 *
 * @param <T> the type of the items.
 */
public class BoundListModel<T> extends ListValueModel<T> implements BoundList<T> {

    /**
     * @param owner the model that the list is bound to
     * @param base the list value whose items and selection are shown
     */
    public BoundListModel(final UiModel owner, final ListSelectionHelper<T> base) {
        super(owner, base.getListModel());
    }
}
