package com.misalia.app.common.ui;

import com.misalia.app.common.binding.AbstractValueSource;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;

/**
 * A value of a model that is one of a list's choices: the value is the list's selected item, and
 * a new value (while the owner is editable) selects it and marks the owner changed.
 *
 * @param <T> the type of the choices.
 */
public class ChoiceValueModel<T> extends AbstractValueSource<T> {

    private final SingleSelectionListModel<T> choices;

    public ChoiceValueModel(UiModel owner, SingleSelectionListModel<T> choices) {
        super(owner);
        this.choices = choices;
    }

    @Override
    public T read() {
        return choices.getSelectedItem();
    }

    @Override
    protected void storeValue(T value) {
        choices.setSelectedItem(value);
    }
}
