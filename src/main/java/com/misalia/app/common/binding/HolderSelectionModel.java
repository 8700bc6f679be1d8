package com.misalia.app.common.binding;

import javax.swing.event.ListDataListener;

import com.misalia.app.common.list.ListSelectionHelper;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.common.ui.SelectionModel;

/**
 * The selection in the list that a {@link ListSelectionHolder} holds, as a combo box or a list
 * binds it: the holder's items and selected item, editable while the model is.
 *
 * @param <T> the items
 */
public class HolderSelectionModel<T> extends ListSelectionHelper<T> implements SelectionModel<T> {

    private final ListSelectionHolder<T> holder;

    public HolderSelectionModel(UiModel owner, ListSelectionHolder<T> holder) {
        super(owner, holder);
        this.holder = holder;
    }

    @Override
    public int getSize() {
        return holder.getSize();
    }

    @Override
    public Object getElementAt(int index) {
        return holder.getElementAt(index);
    }

    @Override
    public void addListDataListener(ListDataListener listener) {
        holder.addListDataListener(listener);
    }

    @Override
    public void removeListDataListener(ListDataListener listener) {
        holder.removeListDataListener(listener);
    }

    @Override
    public int getSelectedIndex() {
        return holder.getSelectedIndex();
    }

    @Override
    public void setSelectedIndex(int index) {
        holder.setSelectedIndex(index);
    }

    @Override
    public T getSelectedItem() {
        return holder.getSelectedItem();
    }

    @Override
    public void setSelectedItem(T item) {
        holder.setSelectedItem(item);
    }

    @Override
    public void addSelectionListener(SelectionListener listener) {
        holder.addSelectionListener(listener);
    }
}
