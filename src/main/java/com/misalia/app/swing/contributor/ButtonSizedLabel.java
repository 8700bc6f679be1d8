package com.misalia.app.swing.contributor;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * Sized from the button passed in, not only from its own text. The 60 px minimum stops an empty
 * label from collapsing to zero width.
 */
class ButtonSizedLabel extends JLabel {
  int minWidth = 60;
  final JButton button;
  final ContributorPanel owner;
  
  ButtonSizedLabel(ContributorPanel owner, JButton button) {
    this.owner = owner;
    this.button = button;
  }
  
  // At least the minimum width, and as tall as the button beside it.
  @Override
  public Dimension getPreferredSize() {
    Dimension size = super.getPreferredSize();
    int width = Math.max(minWidth, size.width);
    size.setSize(width, button.getPreferredSize().height);
    return size;
  }
}
