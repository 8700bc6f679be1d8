/*
 * Mirrors a selectable list as a plain Swing list model, reading its size and items through on
 * every call and passing on its data events with itself as their source.
 */
package com.misalia.app.common.model;

import javax.swing.AbstractListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * A list model that shows the items of a selectable list and follows its changes.
 */
public class ListModelWrapper extends AbstractListModel {

    private final SelectableList<?> list;

    public ListModelWrapper(final SelectableList<?> list) {
        this.list = list;
        // Each item keeps its index in both lists, so each event's indices pass on unchanged; only
        // the event's source becomes this wrapper.
        list.addListDataListener(new ListDataListener() {
            @Override
            public void intervalAdded(final ListDataEvent e) {
                fireIntervalAdded(ListModelWrapper.this, e.getIndex0(), e.getIndex1());
            }

            @Override
            public void intervalRemoved(final ListDataEvent e) {
                fireIntervalRemoved(ListModelWrapper.this, e.getIndex0(), e.getIndex1());
            }

            @Override
            public void contentsChanged(final ListDataEvent e) {
                fireContentsChanged(ListModelWrapper.this, e.getIndex0(), e.getIndex1());
            }
        });
    }

    @Override
    public int getSize() {
        return list.getSize();
    }

    @Override
    public Object getElementAt(final int index) {
        return list.getElementAt(index);
    }
}
