package com.misalia.app.swing.browser;

import com.misalia.app.common.binding.DockHandle;
import com.misalia.app.common.ui.TabPanelSource;
import com.misalia.app.swing.document.DocumentPanelActivator;
import com.misalia.app.swing.document.DocumentSynchronizer;
import com.misalia.app.swing.document.TableKind;
import com.misalia.app.swing.document.TablePanelFactory;
import com.misalia.basis.util.lang.Sink;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The page of BrowserPanel2's center dock: the form's document, once the form has one. The
 * document's table, or its loading page while it loads, is docked in the page's panel, whose dock
 * follows the form's panel registry while the page is shown.
 */
class CenterPanelSlot extends TabPanelSource {
  final BrowserPanel2 browser;

  private DockHandle editorDock;

  CenterPanelSlot(BrowserPanel2 browser) {
    this.browser = browser;
  }

  @Override
  protected boolean isActive() {
    return this.browser.uiModel.hasDocument();
  }

  /**
   * The previous editor dock stops following the registry before the new one is added, so the
   * registry never holds both.
   */
  @Override
  protected JPanel createPanel() {
    JPanel panel = new JPanel(new BorderLayout());
    releaseEditor();
    this.editorDock = new DockHandle(panel, this.browser.frame, BorderLayout.CENTER);
    this.browser.uiModel.getSwingEdition().addListener(this.editorDock);
    this.editorDock.addSlot(new TablePanelFactory("Browser-basicEditorPanelActivator",
        this.browser.frame, new DocumentSynchronizer(), this.browser.uiModel.getFormGadget(),
        TableKind.PRIMARY_TABLE, this.browser.gadgets, this.browser.bundles,
        this.browser.settings, new Sink<Object>(), true));
    this.editorDock.addSlot(new DocumentPanelActivator(this.browser.uiModel.getFormGadget(),
        this.browser.bundles));
    this.editorDock.activate();
    return panel;
  }

  @Override
  protected void onDeselected(JPanel panel) {
    releaseEditor();
  }

  private void releaseEditor() {
    if (this.editorDock != null) {
      this.browser.uiModel.getSwingEdition().removeListener(this.editorDock);
      this.editorDock = null;
    }
  }
}
