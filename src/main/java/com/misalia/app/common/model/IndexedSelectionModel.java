package com.misalia.app.common.model;

import com.misalia.app.common.list.RowMode;
import com.misalia.app.common.list.UiModel;

import java.util.List;

/**
 * The items of a list with one selected, read by position: a {@link SelectionListModel} whose
 * listener is told each selection.
 */
public class IndexedSelectionModel<T> extends SelectionListModel<T> implements IndexSelection {

    /** How the rows may be changed; a list keeps its rows as given. */
    private final RowMode rowMode;

    @SuppressWarnings("unchecked")
    public IndexedSelectionModel(UiModel model, List list, RowMode rowMode,
            SelectionListener selectionListener, T selection) {
        super(model, list, selection, selectionListener);
        this.rowMode = rowMode;
    }

    public RowMode getRowMode() {
        return rowMode;
    }
}
