package com.misalia.app.common.binding;

import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.ui.ListSelection;

/**
 * The selection in a list binding, owned by a model: it may be changed while the owner is
 * editable. See {@link ListSelection}.
 *
 * @param <T> the type of the items.
 */
public class ListItemSelection<T> extends ListSelection<T> {

    public ListItemSelection(UiModel owner, SingleSelectionListModel list) {
        super(owner, list);
    }
}
