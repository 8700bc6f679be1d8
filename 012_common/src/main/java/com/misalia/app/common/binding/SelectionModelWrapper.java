package com.misalia.app.common.binding;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.common.ui.SelectionModel;

import javax.swing.event.ListDataListener;

/**
 * A selection model that hands every call on to the model it wraps, so that a screen sees the
 * wrapped model's items and selection under another object.
 *
 * @param <T> the type of the items
 */
public class SelectionModelWrapper<T> implements SelectionModel<T> {

    private final SelectionModel<T> model;

    public SelectionModelWrapper(SelectionModel<T> model) {
        this.model = model;
    }

    @Override
    public int getSize() {
        return model.getSize();
    }

    @Override
    public Object getElementAt(int index) {
        return model.getElementAt(index);
    }

    @Override
    public void addListDataListener(ListDataListener l) {
        model.addListDataListener(l);
    }

    @Override
    public void removeListDataListener(ListDataListener l) {
        model.removeListDataListener(l);
    }

    @Override
    public int getSelectedIndex() {
        return model.getSelectedIndex();
    }

    @Override
    public void setSelectedIndex(int index) {
        model.setSelectedIndex(index);
    }

    @Override
    public T getSelectedItem() {
        return model.getSelectedItem();
    }

    @Override
    public void setSelectedItem(T item) {
        model.setSelectedItem(item);
    }

    @Override
    public void addSelectionListener(SelectionListener listener) {
        model.addSelectionListener(listener);
    }
}
