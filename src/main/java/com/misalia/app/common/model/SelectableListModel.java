package com.misalia.app.common.model;

import java.util.List;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.ui.ItemListModel;

/**
 * The items of a list with one selected, made from a list: (owner, items, selected[, listener])
 * as {@link ListModelAdapter} takes them. The listener is told each selection.
 */
public class SelectableListModel<T> extends ItemListModel<T> implements com.misalia.app.common.ui.NodeChildren {

    public SelectableListModel() {
        super();
    }

    public SelectableListModel(List list) {
        super(list);
    }

    public SelectableListModel(UiModel model, List list, T selection) {
        super(model, list, selection);
    }

    public SelectableListModel(UiModel model, List list, T selection, SelectionListener<T> selectionListener) {
        super(model, list, selection, selectionListener);
    }
}
