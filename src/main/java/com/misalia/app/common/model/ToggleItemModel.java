package com.misalia.app.common.model;

/**
 * A toggle of a settings model: a {@link ToggleModel} that the settings own, so that setting it marks
 * them changed.
 */
public abstract class ToggleItemModel extends ToggleModel {

    protected ToggleItemModel(final SettingsModel host) {
        super(host);
    }
}
