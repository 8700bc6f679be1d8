package com.misalia.app.common.binding;

import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.ui.ListSelection;

/**
 * The selection in a list that a model owns, as the form screens hand it to their views (see
 * {@link ListItemSelection}, which makes it).
 *
 * @param <T> the type of the items.
 */
public abstract class ItemSelection<T> extends ListSelection<T> implements ItemProvider<T>, FieldModel<T> {

    protected ItemSelection(UiModel owner, SingleSelectionListModel list) {
        super(owner, list);
    }
}
