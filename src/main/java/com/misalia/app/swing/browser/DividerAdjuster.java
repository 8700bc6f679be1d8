/*
 * Places a split pane's divider so the right component keeps a given width: a 1000-pixel pane, 300
 * width and 3-pixel divider give location 697.
 */
package com.misalia.app.swing.browser;

import javax.swing.JSplitPane;

class DividerAdjuster implements Runnable {

  final JSplitPane pane;
  final int width;
  final ComparisonBasePanel owner;

  DividerAdjuster(ComparisonBasePanel basePanel,
    JSplitPane jsp, int secondaryWidth) {
    owner = basePanel;
    pane = jsp;
    width = secondaryWidth;
  }

  @Override
  public void run() {
    pane.setDividerLocation(
      pane.getWidth() - width - pane.getDividerSize());
  }
}
