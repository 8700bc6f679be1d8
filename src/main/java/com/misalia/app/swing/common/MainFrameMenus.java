/*
 * Builds the main window's File, Option and Help menus, their submenus, and access to the
 * toolbars, all from one ApplicationModel and the localizer and string resolver taken from the
 * DisplayModeManager. The constructor creates the shared commands once: logon, exit, both
 * environment dialogs and the Excel link. All of them except exit are wrapped in a FrameCommand
 * for the frame, and the menu builders then reuse the same objects, so the client environment
 * command is one instance in both Help variants. Menus are described as Object[][] rows handed to
 * LabelUtil.createMenu. A row holds a ready-made item or menu, a caption key with a command, or is
 * null between groups. showLater queues an automatic logon attempt.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.mlgadgets.ChangeLocalesAction;
import com.misalia.framework.ui.command.Command;
import com.misalia.app.common.mvc.FrameCommand;
import com.misalia.app.common.mvc.FrameToggleCommand;
import com.misalia.app.common.binding.OptionModel;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.swing.action.ActionGroup;
import com.misalia.app.swing.laf.LookAndFeelType;
import com.misalia.app.swing.system.ChangePasswordAction;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.app.uimodel.laf.LookAndFeelManager;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.io.Encoding;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.client.session.Session;

import java.awt.event.WindowListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

public final class MainFrameMenus {

   public MainFrameMenus(JFrame frame, ApplicationModel model, ActionGroup frameActions, DisplayModeManager displayModes, Session settings, Command openServerUrlSettingsAction, Command gotoTopicsAction) {

      this.frame = frame;

      this.model = model;

      this.registry = displayModes;

      // The localizer, captions and formatter must be set before the commands below are built,
      // because logonAction and the environment commands read this.resources and this.formatter.
      this.resources = displayModes.getLocalizer();

      this.toolBars = new EditToolBarFactory(this.resources);

      this.captions = this.resources.getBundle(Captions.class);

      this.formatter = displayModes.getStringResolver();

      this.settings = settings;

      // Package-visible because ConditionalRunnable checks and invokes this command.
      this.logonAction = new FrameCommand(frame, new LogonDialogCommand(frame, model, model.getRoleSource(), this.resources, this.formatter));

      this.serverUrlAction = openServerUrlSettingsAction;

      this.topicsAction = gotoTopicsAction;

      ExitCommand exitAction = new ExitCommand(frame, model);

      // Exit is the one shared command not wrapped in a FrameCommand; it goes through a
      // DelegatingAction built from this object and the frame's action group.
      this.exitAction = new DelegatingAction(this, frameActions, exitAction);

      this.serverEnvAction = new FrameCommand(frame, new ServerEnvCommand(frame, model, this.resources, settings));

      this.clientEnvAction = new FrameCommand(frame, new ClientEnvironmentDialog(frame, model, this.resources));

      // Built once here; createLookAndFeelMenu reads its map of option models on every call.
      this.lookAndFeelModel = new LookAndFeelManager(frame, model);

      // The frame and model passed along are ignored by createExcelLinkAction, which uses only the
      // session and the localizer.
      this.excelLinkAction = new FrameCommand(frame, createExcelLinkAction(frame, model, this.resources, settings));

   }

   public void showLater() {

      // Deferred with invokeLater so the logon runs on the event thread after the current event
      // finishes; if the logon command is disabled by then, nothing happens.
      SwingUtilities.invokeLater(new ConditionalRunnable(this));

   }

   public Runnable createRefreshTask() {

      return new RefreshTask(this);

   }

   public WindowListener createWindowListener() {

      return new MainWindowListener(this);

   }

   public JMenuItem createSelectAppItem() {

      // Each call builds a new FrameCommand and ShowDetailDialogAction, so separate calls never
      // share a command.
      return this.createMenuItem("menu.select.app", new FrameCommand(this.frame, new ShowDetailDialogAction(this.frame, this.model, this.resources)));

   }

   public JMenuItem createLogonItem() {

      return this.createMenuItem("menu.logon", this.logonAction);

   }

   public JMenuItem createExitItem() {

      return this.createMenuItem("menu.exit", this.exitAction);

   }

   public JMenuBar getMenuBar() {

      // Every call builds new menus. This bar uses createHelpMenu, with the client environment
      // only, not createHelpMenuWithEnv.
      JMenuBar menuBar = MenuBarFactory.create();

      menuBar.add(this.createFileMenu());

      menuBar.add(this.createOptionMenu());

      menuBar.add(this.createHelpMenu());

      return menuBar;

   }

   public JMenu createFileMenu() {

      // The notice row passes null as the FormBuilder argument of ExecutionNoticeAction and uses
      // this object as its owner for the enable checks.
      return this.createMenu("menu.file", new Object[][]{

       {this.createSelectAppItem()},

       null,

       {this.createLogonItem()},

       null,

       {"menu.notice", new FrameCommand(this.frame, new ExecutionNoticeAction(this, this.frame, this.model, this.model.getNoticeSettings(), this.model.getUserAccount(), null, this.resources, this.formatter))},

       null,

       {this.createExitItem()},

      });

   }

   public JMenu createOptionMenu() {

      // The first row pairs a null key with the display submenu; the other rows are either a
      // single ready-made component or a caption key with a command.
      return this.createMenu("menu.option", new Object[][]{

       {null, this.createDisplayMenu()},

       {"menu.change.locales", new FrameCommand(this.frame, new ChangeLocalesAction(this.frame, this.model, this.resources))},

       {this.createEncodingMenu()},

       {this.createLookAndFeelMenu()},

       null,

       {"menu.change.password", new FrameCommand(this.frame, new ChangePasswordAction(this.frame, this.model, this.settings, this.resources, this.formatter))},

       null,

       {"menu.choose.server.url", this.serverUrlAction},

       null,

       {"menu.install.excel.link", this.excelLinkAction},

       null,

       {LabelUtil.createCheckBoxItem(this.captions, "menu.license.reminder.disabled", this.model, this.model.getReminderProperty())},

      });

   }

   private JMenu createDisplayMenu() {

      // Four toggle items, each running a DisplayModeCommand for one of the manager's display
      // modes against the shared registry.
      JMenu displayMenu = LabelUtil.createSubMenu(this.captions, "menu.display.objects.in");

      displayMenu.add(LabelUtil.createMenuItem(this.captions, "menu.display.labels", this.model,

       new FrameToggleCommand(this.frame, new DisplayModeCommand(this.frame, this.model, this.registry, DisplayModeManager.LABELS_MODE))));

      displayMenu.add(LabelUtil.createMenuItem(this.captions, "menu.display.names", this.model,

       new FrameToggleCommand(this.frame, new DisplayModeCommand(this.frame, this.model, this.registry, DisplayModeManager.NAMES_MODE))));

      displayMenu.add(LabelUtil.createMenuItem(this.captions, "menu.display.labels.and.names", this.model,

       new FrameToggleCommand(this.frame, new DisplayModeCommand(this.frame, this.model, this.registry, DisplayModeManager.LABELS_AND_NAMES_MODE))));

      displayMenu.add(LabelUtil.createMenuItem(this.captions, "menu.display.names.and.labels", this.model,

       new FrameToggleCommand(this.frame, new DisplayModeCommand(this.frame, this.model, this.registry, DisplayModeManager.NAMES_AND_LABELS_MODE))));

      return displayMenu;

   }

   public JMenu createEncodingMenu() {

      JMenu encodingMenu = LabelUtil.createSubMenu(this.captions, "menu.encoding");

      // Each toggle is the model's encoding view of that encoding. A missing key passes null to the
      // menu item.
      encodingMenu.add(LabelUtil.createMenuItem(this.captions, "menu.encoding.sjis", this.model,

       this.model.getSelectionModel().getEncodingViews().get(Encoding.SHIFT_JIS)));

      encodingMenu.add(LabelUtil.createMenuItem(this.captions, "menu.encoding.utf8", this.model,

       this.model.getSelectionModel().getEncodingViews().get(Encoding.UTF_8)));

      return encodingMenu;

   }

   /**
    * Each look-and-feel entry must map to an OptionModel. A missing type passes null to the menu
    * item.
    */
   public JMenu createLookAndFeelMenu() {

      JMenu menu = LabelUtil.createSubMenu(this.captions, "menu.look.and.feel");

      menu.add(LabelUtil.createMenuItem(this.captions, "menu.look.and.feel.metal", this.model,

       this.lookAndFeelModel.getManagers().get(LookAndFeelType.METAL)));

      menu.add(LabelUtil.createMenuItem(this.captions, "menu.look.and.feel.nimbus", this.model,

       this.lookAndFeelModel.getManagers().get(LookAndFeelType.NIMBUS)));

      menu.add(LabelUtil.createMenuItem(this.captions, "menu.look.and.feel.motif", this.model,

       this.lookAndFeelModel.getManagers().get(LookAndFeelType.MOTIF)));

      menu.add(LabelUtil.createMenuItem(this.captions, "menu.look.and.feel.windows", this.model,

       this.lookAndFeelModel.getManagers().get(LookAndFeelType.WIN)));

      menu.add(LabelUtil.createMenuItem(this.captions, "menu.look.and.feel.windows.classic", this.model,

       this.lookAndFeelModel.getManagers().get(LookAndFeelType.WIN_CLASSIC)));

      menu.add(LabelUtil.createMenuItem(this.captions, "menu.look.and.feel.plastic", this.model,

       this.lookAndFeelModel.getManagers().get(LookAndFeelType.PLASTIC)));

      menu.add(LabelUtil.createMenuItem(this.captions, "menu.look.and.feel.plastic3d", this.model,

       this.lookAndFeelModel.getManagers().get(LookAndFeelType.PLASTIC3D)));

      return menu;

   }

   /**
    * Offers the topics command and the client environment command only.
    */
   public JMenu createHelpMenu() {

      return this.createMenu("menu.help", new Object[][]{

       {"menu.view.topics", this.topicsAction},

       null,

       {"menu.system.env.for.browser", this.clientEnvAction},

      });

   }

   /**
    * An alternative Help menu whose environment entry is a submenu listing both the client and the
    * server environment commands.
    */
   public JMenu createHelpMenuWithEnv() {

      return this.createMenu("menu.help", new Object[][]{

       {"menu.view.topics", this.topicsAction},

       null,

       {this.createSystemEnvMenu()},

      });

   }

   private JMenu createSystemEnvMenu() {

      return this.createMenu("menu.system.env", new Object[][]{

       {"menu.client.system.env", this.clientEnvAction},

       {"menu.server.system.env", this.serverEnvAction},

      });

   }

   public JToolBar getMainToolBar() {

      // The toolbar and item getters all delegate to the single EditToolBarFactory created in the
      // constructor with the same localizer.
      return this.toolBars.getMainToolBar();

   }

   public JToolBar getSubToolBar() {

      return this.toolBars.getSubToolBar();

   }

   public JMenuItem getStartItem() {

      return this.toolBars.getStartItem();

   }

   public JMenuItem getStopItem() {

      return this.toolBars.getStopItem();

   }

   public JMenuItem getRestartItem() {

      return this.toolBars.getRestartItem();

   }

   public JMenuItem getResetItem() {

      return this.toolBars.getResetItem();

   }

   private JMenu createMenu(String key, Object[][] menuItems) {

      // Every menu is built against this.model and this.captions, so a menu's keys must exist in
      // the Captions bundle.
      return LabelUtil.createMenu(this.model, this.captions, key, menuItems);

   }

   private JMenuItem createMenuItem(String key, Command action) {

      return LabelUtil.createMenuItem(this.captions, key, this.model, action);

   }

   private final JFrame frame;

   private final BundleLoader resources;

   private final CaptionBundle captions;

   /**
    * Package-visible so that ExecutionNoticeAction can check login and permissions.
    */
   final ApplicationModel model;

   private final DisplayModeManager registry;

   private final StringResolver formatter;

   private final Session settings;

   final Command logonAction;

   private final Command serverUrlAction;

   private final Command topicsAction;

   private final Command serverEnvAction;

   private final Command clientEnvAction;

   private final Command excelLinkAction;

   /**
    * Package-visible, like logonAction, for helpers in this package.
    */
   final Command exitAction;

   private final EditToolBarFactory toolBars;

   private final LookAndFeelManager lookAndFeelModel;

   /**
    * The frame and model parameters are unused; the command depends only on the session and the
    * localizer.
    */
   private static final Command createExcelLinkAction(JFrame frame, ApplicationModel model, BundleLoader resources, Session settings) {

      return new XlLinkErrorAction(settings, resources);

   }

}
