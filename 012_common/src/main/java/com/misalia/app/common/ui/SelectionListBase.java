package com.misalia.app.common.ui;

import javax.swing.event.ListDataListener;

import com.misalia.app.common.binding.SelectionList;
import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;

/**
 * The list of a model with its selected item, over the list model that a {@link ListProvider}
 * makes; a list box shows it while it is visible.
 */
public class SelectionListBase<T> implements SelectionList<T> {

    private final UiModel owner;
    private final SingleSelectionListModel<T> list;

    @SuppressWarnings("unchecked")
    public SelectionListBase(UiModel owner, ListProvider<?> provider) {
        this.owner = owner;
        this.list = (SingleSelectionListModel<T>) provider.createListModel();
    }

    /** The model that the list belongs to. */
    protected final UiModel getOwner() {
        return owner;
    }

    /** Whether a view shows the list; always, unless a subclass says otherwise. */
    public boolean isVisible() {
        return true;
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
