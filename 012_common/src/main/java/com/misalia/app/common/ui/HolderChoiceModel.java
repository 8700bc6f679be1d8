package com.misalia.app.common.ui;

import javax.swing.event.ListDataListener;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.ListSelectionHelper;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.SelectionListener;

/**
 * The choice in the list that a {@link ListModelHolder} holds, as a combo box binds it: the
 * holder's items and selected item, enabled while the condition holds.
 *
 * @param <T> the items
 */
public class HolderChoiceModel<T> extends ListSelectionHelper<T> implements ChoiceModel<T> {

    private final ListModelHolder<T> holder;

    /** A choice that is enabled whenever its owner is. */
    public HolderChoiceModel(UiModel owner, ListModelHolder<T> holder) {
        this(owner, holder, null);
    }

    public HolderChoiceModel(UiModel owner, ListModelHolder<T> holder, Condition enabled) {
        super(owner, holder, enabled);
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
