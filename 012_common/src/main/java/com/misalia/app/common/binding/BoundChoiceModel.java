package com.misalia.app.common.binding;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.ListSelectionHelper;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.common.ui.ChoiceModel;

import javax.swing.event.ListDataListener;

/**
 * The choice in a selection list of a model, as a combo box binds it: the list's items and
 * selected item, enabled while the model is and, where one is given, while the condition holds.
 *
 * @param <T> the items
 */
public class BoundChoiceModel<T> extends ListSelectionHelper<T> implements ChoiceModel<T> {

    private final SelectionList<T> list;

    public BoundChoiceModel(UiModel owner, SelectionList<T> list) {
        super(owner, list);
        this.list = list;
    }

    public BoundChoiceModel(UiModel owner, SelectionList<T> list, Condition enabled) {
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
