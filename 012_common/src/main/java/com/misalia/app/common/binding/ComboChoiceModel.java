package com.misalia.app.common.binding;

import com.misalia.app.common.model.ChoiceList;
import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.common.ui.ChoiceModel;

import javax.swing.event.ListDataListener;

/**
 * A combo box's model over a list of choices: it shows the list's choices and selection, and is
 * enabled while its model is (a subclass adds its own conditions).
 */
public class ComboChoiceModel<T> implements ChoiceModel<T> {

    private final BindingModel parent;

    private final ChoiceList<T> choices;

    public ComboChoiceModel(BindingModel parent, ChoiceList<T> choices) {
        this.parent = parent;
        this.choices = choices;
    }

    public boolean isEnabled() {
        return parent.isEnabled();
    }

    @Override
    public int getSize() {
        return choices.getSize();
    }

    @Override
    public Object getElementAt(int index) {
        return choices.getElementAt(index);
    }

    @Override
    public void addListDataListener(ListDataListener listener) {
        choices.addListDataListener(listener);
    }

    @Override
    public void removeListDataListener(ListDataListener listener) {
        choices.removeListDataListener(listener);
    }

    @Override
    public int getSelectedIndex() {
        return choices.getSelectedIndex();
    }

    @Override
    public void setSelectedIndex(int index) {
        choices.setSelectedIndex(index);
    }

    @Override
    public T getSelectedItem() {
        return choices.getSelectedItem();
    }

    @Override
    public void setSelectedItem(T item) {
        choices.setSelectedItem(item);
    }

    @Override
    public void addSelectionListener(SelectionListener listener) {
        choices.addSelectionListener(listener);
    }
}
