package com.misalia.app.common.ui;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.ListSelectionHelper;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;

/**
 * A choice of a model: one of a selection model's items, chosen in a combo box or list. The choice
 * may be changed while {@link #isEnabled()} holds: by default while the condition holds, or without
 * one while the owner is editable (see {@link ListSelectionHelper}).
 *
 * @param <T> the type of the items.
 */
public class ChoiceProperty<T> extends com.misalia.app.common.binding.ChoiceBinding<T> implements ChoiceState<T> {

    public ChoiceProperty(UiModel owner, SingleSelectionListModel source) {
        super(owner, source);
    }

    public ChoiceProperty(UiModel owner, SingleSelectionListModel source, Condition condition) {
        super(owner, source, condition);
    }

    /** The items and the chosen one. */
    @SuppressWarnings("unchecked")
    public SelectionModel<T> getModel() {
        return (SelectionModel<T>) getListModel();
    }

    /** Whether the choice may be changed now. */
    public boolean isEnabled() {
        return super.isMultiple();
    }

    @Override
    public boolean isMultiple() {
        return isEnabled();
    }
}
