package com.misalia.app.common.binding;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.ToggleModel;

/**
 * A flag of a settings model that a toggle shows (a pattern or dimension selector): a
 * {@link ToggleModel}; the subclass gives isSelected and stores a change in
 * {@link #updateSelected(boolean)}.
 */
public abstract class ModelToggle extends ToggleModel {

    protected ModelToggle(UiModel owner) {
        super(owner);
    }

    protected ModelToggle(UiModel owner, Condition context) {
        super(owner, context);
    }

    @Override
    public void storeSelected(boolean selected) {
        updateSelected(selected);
    }

    /** Stores the flag the user chose. */
    public void updateSelected(boolean value) {
        set(value);
    }
}
