package com.misalia.app.common.ui;

import com.misalia.app.common.binding.SelectionList;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;

/**
 * The list of a model with its selected item, over the list model that a {@link ListProvider}
 * makes; a list box shows it while it is visible.
 */
public class SelectionListBase<T> extends SelectableListDecorator<T> implements SelectionList<T> {

    private final UiModel owner;

    @SuppressWarnings("unchecked")
    public SelectionListBase(UiModel owner, ListProvider<?> provider) {
        super((SingleSelectionListModel<T>) provider.createListModel());
        this.owner = owner;
    }

    /** The model that the list belongs to. */
    protected final UiModel getOwner() {
        return owner;
    }

    /** Whether a view shows the list; always, unless a subclass says otherwise. */
    public boolean isVisible() {
        return true;
    }
}
