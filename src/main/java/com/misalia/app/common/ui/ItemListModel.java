package com.misalia.app.common.ui;

import java.util.List;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.ListModelAdapter;
import com.misalia.app.common.model.SelectionListModel;
import com.misalia.app.common.model.SelectionListener;

/**
 * The items of a list with one selected, for a list or combo box; the listener is told each
 * selection: a {@link ListModelAdapter} that is also a {@link SelectionListModel}, so that it
 * passes for both.
 */
public class ItemListModel<T> extends SelectionListModel<T>
        implements com.misalia.app.common.uimodel.ListState<T>, ChildList {

    public ItemListModel() {
        super();
    }

    public ItemListModel(List list) {
        super(list);
    }

    public ItemListModel(UiModel model, List list, T selection) {
        super(model, list, selection);
    }

    public ItemListModel(UiModel model, List list, T selection, SelectionListener<T> selectionListener) {
        super(model, list, selection, selectionListener);
    }

    /** Selects the item (one default of {@link com.misalia.app.common.uimodel.ListState} and of the selection lists). */
    @Override
    public void select(T item) {
        setSelectedItem(item);
    }
}
