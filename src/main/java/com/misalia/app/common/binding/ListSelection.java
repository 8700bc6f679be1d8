package com.misalia.app.common.binding;

import com.misalia.app.common.list.ListSelectionHelper;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;

/**
 * The selection in a list that a model owns, which is locked while the guard holds (see
 * {@link ListSelectionHelper}): the new-application dialog's template list while its creation
 * method is not SCRATCH.
 *
 * @param <T> the type of the items.
 */
public class ListSelection<T> extends ListSelectionHelper<T> implements SelectionModel<T> {

    public ListSelection(UiModel owner, SingleSelectionListModel list, Condition guard) {
        super(owner, list, () -> !guard.evaluate());
    }
}
