/*
 * Supplies the browser dock's menu bar: while the browser's menuBarVisible flag is set, it asks
 * the browser's menu factory for a bar, and otherwise it returns null. hasMenuBar always reports
 * true.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.common.ui.TabPanelSource;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

class MenuBarPanelSlot extends TabPanelSource {
  final BrowserPanel2 browser;

  MenuBarPanelSlot(BrowserPanel2 browser) {
    this.browser = browser;
  }

  protected JMenuBar createMenuBar(JPanel panel) {
    if (this.browser.menuBarVisible) {
      return this.browser.menuFactory.createMenuBar();
    }
    return null;
  }

  protected boolean hasMenuBar() {
    return true;
  }
}
