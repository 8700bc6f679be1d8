package com.misalia.app.swing.common;

import com.misalia.app.common.model.SettingsModel;

/**
 * Creates the settings selection view for a settings model.
 */
public interface ViewFactory {

  SettingsSelection create(SettingsModel settingsModel);

}
