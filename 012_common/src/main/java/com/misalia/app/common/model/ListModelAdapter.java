package com.misalia.app.common.model;

import java.util.List;

import com.misalia.app.common.binding.SelectionList;
import com.misalia.app.common.list.ListBackedModel;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.ui.SelectionModel;

/**
 * The items of a list with one selected, for a list or combo box; the listener is told each
 * selection. See {@link ListBackedModel}.
 */
public class ListModelAdapter<T> extends ListBackedModel<T>
        implements SelectionModel<T>, SelectableList<T>, SelectionSource<T>, SelectionList<T>,
        ModelProvider<T> {

    public ListModelAdapter() {
        super();
    }

    public ListModelAdapter(List list) {
        super(list);
    }

    public ListModelAdapter(UiModel model, List list, T selection) {
        super(model, list, selection);
    }

    public ListModelAdapter(UiModel model, List list, T selection, SelectionListener<T> selectionListener) {
        super(model, list, selection, selectionListener);
    }
}
