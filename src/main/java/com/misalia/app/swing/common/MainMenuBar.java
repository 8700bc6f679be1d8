/*
 * Builds the main window's menus, tool bars and window listener around one ApplicationModel. The
 * constructor, run through Guice assisted injection, creates the long-lived commands once and
 * wraps most of them in ActionButtonAdapter. The create methods then turn commands into items
 * through MenuFactory, using descriptor rows that hold a ready item or menu, a caption key with a
 * command, or null with a submenu. The model and exitCommand fields are package-private so
 * ExecutionNoticeCommand and WindowCloseHandler can reach them, and createMenuBar assembles File,
 * View, Option and Help in that order.
 */
package com.misalia.app.swing.common;

import com.google.inject.assistedinject.Assisted;
import com.misalia.client.session.TaskFactory;
import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.action.ActionButtonAdapter;
import com.misalia.app.common.model.SelectableAction;
import com.misalia.app.common.action.ToggleActionAdapter;
import com.misalia.app.common.menu.MenuFactory;
import com.misalia.app.common.mlgadgets.ChangeLocalesCommand;
import com.misalia.app.swing.font.DecreaseFontSizeAction;
import com.misalia.app.swing.font.IncreaseFontSizeAction;
import com.misalia.app.swing.font.ResetFontSizeAction;
import com.misalia.app.swing.action.WeakListenerSet;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.io.TextEncoding;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.binding.ActionRegistry;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.command.Command;
import com.misalia.framework.ui.command.NamedCommand;

import java.awt.event.WindowListener;

import javax.inject.Inject;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

public final class MainMenuBar {
    private final JFrame frame;
    final ApplicationModel model;
    private final LocaleContext config;
    private final CaptionBundle captions;
    private final ActionRegistry notifier;

    private final DisplayMethodManager service;

    /**
     * The increase, decrease and reset font actions, as the types show; they become menu items
     * through createCommandItem in the View menu.
     */
    private final IncreaseFontSizeAction defaultFont;
    private final DecreaseFontSizeAction smallFont;
    private final ResetFontSizeAction largeFont;

    private final Command loginCommand;
    private final Command chooseServerUrl;
    private final Command showHelp;
    private final Command serverEnvCommand;
    private final Command clientEnvCommand;
    private final Command systemStatusCommand;
    private final Command excelLinkCommand;
    /**
     * Package-private so WindowCloseHandler can check and run it when the window is closing.
     */
    final Command exitCommand;
    private final EditActionFactory toolBars;
    private final DialogFactory2 userSettingsFactory;
    private final SettingsSelection userSettings;
    private final Translator user;


    @Inject
    public MainMenuBar(DialogFactory2 userSettingsFactory,
                       ViewFactory userSettingsViewFactory,
                       DisplayMethodManager service,
                       LocaleContext config,
                       @ComponentBinding CaptionBundle captions,
                       ActionRegistry notifier,
                       IncreaseFontSizeAction defaultFont,
                       DecreaseFontSizeAction smallFont,
                       ResetFontSizeAction largeFont,
                       @Assisted JFrame frame,
                       @Assisted ApplicationModel model,
                       @Assisted WeakListenerSet listeners,
                       @Assisted TaskFactory systemStatusSource,
                       @Assisted("chooseServerUrlCommand") Command chooseServerUrl,
                       @Assisted("showHelpCommand") Command showHelp) {

        this.userSettingsFactory = userSettingsFactory;
        // One settings view is made from the model per menu bar and passed to every user settings
        // command created later.
        this.userSettings = userSettingsViewFactory.create(model);
        this.frame = frame;
        this.model = model;
        this.service = service;
        this.config = config;
        this.captions = captions;
        this.notifier = notifier;

        this.defaultFont = defaultFont;
        this.smallFont = smallFont;
        this.largeFont = largeFont;
        this.toolBars = new EditActionFactory(config);
        // The Translator taken from the display method manager, shared by the user settings
        // commands and the execution notice command.
        this.user = service.getViews();
        loginCommand = new ActionButtonAdapter(frame, new LoginCommand(frame, model,
                model.getRoleSource(), config));
        this.chooseServerUrl = chooseServerUrl;
        this.showHelp = showHelp;
        ExitAction ea = new ExitAction(frame, model);
        // Only the exit command goes through CommandWrapper, which ties it to the listener set;
        // the other commands are wrapped in ActionButtonAdapter with the frame.
        this.exitCommand = new CommandWrapper(this, listeners, ea);
        serverEnvCommand = new ActionButtonAdapter(frame,
                new ServerSystemEnvCommand(frame, model, config,
                        systemStatusSource));
        clientEnvCommand = new ActionButtonAdapter(
                frame,
                new ClientSystemEnvCommand(frame, model, config)
        );
        systemStatusCommand = new ActionButtonAdapter(
                frame,
                new SystemStatusCommand(
                        frame, model, systemStatusSource
                )
        );
        excelLinkCommand = new ActionButtonAdapter(
                frame,
                createCommand(frame, model, config, systemStatusSource));

    }


    /**
     * Returns a task that closes the login dialog if it is open.
     */
    public Runnable createCloseTask() {
        // The returned task may be run on any thread; the check and the execute happen later on
        // the Swing event thread, so they see the login command's state at that time.
        return () -> {
            SwingUtilities.invokeLater(() -> {
                // close login view if it open
                if (loginCommand.isExecutable()) {
                    loginCommand.execute();
                }
            });
        };
    }

    public WindowListener createWindowListener() {
        return new WindowCloseHandler(this);
    }


    public JMenuItem createSelectAppItem() {
        return createMenuItem("menu.select.app",
                new ActionButtonAdapter(frame,
                        new SelectAppCommand(frame, model, config)));
    }

    public JMenuItem createLoginItem() {
        return createMenuItem("menu.login", loginCommand);
    }

    public JMenuItem createUserSettingsItem() {
        // The factory is called again on each call, and createFileMenu makes a call of its own for
        // its user settings row.
        return createMenuItem("menu.user.settings",
                userSettingsFactory.create("", frame, user, userSettings));
    }


    public JMenuItem createExitItem() {
        return createMenuItem("menu.exit", exitCommand);
    }

    public JMenuBar createMenuBar() {
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(createFileMenu());
        menuBar.add(createViewMenu());
        menuBar.add(createOptionMenu());
        menuBar.add(createHelpMenu());
        return menuBar;
    }

    public JMenu createFileMenu() {
        // Null rows sit between groups of entries; how they appear is left to
        // MenuFactory.buildMenu. The execution notice command is built anew on each call, with
        // null passed for its NoticeOptions argument.
        return createMenu("menu.file", new Object[][]{
                {createSelectAppItem()},
                null,
                {createLoginItem()},
                null,
                {"menu.notice", new ActionButtonAdapter(frame,
                        new ExecutionNoticeCommand(this,
                                frame, model, model.getNoticeSettings(),
                                model.getLoginInfo(), null, config, user))
                },
                null,
                {"menu.user.settings", userSettingsFactory.create("", frame, user, userSettings)},
                null,
                {createExitItem()}
        });
    }

    public JMenu createOptionMenu() {
        // The license reminder row is a check box bound to the model's reminder setting rather
        // than a command.
        return createMenu("menu.option", new Object[][]{
                {createEncodingMenu()},
                null,
                {"menu.choose.server.url", chooseServerUrl},
                null,
                {MenuFactory.newCheckBoxItem(captions, "menu.license.reminder.disabled", model,
                        model.getLicenseReminderSetting())},
        });
    }

    private JMenu createDisplayMenu() {
        // Each item wraps an ExclusiveSelector for one DisplayMethodManager constant, all sharing
        // the same service and model.
        JMenu menu = MenuFactory.newMenu(captions, "menu.display.objects.in");
        menu.add(MenuFactory.newMenuItem(captions,
                "menu.display.labels", model, new ToggleActionAdapter(frame, new ExclusiveSelector(frame, model, service, DisplayMethodManager.Labels))));
        menu.add(MenuFactory.newMenuItem(captions,
                "menu.display.names", model, new ToggleActionAdapter(frame, new ExclusiveSelector(frame, model, service, DisplayMethodManager.Names))));
        menu.add(MenuFactory.newMenuItem(captions,
                "menu.display.labels.and.names", model, new ToggleActionAdapter(frame, new ExclusiveSelector(frame, model, service, DisplayMethodManager.LabelsAndNames))));
        menu.add(MenuFactory.newMenuItem(captions,
                "menu.display.names.and.labels", model, new ToggleActionAdapter(frame, new ExclusiveSelector(frame, model, service, DisplayMethodManager.NamesAndLabels))));
        return menu;
    }

    public JMenu createEncodingMenu() {
        JMenu menu = MenuFactory.newMenu(captions, "menu.encoding");
        // Each item takes the action kept in the model's UI state for that TextEncoding rather
        // than a new command.
        menu.add(MenuFactory.newMenuItem(captions,
                "menu.encoding.sjis", model, model.getUiState().getEncodingActions().get(TextEncoding.SHIFT_JIS)));
        menu.add(MenuFactory.newMenuItem(captions,
                "menu.encoding.utf8", model, model.getUiState().getEncodingActions().get(TextEncoding.UTF8)));
        menu.add(MenuFactory.newMenuItem(captions,
                "menu.encoding.utf8_bom", model, model.getUiState().getEncodingActions().get(TextEncoding.UTF8_BOM)));
        return menu;
    }


    public JMenu createHelpMenu() {
        // Unlike createAdminHelpMenu, this menu places the client environment command directly and
        // has no server environment or system status entry.
        return createMenu("menu.help", new Object[][]{
                new Object[]{"menu.view.topics", showHelp},
                null,
                new Object[]{"menu.install.excel.link", excelLinkCommand},
                null,
                new Object[]{"menu.system.env.for.browser", clientEnvCommand}
        });
    }

    public JMenu createAdminHelpMenu() {
        return createMenu("menu.help", new Object[][]{
                new Object[]{"menu.view.topics", showHelp},
                null,
                new Object[]{"menu.install.excel.link", excelLinkCommand},
                null,
                new Object[]{createSystemEnvMenu()},
                null,
                new Object[]{"menu.system.status", systemStatusCommand}
        });
    }

    private JMenu createSystemEnvMenu() {
        // Submenu used by createAdminHelpMenu to hold the client and server environment commands.
        return createMenu("menu.system.env", new Object[][]{
                new Object[]{
                        "menu.client.system.env",
                        clientEnvCommand
                },
                new Object[]{
                        "menu.server.system.env",
                        serverEnvCommand
                },
        });
    }


    public JToolBar createToolBar() {
        return toolBars.createEditToolBar();
    }

    public JToolBar createSecondaryToolBar() {
        return toolBars.createCutCopyPasteToolBar();
    }

    /**
     * createSettingsItem, createHelpItem, createCheckItem and createRefreshItem return the cut,
     * copy, paste and clear items of the edit action factory, in that order.
     */
    public JMenuItem createSettingsItem() {
        return toolBars.createCutMenuItem();
    }

    public JMenuItem createHelpItem() {
        return toolBars.createCopyMenuItem();
    }

    public JMenuItem createCheckItem() {
        return toolBars.createPasteMenuItem();
    }

    public JMenuItem createRefreshItem() {
        return toolBars.createClearMenuItem();
    }

    private JMenu createMenu(String name,
                             Object[][] descriptors) {
        return MenuFactory.buildMenu(model, captions, name, descriptors);
    }

    private JMenuItem createMenuItem(String key, Command command) {
        return MenuFactory.newMenuItem(captions, key, model, command);
    }

    private JMenuItem createCommandItem(NamedCommand command) {
        // Used for the font actions: the item is bound to the command through the model, and the
        // command is also registered with the action registry under the frame.
        JMenuItem menuItem = new JMenuItem();
        ActionBinder.bind(model, menuItem, command);
        notifier.register(frame, command);
        return menuItem;
    }

    private static final Command createCommand(
            JFrame frame,
            ApplicationModel model,
            LocaleContext config,
            TaskFactory systemStatusSource) {

        // Builds the Excel link installer from the shared systemStatusSource and the locale
        // context.
        return new InstallExcelLinkAction(systemStatusSource, config);
    }

    public JMenu createViewMenu() {
        // A null caption key with a JMenu puts the display submenu first; after the locale command
        // and a null row come the three font items.
        return createMenu("menu.view", new Object[][]{
                new Object[]{null, createDisplayMenu()},
                new Object[]{"menu.change.locales", new ActionButtonAdapter(frame, new ChangeLocalesCommand(frame, model, config))},
                null,
                new Object[]{createCommandItem(defaultFont)},
                new Object[]{createCommandItem(smallFont)},
                new Object[]{createCommandItem(largeFont)}
        });
    }
}
