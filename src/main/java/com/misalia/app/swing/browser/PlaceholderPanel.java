/*
 * A navigator page that only shows a centered label bound to the owner's MSG_SELECT_FORM_AND_POV
 * caption.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.ui.DimensionNavigator;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

class PlaceholderPanel extends DimensionNavigator {

  final DocumentBrowserPanel owner;

  PlaceholderPanel(DocumentBrowserPanel browserPanel) {
    owner = browserPanel;
  }

  /**
   * Always reports not ready.
   */
  protected boolean isReady() {
    return false;
  }

  @Override
  protected JPanel createContent() {
    JPanel panel = new JPanel(new BorderLayout());
    JLabel l = new JLabel();
    LabelBinder.bindLabel(owner.captions, l, Captions.MSG_SELECT_FORM_AND_POV);
    l.setHorizontalAlignment(SwingConstants.CENTER);
    panel.add(l, BorderLayout.CENTER);
    return panel;
  }
}
