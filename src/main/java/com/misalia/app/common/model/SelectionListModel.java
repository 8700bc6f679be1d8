package com.misalia.app.common.model;

import java.util.List;

import com.misalia.app.common.list.UiModel;

/**
 * The items of a list with one selected, for a list or combo box; the listener is told each
 * selection: a {@link ListModelAdapter}.
 */
public class SelectionListModel<T> extends ListModelAdapter<T> {

    public SelectionListModel() {
        super();
    }

    public SelectionListModel(List list) {
        super(list);
    }

    public SelectionListModel(UiModel model, List list, T selection) {
        super(model, list, selection);
    }

    public SelectionListModel(UiModel model, List list, T selection, SelectionListener<T> selectionListener) {
        super(model, list, selection, selectionListener);
    }
}
