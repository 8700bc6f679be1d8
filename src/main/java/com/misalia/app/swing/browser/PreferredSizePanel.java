/*
 * Its preferred width is the two side panels' total times one plus the owner's split ratio, and
 * its height is the owner header's: 100 plus 200 at ratio 0.6 gives 480.
 */
package com.misalia.app.swing.browser;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.JPanel;

class PreferredSizePanel extends JPanel {

  private final JComponent header;
  final JPanel left, right;
  final ComparisonBasePanel owner;

  PreferredSizePanel(ComparisonBasePanel basePanel, LayoutManager lm,
    JPanel cp, JPanel keyPanel) {
    super(lm);
    owner = basePanel;
    left = cp;
    right = keyPanel;
    // A separate header copy, built only so its height can be measured.
    header = basePanel.createHeader();
  }

  @Override
  public Dimension getPreferredSize() {
    return new Dimension(
      (int)((left.getPreferredSize().width + right.getPreferredSize().width)
        * (1d + owner.splitRatio)),
      header.getPreferredSize().height);
  }
}
