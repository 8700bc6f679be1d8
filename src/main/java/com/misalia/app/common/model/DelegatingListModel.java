/*
 * Reads sizes, items and selection from another single-selection list and writes selection changes
 * back to it, holding no state of its own. The constructor adds a listener to the delegate that
 * fires each of its data events again with this model as the source, so a view bound to this model
 * is refreshed whenever the delegate changes.
 */
package com.misalia.app.common.model;

import javax.swing.AbstractListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import com.misalia.app.common.list.SingleSelectionListModel;

/**
 * A list model with one item selected that shows another one: its items and its selection are the
 * other's, and the other's changes are passed on to this model's listeners.
 *
 * @param <T> the type of the items.
 */
public class DelegatingListModel<T> extends AbstractListModel implements SingleSelectionListModel<T>, SelectableList<T> {

    private final SingleSelectionListModel<T> delegate;

    public DelegatingListModel(SingleSelectionListModel<T> delegate) {
        this.delegate = delegate;
        delegate.addListDataListener(new ListDataListener() {
            @Override
            public void intervalAdded(ListDataEvent e) {
                // The delegate's indexes are passed on unchanged; only the event source is
                // replaced, so listeners of this model see the same interval.
                fireIntervalAdded(DelegatingListModel.this, e.getIndex0(), e.getIndex1());
            }

            @Override
            public void intervalRemoved(ListDataEvent e) {
                fireIntervalRemoved(DelegatingListModel.this, e.getIndex0(), e.getIndex1());
            }

            @Override
            public void contentsChanged(ListDataEvent e) {
                fireContentsChanged(DelegatingListModel.this, e.getIndex0(), e.getIndex1());
            }
        });
    }

    @Override
    public int getSize() {
        return delegate.getSize();
    }

    @Override
    public Object getElementAt(int index) {
        return delegate.getElementAt(index);
    }

    @Override
    public int getSelectedIndex() {
        return delegate.getSelectedIndex();
    }

    @Override
    public void setSelectedIndex(int index) {
        // Any selection event that follows comes from the delegate, not from this model.
        delegate.setSelectedIndex(index);
    }

    @Override
    public T getSelectedItem() {
        return delegate.getSelectedItem();
    }

    @Override
    public void setSelectedItem(T item) {
        delegate.setSelectedItem(item);
    }

    @Override
    public void addSelectionListener(SelectionListener listener) {
        // The listener is registered on the delegate, so it receives the delegate's selection
        // events as they are, not fired again from this model.
        delegate.addSelectionListener(listener);
    }
}
