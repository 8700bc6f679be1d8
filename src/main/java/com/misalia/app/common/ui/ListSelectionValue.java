/*
 * Wraps a single-selection list model, so that a view reads the wrapped list's items and selection
 * through this model while every selection change first passes a check on the owner. List data
 * events of the wrapped list are fired again from here, and selection listeners are registered on
 * the wrapped list itself.
 */
package com.misalia.app.common.ui;

import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.SelectionListener;

import javax.swing.AbstractListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * The value chosen from another list model: its items and selection, passed on; a choice is made
 * only while the owner may be edited.
 */
public class ListSelectionValue<T> extends AbstractListModel implements SelectionValue<T> {

    private final UiModel owner;

    private final SingleSelectionListModel<T> list;

    public ListSelectionValue(UiModel owner, SingleSelectionListModel<T> list) {
        this.owner = owner;
        this.list = list;
        // Each change is fired again with this model as the event source and the same indices, so
        // a view bound here redraws when the wrapped list changes; rows 2 to 4 added there arrive
        // here as intervalAdded(2, 4).
        list.addListDataListener(new ListDataListener() {
            @Override
            public void intervalAdded(ListDataEvent e) {
                fireIntervalAdded(ListSelectionValue.this, e.getIndex0(), e.getIndex1());
            }

            @Override
            public void intervalRemoved(ListDataEvent e) {
                fireIntervalRemoved(ListSelectionValue.this, e.getIndex0(), e.getIndex1());
            }

            @Override
            public void contentsChanged(ListDataEvent e) {
                fireContentsChanged(ListSelectionValue.this, e.getIndex0(), e.getIndex1());
            }
        });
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
    public int getSelectedIndex() {
        return list.getSelectedIndex();
    }

    @Override
    public void setSelectedIndex(int index) {
        // A null owner allows every change; with an owner that is not editable the call is dropped
        // without an event, and the selection stays as it was.
        if (owner == null || owner.isEditable()) {
            list.setSelectedIndex(index);
        }
    }

    @Override
    public T getSelectedItem() {
        return list.getSelectedItem();
    }

    @Override
    public void setSelectedItem(T item) {
        if (owner == null || owner.isEditable()) {
            list.setSelectedItem(item);
        }
    }

    @Override
    public void addSelectionListener(SelectionListener listener) {
        list.addSelectionListener(listener);
    }
}
