/*
 * Declares a factory that builds a UserSettingsDialog for a frame, a settings list model and a
 * PointOfView.
 */
package com.misalia.app.swing.common;

import javax.swing.JFrame;

public interface ViewFactory {
  UserSettingsDialog create(JFrame paramJFrame,
                            SettingsListModel paramSettingsListModel,
                            com.misalia.core.model.view.PointOfView paramPointOfView);
}
