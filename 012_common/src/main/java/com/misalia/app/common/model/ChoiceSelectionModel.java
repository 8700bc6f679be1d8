package com.misalia.app.common.model;

import javax.swing.event.ListDataListener;

import com.misalia.app.common.list.ListSelectionHelper;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.ui.ChoiceModel;
import com.misalia.app.common.ui.SelectionModel;

/**
 * The choice in a {@link ChoiceModel} as a combo box binds it: the choices and the chosen one,
 * enabled while {@link #isEnabled()} holds (by default while the owner is editable).
 *
 * @param <T> the choices
 */
public class ChoiceSelectionModel<T> extends ListSelectionHelper<T> implements SelectionModel<T> {

    private final UiModel owner;

    private final ChoiceModel<T> choices;

    public ChoiceSelectionModel(UiModel owner, ChoiceModel<T> choices) {
        super(owner, choices, null);
        this.owner = owner;
        this.choices = choices;
    }

    /** Whether the user may choose now. */
    public boolean isEnabled() {
        return owner.isEditable();
    }

    @Override
    public boolean isMultiple() {
        return isEnabled();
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
