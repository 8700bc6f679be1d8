package com.misalia.app.common.uimodel;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.ui.ListSelection;

/**
 * The selection in a list that a model owns, as the editors hand it to their views (see
 * {@link com.misalia.app.common.ui.ListSelectionBinding}, which makes it).
 *
 * @param <T> the type of the items.
 */
public abstract class SelectionBinding<T> extends ListSelection<T> {

    protected SelectionBinding(UiModel owner, SingleSelectionListModel list) {
        super(owner, list);
    }

    protected SelectionBinding(UiModel owner, SingleSelectionListModel list, Condition condition) {
        super(owner, list, condition);
    }
}
