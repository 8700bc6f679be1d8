/*
 * A form panel for the read-only mode, laid out with BorderLayout: a participant row sits on the
 * west side, and FormPanelBase's center area is filled with this same panel.
 */
package com.misalia.app.swing.browser;

import java.awt.BorderLayout;

import javax.swing.JFrame;

final class ReadOnlyPanel extends FormPanelBase {
  ReadOnlyPanel(JFrame frame, com.misalia.app.uimodel.browser.BrowserEditionForm uiModel,
                com.misalia.basis.text.captions.AppContext bundles,
                com.misalia.core.model.view.PointOfView settings) {
    super(frame, bundles, settings, uiModel);
    buildLayout();
  }

  private void buildLayout() {
    setLayout(new BorderLayout());
    // "West" is the value of BorderLayout.WEST.
    add(createParticipantRow(), "West");
    setCenterPanel(this);
  }
}
