/*
 * Edit-mode slot for the browser's north dock: it builds a ComparePanel from the browser's frame,
 * model, bundles and settings, and reports itself active only while the form gadget is not
 * read-only.
 */
package com.misalia.app.swing.browser;

class EditModeSlot extends ModeSlot {
  final BrowserPanel2 browser;

  EditModeSlot(BrowserPanel2 browser) {
    super(browser);
    this.browser = browser;
  }

  @Override
  javax.swing.JPanel createPanel() {
    return new ComparePanel(this.browser.frame, this.browser.uiModel,
        this.browser.bundles, this.browser.settings);
  }

  @Override
  boolean isActive() {
    return !this.browser.uiModel.getFormGadget().isReadOnly();
  }
}
