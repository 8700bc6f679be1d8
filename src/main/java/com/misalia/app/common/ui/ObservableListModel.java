package com.misalia.app.common.ui;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.ListModelAdapter;
import com.misalia.app.common.model.SelectionListener;

import java.util.List;

/**
 * A list of items with one selected (routes, approvals, participants), telling its listener of
 * each selection: a {@link ListModelAdapter} of the route selection models.
 */
public class ObservableListModel<T> extends ListModelAdapter<T> {

    public ObservableListModel(List list) {
        super(list);
    }

    public ObservableListModel(UiModel model, List list, T selection) {
        super(model, list, selection);
    }

    public ObservableListModel(UiModel model, List list, T selection, SelectionListener<T> selectionListener) {
        super(model, list, selection, selectionListener);
    }
}
