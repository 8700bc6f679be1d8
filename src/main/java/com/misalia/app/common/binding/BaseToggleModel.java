package com.misalia.app.common.binding;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.ToggleModel;

/**
 * A check box's model over a flag of its parent's object: a {@link ToggleModel} whose subclass
 * reads the flag in isSelected and writes it in setSelected.
 */
public abstract class BaseToggleModel extends ToggleModel {

    protected BaseToggleModel(UiModel parent) {
        super(parent);
    }
}
