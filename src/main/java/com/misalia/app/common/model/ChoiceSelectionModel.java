package com.misalia.app.common.model;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.ui.BoundSelectionModel;
import com.misalia.app.common.ui.ChoiceModel;

/**
 * The choice in a {@link ChoiceModel} as a combo box binds it: the choices and the chosen one,
 * enabled while {@link #isEnabled()} holds (by default while the owner is editable).
 *
 * @param <T> the choices
 */
public class ChoiceSelectionModel<T> extends BoundSelectionModel<T> {

    private final UiModel owner;

    public ChoiceSelectionModel(UiModel owner, ChoiceModel<T> choices) {
        super(owner, choices, null);
        this.owner = owner;
    }

    /** Whether the user may choose now. */
    public boolean isEnabled() {
        return owner.isEditable();
    }

    @Override
    public boolean isMultiple() {
        return isEnabled();
    }
}
