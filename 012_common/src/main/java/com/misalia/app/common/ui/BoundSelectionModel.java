package com.misalia.app.common.ui;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.ListSelectionHelper;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.SelectionListener;

import javax.swing.event.ListDataListener;

/**
 * A combo box's model over a {@link BoundList}: it shows the list's items and selection, and is
 * enabled while its model is editable (the base of the other combo box models that bind a list).
 */
public class BoundSelectionModel<T> extends ListSelectionHelper<T> implements SelectionModel<T> {

    private final SingleSelectionListModel<T> list;

    public BoundSelectionModel(UiModel owner, BoundList<T> list) {
        this(owner, list, null);
    }

    /**
     * @param enabled the condition under which the model is enabled; null: while the owner is editable
     */
    protected BoundSelectionModel(UiModel owner, SingleSelectionListModel<T> list, Condition enabled) {
        super(owner, list, enabled);
        this.list = list;
    }

    @Override
    public int getSize() {
        return list.getSize();
    }

    @Override
    public Object getElementAt(int index) {
        return list.getElementAt(index);
    }

    @Override
    public void addListDataListener(ListDataListener listener) {
        list.addListDataListener(listener);
    }

    @Override
    public void removeListDataListener(ListDataListener listener) {
        list.removeListDataListener(listener);
    }

    @Override
    public int getSelectedIndex() {
        return list.getSelectedIndex();
    }

    @Override
    public void setSelectedIndex(int index) {
        list.setSelectedIndex(index);
    }

    @Override
    public T getSelectedItem() {
        return list.getSelectedItem();
    }

    @Override
    public void setSelectedItem(T item) {
        list.setSelectedItem(item);
    }

    @Override
    public void addSelectionListener(SelectionListener listener) {
        list.addSelectionListener(listener);
    }
}
