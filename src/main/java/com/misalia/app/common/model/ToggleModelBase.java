package com.misalia.app.common.model;

/**
 * A flag of a settings model that a subclass reads from the model's data (by overriding
 * isSelected); it may be changed while the model is editable.
 */
public abstract class ToggleModelBase extends ToggleModel {

    protected ToggleModelBase(SettingsModel settings) {
        super(settings);
    }
}
