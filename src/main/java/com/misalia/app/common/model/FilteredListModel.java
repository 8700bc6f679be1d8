/*
 * Presents the non-null items of another list model in their order and tells its own listeners
 * whenever that source changes; size and items are found by scanning the source on each call.
 */
package com.misalia.app.common.model;

import javax.swing.AbstractListModel;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * A list model that shows the items of another without its empty (null) entries, and follows its
 * changes.
 */
public class FilteredListModel extends AbstractListModel {

    private final ListModel source;

    public FilteredListModel(final ListModel source) {
        this.source = source;
        // Each kind of source change becomes one contents-changed event, since a source index does
        // not map directly to a filtered index.
        source.addListDataListener(new ListDataListener() {
            @Override
            public void intervalAdded(final ListDataEvent e) {
                changed();
            }

            @Override
            public void intervalRemoved(final ListDataEvent e) {
                changed();
            }

            @Override
            public void contentsChanged(final ListDataEvent e) {
                changed();
            }
        });
    }

    private void changed() {
        // The event spans the whole filtered list; Math.max keeps the end index at 0 when nothing
        // is left.
        fireContentsChanged(this, 0, Math.max(0, getSize() - 1));
    }

    @Override
    public int getSize() {
        int size = 0;
        for (int i = 0; i < source.getSize(); i++) {
            if (source.getElementAt(i) != null) {
                size++;
            }
        }
        return size;
    }

    @Override
    public Object getElementAt(final int index) {
        int found = -1;
        for (int i = 0; i < source.getSize(); i++) {
            final Object element = source.getElementAt(i);
            // found counts the non-null items seen so far: with source [a, null, b] and index 1, a
            // makes found 0, null is skipped, b makes found 1 and is returned.
            if (element != null && ++found == index) {
                return element;
            }
        }
        throw new IndexOutOfBoundsException(String.valueOf(index));
    }
}
