/*
 * Observes the MFA model and, on each selection change, recomputes which of two panels show. The
 * QR code is redrawn whenever enabling is pending.
 */
package com.misalia.app.swing.settings.security.ui;

import com.misalia.framework.ui.model.MenuHost;
import com.misalia.framework.ui.model.SelectionObserver;

import javax.swing.JPanel;

class MfaRefreshListener implements SelectionObserver {
  final JPanel panel;
  final JPanel detailsPanel;
  final MfaSettingsPanel owner;

  MfaRefreshListener(MfaSettingsPanel owner, final JPanel panel, final JPanel detailsPanel) {
    this.owner = owner;
    this.panel = panel;
    this.detailsPanel = detailsPanel;
  }

  @Override
  public void onSelectionChanged(MenuHost menuHost) {
    // The first panel is hidden by default and shown, with a fresh QR image, only when canEnable
    // holds. The second panel shows only while isChanged.
    panel.setVisible(false);
    if (owner.mfaModel.canEnable()) {
      panel.setVisible(true);
      owner.renderQrCode();
    }

    detailsPanel.setVisible(owner.mfaModel.isChanged());
  }
}
