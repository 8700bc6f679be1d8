package com.misalia.app.common.model;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.ui.BooleanProperty;

/**
 * A flag of a settings model (see {@link BooleanProperty}); a subclass stores a change by
 * overriding setSelected or storeSelected.
 */
public abstract class ToggleModel extends BooleanProperty implements Toggle {

    protected ToggleModel() {
        super();
    }

    protected ToggleModel(Condition context) {
        super(context);
    }

    protected ToggleModel(UiModel owner) {
        super(owner);
    }

    protected ToggleModel(UiModel owner, Condition context) {
        super(owner, context);
    }

    @Override
    public void writeValue(boolean value) {
        storeSelected(value);
    }

    public void storeSelected(boolean selected) {
        set(selected);
    }
}
