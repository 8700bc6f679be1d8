/*
 * The mode slot for the browser's read-only view: it is active while the form gadget reports
 * read-only, and its panel is a new ReadOnlyPanel built from the browser's frame, model, bundles
 * and settings.
 */
package com.misalia.app.swing.browser;

class ViewModeSlot extends ModeSlot {
  final BrowserPanel2 browser;

  ViewModeSlot(BrowserPanel2 browser) {
    super(browser);
    this.browser = browser;
  }

  @Override
  FormPanelBase createPanel() {
    return new ReadOnlyPanel(this.browser.frame, this.browser.uiModel,
        this.browser.bundles, this.browser.settings);
  }

  @Override
  boolean isActive() {
    return this.browser.uiModel.getFormGadget().isReadOnly();
  }
}
