package com.misalia.app.common.ui;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.ListSelectionHelper;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.common.model.SelectionListener;

import java.util.List;

/**
 * The selected item of a model's list, which a list or combo box shows and sets (see
 * {@link ListSelectionHelper}).
 */
public class ListSelection<T> extends ListSelectionHelper<T> implements RowSource<T>, Selection<T>,
        com.misalia.framework.ui.binding.BindingNode {

    public ListSelection(UiModel owner, SingleSelectionListModel list) {
        super(owner, list);
    }

    public ListSelection(UiModel owner, SingleSelectionListModel list, Condition condition) {
        super(owner, list, condition);
    }

    /**
     * The selection over the given items, none selected at first; the listener is told each
     * selection, and the condition says whether the selection may change (null: while the owner
     * is editable).
     */
    public ListSelection(UiModel owner, List<T> items, SelectionListener<T> listener, Condition condition) {
        this(owner, items, null, listener, condition);
    }

    /** The selection over the given items, owned by no model, none selected at first. */
    public ListSelection(List<T> items) {
        this(null, new SelectableListModel<T>(items), null);
    }

    /** The selection over the given items, starting at the given one (null: none); the listener is told each selection. */
    public ListSelection(UiModel owner, List<T> items, T selected, SelectionListener<T> listener) {
        this(owner, items, selected, listener, null);
    }

    /** The selection over the given items, starting at the given one (null: none). */
    public ListSelection(UiModel owner, List<T> items, T selected, SelectionListener<T> listener, Condition condition) {
        this(owner, new SelectableListModel<T>(owner, items, selected, listener), condition);
    }

    @Override
    public int getSelectedIndex() {
        return super.getSelectedIndex();
    }

    @Override
    public T getSelected() {
        return getSelection();
    }
}
