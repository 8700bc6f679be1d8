package com.misalia.app.common.ui;

import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.model.SelectableList;
import com.misalia.app.common.model.SelectionListener;

import javax.swing.event.ListDataListener;

/**
 * A selectable list that hands every call on to the list it wraps, so a model can give out the
 * list under its own type while the wrapped one keeps the items and the selection (the base of the
 * other models that hand every call on to a list).
 *
 * @param <T> the type of the items
 */
public class SelectableListDecorator<T> implements SelectableList<T> {

    private final SingleSelectionListModel<T> list;

    public SelectableListDecorator(SingleSelectionListModel<T> list) {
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
    public void addListDataListener(ListDataListener l) {
        list.addListDataListener(l);
    }

    @Override
    public void removeListDataListener(ListDataListener l) {
        list.removeListDataListener(l);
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
