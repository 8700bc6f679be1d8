package com.misalia.app.common.model;

import com.misalia.app.common.list.UiModel;

/**
 * A flag of a model that a check box shows: the subclass reads it (isSelected), stores a change
 * (setSelected) and says when it may be changed (isEnabled).
 */
public abstract class BaseToggle extends ToggleModel {

    protected BaseToggle(UiModel model) {
        super(model);
    }
}
