/*
 * Builds the main window's menus, tool bars and startup hooks from an injected dialog factory,
 * display options and captions, plus an assisted frame, application model, veto chain, command bus
 * and two supplied commands. The constructor creates the long-lived commands once, and the menu
 * builders share those instances. Each of these commands is wrapped in a FrameBoundCommand, except
 * exit, which goes through a CommandBinding over the veto chain. Menus are arrays of rows handed
 * to LabelBinder.buildMenu, with null rows between groups. The StandardMenuFactory-style methods
 * near the end only delegate to these builders. Startup runs from showLaterRunner through
 * scheduleInitialCommand to InitialCommandRunner.
 */
package com.misalia.app.swing.common;

import com.google.inject.assistedinject.Assisted;

import java.awt.event.WindowListener;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.io.Encoding;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.command.FrameBoundCommand;
import com.misalia.app.common.command.FrameBoundToggle;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.ChangeLocalesAction;
import com.misalia.app.swing.action.VetoChain;
import com.misalia.app.swing.system.ChangePasswordAction;
import com.misalia.app.swing.system.MfaSettingAction;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.client.command.CommandBus;

import javax.inject.Inject;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

public final class AppMenuBar implements StandardMenuFactory {
    private final JFrame frame;
    private final BundleLoader captionFactory;
    private final CaptionBundle captions;
    final ApplicationModel model;
    /**
     * Package-visible because InitialCommandRunner reads it. The logon menu items all share this
     * one instance.
     */
    final ButtonAction logonCommand;
    private final ButtonAction systemStatusCommand;
    /**
     * Despite its name, this holds the exit command, a CommandBinding that exitMenuItem uses.
     */
    final ButtonAction auxToolBar;
    private final ButtonAction chooseServerUrlCommand;
    private final ButtonAction clientEnvCommand;
    private final ButtonAction helpCommand;
    private final ButtonAction installExcelCommand;
    private final ButtonAction serverEnvCommand;
    private final CommandBus commandBus;
    private final DialogFactory factory;
    private final DisplayMethodManager displayOptions;
    private final EditToolBarFactory toolBars;
    private final ViewContext preferences;

    @Inject
    public AppMenuBar(DialogFactory dialogFactory, DisplayMethodManager displayOptions, BundleLoader captionFactory,
            @Localized CaptionBundle captions, @Assisted JFrame frame, @Assisted ApplicationModel model, @Assisted VetoChain vetoChain,
            @Assisted CommandBus commandBus, @Assisted("chooseServerUrlCommand") ButtonAction chooseServerUrlCommand,
            @Assisted("showHelpCommand") ButtonAction helpCommand) {
        this.frame = frame;
        this.captions = captions;
        this.factory = dialogFactory;
        this.captionFactory = captionFactory;
        this.model = model;
        this.displayOptions = displayOptions;
        this.toolBars = new EditToolBarFactory(captionFactory);
        // preferences is the display manager's cache, so the dialogs built here share that
        // ViewContext with the display settings.
        this.preferences = this.displayOptions.getCache();
        this.commandBus = commandBus;
        // The model's role source is passed as the session info whose isExpanded flag
        // LogonDialogCommand checks in isExecutable.
        this.logonCommand = new FrameBoundCommand(this.frame, new LogonDialogCommand(this.frame, this.model, this.model.getRoleSource(), captionFactory, this.preferences));
        this.chooseServerUrlCommand = chooseServerUrlCommand;
        this.helpCommand = helpCommand;
        ExitCommand exitCmd = new ExitCommand(this.frame, this.model);
        // Only exit is wrapped in a CommandBinding, which gives the veto chain to GuardedAction;
        // the other commands get only a FrameBoundCommand.
        this.auxToolBar = new CommandBinding(this, vetoChain, exitCmd);
        this.serverEnvCommand = new FrameBoundCommand(this.frame, new ServerEnvCommand(this.frame, this.model, captionFactory, commandBus));
        this.clientEnvCommand = new FrameBoundCommand(this.frame, new ClientEnvironmentDialog(this.frame, this.model, captionFactory));
        this.systemStatusCommand = new FrameBoundCommand(this.frame, new SystemStatusCommand(this.frame, this.model, captionFactory, commandBus));
        this.installExcelCommand = new FrameBoundCommand(this.frame, createExcelLinkCommand(this.frame, this.model, captionFactory, commandBus));
    }

    public void scheduleInitialCommand() {
        // invokeLater puts the logon check behind the events already queued, rather than running
        // it in the caller's call.
        SwingUtilities.invokeLater(new InitialCommandRunner(this));
    }

    /**
     * The returned runner only calls scheduleInitialCommand, so the logon runs two event-queue
     * hops after the runner itself.
     */
    public Runnable showLaterRunner() {
        return new ShowLaterRunner(this);
    }

    public WindowListener createWindowListener() {
        return new DialogCloseListener(this);
    }

    public JMenuItem selectAppMenuItem() {
        // Each call creates a new select-app command, whereas logon reuses the field.
        return createMenuItem("menu.select.app", new FrameBoundCommand(this.frame, new ShowDetailDialogAction(this.frame, this.model, this.captionFactory)));
    }

    public JMenuItem logonMenuItem() {
        return createMenuItem("menu.logon", this.logonCommand);
    }

    public JMenuItem userSettingsMenuItem() {
        return createMenuItem("menu.user.settings", this.factory.create("", this.frame, this.preferences));
    }

    public JMenuItem exitMenuItem() {
        return createMenuItem("menu.exit", this.auxToolBar);
    }

    public JMenuBar createMenuBar() {
        // The bar holds file, option and help, in that order. statusHelpMenu is not part of it; it
        // is reached only through createToolsMenu.
        JMenuBar menubar = new JMenuBar();
        menubar.add(fileMenu());
        menubar.add(optionMenu());
        menubar.add(helpMenu());
        return menubar;
    }

    public JMenu fileMenu() {
        // Each row is either a single prebuilt item or a caption key paired with a command. The
        // user-settings row asks the factory for a new command instead of calling
        // userSettingsMenuItem.
        return createMenu("menu.file", new Object[][]{new Object[]{selectAppMenuItem()}, null, new Object[]{logonMenuItem()}, null, new Object[]{
            "menu.notice", new FrameBoundCommand(this.frame, new NoticeAwareClosePolicy(this, this.frame, this.model, this.model.getCurrentAppModel(),
            this.model.getSessionInfo(), null, this.captionFactory, this.preferences))
        }, null, new Object[]{"menu.user.settings", this.factory.create("", this.frame, this.preferences)}, null, new Object[]{exitMenuItem()}});
    }

    public JMenu optionMenu() {
        // The first row pairs null with the display submenu. The last row is a check box item
        // bound to the model's reminder property.
        return createMenu("menu.option", new Object[][]{new Object[]{null, displayObjectsMenu()}, new Object[]
    {"menu.change.locales", new FrameBoundCommand(this.frame, new ChangeLocalesAction(this.frame, this.model, this.captionFactory))}, new Object[]{
            encodingMenu()
        }, null, new Object[]{"menu.change.password", new FrameBoundCommand(this.frame, new ChangePasswordAction(this.frame, this.model, this.commandBus, this.captionFactory, this.preferences))}, new Object[]{
            "menu.change.mfa", new FrameBoundCommand(this.frame, new MfaSettingAction(this.frame, this.commandBus, this.captionFactory, this.preferences))
        }, null, new Object[]{"menu.choose.server.url", this.chooseServerUrlCommand

        }, null, new Object[]{"menu.install.excel.link", this.installExcelCommand}, null, new Object[]{LabelBinder.checkBoxMenuItem(this.captions, "menu.license.reminder.disabled", this.model, this.model.getReminderProperty())
        }});
    }

    private JMenu displayObjectsMenu() {
        // Four items, one per DisplayMethodManager method. Each uses a DisplayMethodToggle wrapped
        // in a FrameBoundToggle, and all of them share the injected displayOptions.
        JMenu menu = LabelBinder.menu(this.captions, "menu.display.objects.in");
        menu.add(LabelBinder.menuItem(this.captions, "menu.display.labels", this.model, new FrameBoundToggle(this.frame, new DisplayMethodToggle(this.frame, this.model, this.displayOptions, DisplayMethodManager.labelsMethod))));
        menu.add(LabelBinder.menuItem(this.captions, "menu.display.names", this.model, new FrameBoundToggle(this.frame, new DisplayMethodToggle(this.frame, this.model, this.displayOptions, DisplayMethodManager.namesMethod))));
        menu.add(LabelBinder.menuItem(this.captions, "menu.display.labels.and.names", this.model, new FrameBoundToggle(this.frame, new DisplayMethodToggle(this.frame, this.model, this.displayOptions,
                DisplayMethodManager.labelsAndNamesMethod))));
        menu.add(LabelBinder.menuItem(this.captions, "menu.display.names.and.labels", this.model, new FrameBoundToggle(this.frame, new DisplayMethodToggle(this.frame, this.model, this.displayOptions,
                DisplayMethodManager.namesAndLabelsMethod))));
        return menu;
    }

    public JMenu encodingMenu() {
        JMenu menu = LabelBinder.menu(this.captions, "menu.encoding");
        // Each item binds to the view that the selection model's encoding map returns for that
        // Encoding, Shift JIS first and then UTF-8.
        menu.add(LabelBinder.menuItem(this.captions, "menu.encoding.sjis", this.model, this.model.getSelectionModel().getEncodingViews().get(Encoding.ShiftJisEncoding)));

        menu.add(LabelBinder.menuItem(this.captions, "menu.encoding.utf8", this.model, this.model.getSelectionModel().getEncodingViews().get(Encoding.Utf8Encoding)));

        return menu;
    }

    public JMenu helpMenu() {
        // Plain help menu with topics and client environment only. statusHelpMenu is the variant
        // that adds the server environment and system status.
        return createMenu("menu.help", new Object[][]{new Object[]{"menu.view.topics", this.helpCommand}, null, new Object[]{
            "menu.system.env.for.browser", this.clientEnvCommand

        }});
    }

    @Override
    public JMenu createOptionMenu() {
        return optionMenu();
    }

    @Override
    public JMenu createEnvMenu() {
        return helpMenu();
    }

    public JMenu statusHelpMenu() {
        // Backs createToolsMenu. Its middle row is the systemEnvMenu submenu rather than a key and
        // command pair.
        return createMenu("menu.help", new Object[][]{new Object[]{"menu.view.topics", this.helpCommand}, null, new Object[]{systemEnvMenu()}, null, new Object[]{
            "menu.system.status", this.systemStatusCommand
        }});
    }

    private JMenu systemEnvMenu() {
        // Two rows with no null between them: client environment, then server environment.
        return createMenu("menu.system.env", new Object[][]{new Object[]{"menu.client.system.env", this.clientEnvCommand

        }, new Object[]{"menu.server.system.env", this.serverEnvCommand

        }});
    }

    public JToolBar toolBar() {
        // Both tool bars and the four edit items come from the one EditToolBarFactory the
        // constructor built with the caption loader.
        return this.toolBars.createToolBar();
    }

    public JToolBar auxToolBar() {
        return this.toolBars.createCompactToolBar();
    }

    public JMenuItem firstToolItem() {
        return this.toolBars.createCutMenuItem();
    }

    public JMenuItem secondToolItem() {
        return this.toolBars.createCopyMenuItem();
    }

    public JMenuItem thirdToolItem() {
        return this.toolBars.createPasteMenuItem();
    }

    public JMenuItem fourthToolItem() {
        return this.toolBars.createClearMenuItem();
    }

    /** The task that the start runs when the splash is done: the logon, as showLaterRunner. */
    public Runnable getStartupTask() {
        return showLaterRunner();
    }

    public WindowListener getWindowListener() {
        return createWindowListener();
    }

    /** The component above the frame's content: the edit tool bar. */
    public JToolBar getHeaderComponent() {
        return toolBar();
    }

    /** The contributor's file menu: sign in anew, the fileMenu item that its own rows lack. */
    public JMenuItem createNewItem() {
        return logonMenuItem();
    }

    /** The browser's file menu items, in the order of fileMenu. */
    public JMenuItem createOpenItem() {
        return selectAppMenuItem();
    }

    public JMenuItem createCloseItem() {
        // Same as createNewItem: a new logon item over the shared logonCommand.
        return logonMenuItem();
    }

    public JMenuItem createSettingsItem() {
        return userSettingsMenuItem();
    }

    public JMenuItem createExitItem() {
        return exitMenuItem();
    }

    public JMenu createViewMenu() {
        return optionMenu();
    }

    public JMenu createToolsMenu() {
        // The tools menu is the status help menu, which createMenuBar does not add.
        return statusHelpMenu();
    }

    public JMenuItem createCutItem() {
        return firstToolItem();
    }

    public JMenuItem createCopyItem() {
        return secondToolItem();
    }

    public JMenuItem createPasteItem() {
        return thirdToolItem();
    }

    private JMenu createMenu(String key, Object[][] elements) {
        // Every menu and item binds to the model and the localized caption bundle, not to the raw
        // loader.
        return LabelBinder.buildMenu(this.model, this.captions, key, elements);
    }

    private JMenuItem createMenuItem(String key, ButtonAction command) {
        return LabelBinder.menuItem(this.captions, key, this.model, command);
    }

    private static final ButtonAction createExcelLinkCommand(JFrame frame, ApplicationModel model, BundleLoader captions, CommandBus commandBus) {
        // Builds the link command from the bus and captions; the constructor then wraps it in a
        // FrameBoundCommand.
        return new XlLinkErrorAction(commandBus, captions);
    }
}
