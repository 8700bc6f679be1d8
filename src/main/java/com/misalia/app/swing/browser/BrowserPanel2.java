/*
 * Builds the browser panel as a BorderLayout panel whose north and center areas are run by
 * DockHandle objects registered with the edition form's listener registry. The north dock holds
 * the two mode slots, and the center dock holds the center slot and takes its menu bar from
 * MenuBarPanelSlot. Menus are built from row arrays of items or caption keys and actions, which
 * are passed to CaptionBinder. Import and export items come from an ImportExportMenuBuilder. The
 * form selection and point-of-view selection bindings are made once in the constructor and shared
 * by the Action menu.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.binding.ActionBinding;
import com.misalia.app.common.binding.DockHandle;
import com.misalia.app.swing.common.MenuBuilder;
import com.misalia.app.swing.document.ImportExportMenuBuilder;

import java.awt.BorderLayout;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public final class BrowserPanel2 extends JPanel implements com.misalia.framework.ui.view.BrowserView {
  /**
   * frame, bundles, settings, uiModel, menuFactory and menuBarVisible are package-private so that
   * the slot classes in this package can read them.
   */
  final JFrame frame;
  private final com.misalia.framework.ui.caption.CaptionBundle captions;
  private final com.misalia.app.swing.guard.WeakListeners panelRegistry;
  final com.misalia.basis.text.captions.AppContext bundles;
  final com.misalia.core.model.view.PointOfView settings;
  final com.misalia.app.uimodel.browser.BrowserEditionForm uiModel;
  final MenuBuilder menuFactory;
  private final com.misalia.core.model.result.OperationResult<JFileChooser> fileChooserProvider;
  final DialogTitle gadgets;
  final boolean embedded;
  private final com.misalia.framework.ui.command.Action2 formAction;
  private final com.misalia.framework.ui.command.Action2 povAction;
  private DockHandle northPanel;
  private DockHandle centerPanel;
  private FormPanelBase currentView;
  boolean menuBarVisible;
  JMenuBar menuBar;
  BrowserPanel listener;

  public BrowserPanel2(JFrame frame,
                       com.misalia.app.uimodel.browser.BrowserEditionForm uiModel,
                       com.misalia.core.model.view.PointOfView settings, DialogTitle gadgets,
                       MenuBuilder menuFactory,
                       com.misalia.core.model.result.OperationResult<JFileChooser> fileChooserProvider,
                       boolean embedded) {
    this.frame = frame;
    this.uiModel = uiModel;
    this.panelRegistry = uiModel.getSwingEdition();
    this.bundles = uiModel.getParticipantsResult();
    this.settings = settings;
    // This needs bundles to be assigned first; the Captions bundle supplies the menu titles used
    // by both createMenu overloads.
    this.captions = bundles.getBundle(Captions.class);
    this.gadgets = gadgets;
    this.menuFactory = menuFactory;
    this.fileChooserProvider = fileChooserProvider;
    this.embedded = embedded;
    // Wraps a SelectFormCommand built over the edition form and its form selection model in an
    // ActionBinding tied to the frame.
    this.formAction =
        new ActionBinding(frame, new com.misalia.app.swing.formgadgets.SelectFormCommand(frame,
            uiModel, uiModel.getFormSelectionModel(), uiModel,
            bundles, settings));
    this.povAction = new ActionBinding(frame, uiModel.getSelectPovCommand());
    // This runs last because the dock handles read panelRegistry and frame, so both must already
    // be set.
    buildLayout();
  }

  public JMenuBar getMenuBar() {
    // When no bar is held in menuBar, a bar is requested from the menu factory on each call.
    if (this.menuBar == null) {
      return this.menuFactory.createMenuBar();
    }
    return this.menuBar;
  }

  /**
   * Only the true case touches the frame: false just records the flag that MenuBarPanelSlot reads,
   * and it leaves any bar already set on the frame.
   */
  public void setMenuBarVisible(boolean visible) {
    this.menuBarVisible = visible;
    if (this.menuBarVisible) {
      this.frame.setJMenuBar(getMenuBar());
    }
  }

  public void refreshView() {
    // There is nothing to refresh until a form panel has been made current.
    if (this.currentView == null) {
      return;
    }
    this.currentView.scheduleRefresh();
  }

  private void buildLayout() {
    setLayout(new BorderLayout());
    setNorthPanel(this);
    setCenterPanel(this);
  }

  private void setNorthPanel(JPanel panel) {
    // Unregisters the replaced handle so that the registry no longer holds the old dock alongside
    // the new one.
    if (this.northPanel != null) {
      this.panelRegistry.removeListener(this.northPanel);
    }
    // "North" is the value of BorderLayout.NORTH and matches the layout set in buildLayout.
    this.northPanel = new DockHandle(panel, this.frame, "North");
    this.panelRegistry.addListener(this.northPanel);
    // Both mode slots are attached; ViewModeSlot is the one active while the form gadget is
    // read-only.
    this.northPanel.addSlot(new EditModeSlot(this));
    this.northPanel.addSlot(new ViewModeSlot(this));
  }

  private void setCurrentView(FormPanelBase view) {
    this.currentView = view;
  }

  private void setCenterPanel(JPanel panel) {
    if (this.centerPanel != null) {
      this.panelRegistry.removeListener(this.centerPanel);
    }
    this.centerPanel = new DockHandle(panel, this.frame, "Center");
    this.panelRegistry.addListener(this.centerPanel);
    // MenuBarPanelSlot gives a bar only while menuBarVisible is true, and null otherwise.
    this.centerPanel.setMenuBarSource(new MenuBarPanelSlot(this));
    this.centerPanel.addSlot(new CenterPanelSlot(this));
  }

  /**
   * The bar order is File, Edit, Action, View, Help; the browser argument supplies the preview,
   * print, export and notice actions of the File menu.
   */
  private JMenuBar createMenuBar(BrowserPanel browser) {
    JMenuBar bar = new JMenuBar();
    bar.add(createFileMenu(browser));
    bar.add(createEditMenu());
    bar.add(createActionMenu(this.uiModel));
    bar.add(createViewMenu());
    bar.add(createHelpMenu());
    return bar;
  }

  private JMenu createFileMenu(BrowserPanel browser) {
    // A null row is a separator.
    Object[][] items = {
        {this.menuFactory.getServerItem()},
        null,
        {this.menuFactory.getSessionItem()},
        null,
        {"menu.preview", browser
            .getPrimaryAction()},
        {"menu.print", browser
            .getSecondaryAction()},
        {"menu.export.to.excel", browser
            .getTertiaryAction()},
        null,
        {"menu.notice", browser.getNoticeAction()},
        null,
        {createDocumentItem(this.uiModel)},
        null,
        {this.menuFactory.getSettingsItem()},
        null,
        {this.menuFactory.getExitItem()}};
    // Each row holds either a ready menu item alone or a caption key followed by its action.
    return createMenu(this.uiModel, "menu.file", items);
  }

  private JMenu createActionMenu(com.misalia.app.uimodel.browser.BrowserEditionForm editionForm) {
    // The trailing null row adds a separator before the import and export items appended below.
    JMenu menu = createMenu(editionForm, "menu.action", new Object[][]{
        {"menu.select.form", this.formAction},
        {"menu.select.pov", this.povAction},
        null,
        {createFormMenu()},
        null});
    // A new ImportExportMenuBuilder is made here, and createDocumentItem makes another one of its
    // own.
    createDocumentSection(editionForm).addImportExportItems(menu);
    return menu;
  }

  private JMenu createFormMenu() {
    return com.misalia.app.swing.formgadgets.ResetMenus.createResetMenu(this.uiModel.getFormGadget(),
        this.bundles);
  }

  private JMenuItem createDocumentItem(com.misalia.app.uimodel.browser.BrowserEditionForm editionForm) {
    return createDocumentSection(editionForm).createTranslationTablesItem();
  }

  private ImportExportMenuBuilder createDocumentSection(
      com.misalia.app.uimodel.browser.BrowserEditionForm editionForm) {
    return new ImportExportMenuBuilder(this.frame, editionForm.getFormGadget(),
        this.settings, editionForm,
        this.fileChooserProvider);
  }

  private JMenu createViewMenu() {
    return this.menuFactory.createViewMenu();
  }

  private JMenu createHelpMenu() {
    return this.menuFactory.createHelpMenu();
  }

  private JMenu createEditMenu() {
    // The menu starts from an empty row set; the cut, copy and paste items from the menu factory
    // are then added in that order.
    JMenu menu = createMenu("menu.edit", new Object[0][]);
    menu.add(this.menuFactory.getCutItem());
    menu.add(this.menuFactory.getCopyItem());
    menu.add(this.menuFactory.getPasteItem());
    return menu;
  }

  /**
   * This overload uses the edition form as the menu host, and the three-argument overload lets a
   * caller pass another host.
   */
  private JMenu createMenu(String title, Object[][] items) {
    return com.misalia.app.common.caption.CaptionBinder.createMenu(this.uiModel, this.captions,
        title, items);
  }

  private JMenu createMenu(com.misalia.framework.ui.menu.MenuHost host, String title,
                           Object[][] items) {
    return com.misalia.app.common.caption.CaptionBinder.createMenu(host, this.captions, title,
        items);
  }

  public void attachFrame(JFrame frame) {
    // Shortcuts are registered only when a listener panel is set; otherwise the call does nothing.
    if (this.listener != null) {
      this.listener.registerShortcuts(frame);
    }
  }

  public com.misalia.app.uimodel.formgadgets.FormGadgetModel getFormModel() {
    return this.uiModel.getFormGadget();
  }
}
