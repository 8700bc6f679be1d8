package com.misalia.app.common.ui;

import java.util.List;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.ListModelAdapter;
import com.misalia.app.common.model.SelectionListener;

/**
 * The items of a list with one selected, for a list or combo box; the listener is told each
 * selection: a {@link ListModelAdapter}.
 */
public class ItemSelectionModel<T> extends ListModelAdapter<T> implements com.misalia.app.common.view.ItemSelection<T> {

    public ItemSelectionModel() {
        super();
    }

    public ItemSelectionModel(List list) {
        super(list);
    }

    /**
     * The items of the list, none selected; where the list is an ItemList, it keeps each
     * selection as its selected item.
     */
    public ItemSelectionModel(UiModel model, List list) {
        super(model, list, null, list instanceof com.misalia.basis.util.collection.ItemList
                ? (index, item) -> ((com.misalia.basis.util.collection.ItemList<T>) list).setSelectedItem(item) : null);
    }

    public ItemSelectionModel(UiModel model, List list, T selection) {
        super(model, list, selection);
    }

    public ItemSelectionModel(UiModel model, List list, T selection, SelectionListener<T> selectionListener) {
        super(model, list, selection, selectionListener);
    }
}
