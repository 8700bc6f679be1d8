/*
 * Shows the password change block only while the password model's enable toggle is on.
 * ChangePasswordSettingsPanel.createPasswordRows registers it as an observer on that model.
 */
package com.misalia.app.swing.settings.security.ui;

import com.misalia.framework.ui.model.MenuHost;
import com.misalia.framework.ui.model.SelectionObserver;

import javax.swing.JPanel;

class PasswordPanelRefresher implements SelectionObserver {
  /**
   * Holds the password rows together with the Apply and Cancel buttons.
   */
  final JPanel panel;
  final ChangePasswordSettingsPanel owner;

  PasswordPanelRefresher(ChangePasswordSettingsPanel owner, JPanel panel) {
    this.owner = owner;
    this.panel = panel;
  }

  @Override
  public void onSelectionChanged(MenuHost menuHost) {
    // Runs on every selection change, so visibility tracks the toggle.
    this.panel.setVisible(owner.passwordModel.getEnabledState().isOn());
  }
}
