package com.misalia.app.common.binding;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.ui.BooleanProperty;

/**
 * A flag of a model (see {@link BooleanProperty}; a {@link com.misalia.app.common.model.ToggleModel});
 * a subclass stores a change in setSelectedState and may narrow when it can be changed in
 * isToggleEnabled.
 */
public abstract class AbstractToggleModel extends com.misalia.app.common.model.ToggleModel {

    protected AbstractToggleModel(UiModel owner) {
        super(owner);
    }

    protected AbstractToggleModel(UiModel owner, Condition condition) {
        super(owner, condition);
    }

    @Override
    public void writeValue(boolean value) {
        setSelectedState(value);
    }

    public void setSelectedState(boolean selected) {
        set(selected);
    }

    @Override
    public boolean isAvailable() {
        return isToggleEnabled();
    }

    public boolean isToggleEnabled() {
        return super.isAvailable();
    }
}
