package com.misalia.app.common.binding;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.DependentListModel;

/**
 * A value chosen from a list that follows the model's data (a {@link ListSelectionProperty} of the
 * editor models): the choice can be changed while {@link #isEnabled()}.
 */
public abstract class ValueSelectionModel<T> extends ListSelectionProperty<T> implements ValueSelection<T> {

    protected ValueSelectionModel(UiModel context, DependentListModel<T> list) {
        super(context, list.getListModel());
    }

    /** Whether the value can be chosen now. */
    public abstract boolean isEnabled();

    @Override
    public boolean canEdit() {
        return isEnabled();
    }
}
