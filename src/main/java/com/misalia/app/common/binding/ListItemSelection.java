package com.misalia.app.common.binding;

import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;

/**
 * The selection in a list binding, owned by a model: it may be changed while the owner is
 * editable. See {@link com.misalia.app.common.ui.ListSelection}.
 *
 * @param <T> the type of the items.
 */
public class ListItemSelection<T> extends ItemSelection<T> {

    public ListItemSelection(UiModel owner, SingleSelectionListModel list) {
        super(owner, list);
    }
}
