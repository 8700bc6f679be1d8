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

    /**
     * The items of another list with its selection; a selection made here is made there too, so
     * that list's listeners are told of it.
     */
    public ListModelAdapter(com.misalia.app.common.ui.Rows<T> rows) {
        super(null, itemsOf(rows), rows.getSelectedItem(), (index, item) -> rows.setSelectedItem(item));
    }

    private static List<Object> itemsOf(javax.swing.ListModel<?> rows) {
        List<Object> items = new java.util.ArrayList<Object>(rows.getSize());
        for (int i = 0; i < rows.getSize(); i++) {
            items.add(rows.getElementAt(i));
        }
        return items;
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
