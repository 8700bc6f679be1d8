package com.misalia.app.swing.common;

import com.misalia.app.common.model.SettingsModel;

/**
 * Creates the settings selection view for a settings model.
 */
public interface ViewFactory {

  SettingsSelection create(SettingsModel settingsModel);

  /**
   * Over a model that owns properties rather than settings (the built application model): the
   * selection's settings are a child of it, so they follow its state.
   */
  default SettingsSelection create(com.misalia.app.common.ui.PropertyOwner owner) {
    return create(new SettingsModel(owner) {
    });
  }

}
