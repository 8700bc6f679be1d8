package com.misalia.app.common.ui;

import java.util.ArrayList;
import java.util.List;

import com.misalia.app.common.list.ListSource;
import com.misalia.app.common.list.SelectableListModel;

/**
 * The list model of the items that a list source gives: made again when the source's key changes.
 * See {@link SelectableListModel}.
 */
public class ListBinding<T> extends SelectableListModel<T>
        implements Binding, SelectionModel<T>, com.misalia.app.common.model.SelectableList<T>,
        ListValue<T>, com.misalia.framework.ui.model.SubModel, com.misalia.app.common.binding.ValueHolder,
        com.misalia.app.common.nav.NodeFilter, BoundList<T> {

    public ListBinding(ListSource source) {
        super(source);
    }

    /** Whether the list is being made again, so a selection event it causes is not a user's. */
    public boolean isAdjusting() {
        return isUpdating();
    }

    /**
     * Selects the first of the items (a single-selection list chooses one); none or null clears
     * the selection.
     */
    public void setItems(List<T> items) {
        setSelectedItem(items == null || items.isEmpty() ? null : items.get(0));
    }

    /** The selection of the list: its selected item, as a model reads it. */
    public Selection<T> getSelection() {
        return this::getSelectedItem;
    }

    /** The items listed now, as a navigator's folder shows them. */
    @Override
    public List<?> getNodes() {
        List<Object> nodes = new ArrayList<Object>(getSize());
        for (int i = 0; i < getSize(); i++) {
            nodes.add(getElementAt(i));
        }
        return nodes;
    }
}
