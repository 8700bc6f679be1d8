package com.misalia.app.swing.manager;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.createMonthlyProcess;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Guice;
import com.misalia.app.common.framework.Configuration;
import com.misalia.app.common.list.UiModelBinder;
import com.misalia.app.common.mlgadgets.CommandAction;
import com.misalia.app.common.mlgadgets.PanelHost;
import com.misalia.app.common.nav.FilteredNavItem;
import com.misalia.app.common.nav.NavNode;
import com.misalia.app.common.nav.PageSwitcher;
import com.misalia.app.common.nav.ResolvedNodeFilter;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.common.ui.RunnableAction;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.CreateDimensionDefinitionCommand;
import com.misalia.app.creation.ExtractApplicationDefinition;
import com.misalia.app.csvexport.DeleteApplication;
import com.misalia.app.data.tree.model.TreeItem;
import com.misalia.app.document.model.Edition;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.domain.model.record.Record;
import com.misalia.app.domain.process.command.ProcessCommand;
import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.app.swing.admin.FinalizerAssignDialog;
import com.misalia.app.swing.admin.NewCoreDialog;
import com.misalia.app.swing.admin.OpenFinalizerAction;
import com.misalia.app.swing.appauth.AuthDialog;
import com.misalia.app.swing.appauth.AuthLauncher;
import com.misalia.app.swing.common.ContributorPanelBase;
import com.misalia.app.swing.common.DisplayModeManager;
import com.misalia.app.swing.common.MainFrameMenus;
import com.misalia.app.swing.common.PanelController;
import com.misalia.app.swing.common.SelectionGate;
import com.misalia.app.swing.common.StatefulAction;
import com.misalia.app.swing.notice.NoticeSettingPanel;
import com.misalia.app.uimodel.admin.DocumentModel;
import com.misalia.app.uimodel.admin.PermissionEvent;
import com.misalia.app.uimodel.account.AccountModel;
import com.misalia.app.uimodel.admin.ProcessAdminPresenter;
import com.misalia.app.uimodel.display.RecordEditorViewModel;
import com.misalia.app.uimodel.display.RecordsViewModel;
import com.misalia.app.uimodel.picker.CachedTask;
import com.misalia.app.uimodel.processadmin.ProcessAdminContext;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.resource.display.LabelResolver;
import com.misalia.basis.resource.display.NameResolver;
import com.misalia.basis.server.RequestRecord;
import com.misalia.basis.server.ServerCommand;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.client.link.ServerLink;
import com.misalia.f.icon.IconFactory;
import com.misalia.f.inject.ToolkitModule;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

import org.junit.jupiter.api.Test;

/**
 * The Manager's window over its model, signed in on the server: the Option menu of its menu bars,
 * the secondary navigator's pages, the design navigator's list of dimensions, and the notices' and
 * processes' pages.
 */
class ManagerWindowTest {

    private static final LocaleContext ENGLISH = new LocaleContext(Locale.ENGLISH);

    @Test
    void theOptionMenuOffersEachLookAndFeel() {
        final ProcessAdminPresenter model = openManager();
        final JFrame frame = new JFrame();
        final MainFrameMenus menus = new MainFrameMenus(frame, model, model.getActionGroup(),
                new DisplayModeManager(Locale.ENGLISH), model.getLicense(), new RunnableAction(frame, () -> { }),
                new RunnableAction(frame, () -> { }));

        final JMenu lookAndFeels = (JMenu) find(menus.createOptionMenu(), "Look And Feel");
        assertEquals(7, lookAndFeels.getItemCount());
        assertEquals("Metal", lookAndFeels.getItem(0).getText());
    }

    /** The first page registered (the application's basic information) does not win every click. */
    @Test
    void eachNavigatorItemOpensItsOwnPage() {
        final ProcessAdminPresenter model = openManager();
        final JPanel area = basicInfoAndPeriodPages(model);

        model.getSelectionBus().select(PermissionEvent.DESIGN_PERIOD_STRUCTURE_SELECTED);
        assertEquals("DESIGN_PERIOD_STRUCTURE_SELECTED", area.getComponent(0).getName());
        model.getSelectionBus().select(PermissionEvent.DESIGN_BASIC_INFO_SELECTED);
        assertEquals("DESIGN_BASIC_INFO_SELECTED", area.getComponent(0).getName());
    }

    /**
     * The pages are about the open application: with none open (here once it is closed; the window
     * leaves the navigation off until one is chosen), a navigator item opens no page, whose requests
     * would name no application.
     */
    @Test
    void theNavigatorOpensPagesOnlyWhileAnApplicationIsOpen() throws Exception {
        final ApplicationId id = createApplication("NAVIGABLE");
        final ProcessAdminPresenter model = openManager();
        final JPanel area = basicInfoAndPeriodPages(model);

        model.setDocument(new ApplicationEntry(id, 0, Label.of("NAVIGABLE"), null, 0, false, false, null));
        model.setDocument(null);
        model.getSelectionBus().select(PermissionEvent.DESIGN_PERIOD_STRUCTURE_SELECTED);
        assertEquals(0, area.getComponentCount());
    }

    /** Design > Ledgers: clicking one ledger, then another, shows the second one's page. */
    @Test
    void anotherItemOfTheSameKindOpensItsOwnPage() {
        final ProcessAdminPresenter model = openManager();
        final JFrame frame = new JFrame();
        final JPanel area = new JPanel(new BorderLayout());
        final PageSwitcher pages = new PageSwitcher(area, frame);
        model.getSelectionBus().add(pages);
        pages.addPage(new Page(new PanelController(new PanelHost(frame, new CaptionBundle(Captions.class, ENGLISH),
                "dialog.title.manager"), model, model.getSelectionBus()), PermissionEvent.DESIGN_LEDGER_BASIC_INFO_SELECTED));

        model.getSelectionBus().select(PermissionEvent.DESIGN_LEDGER_BASIC_INFO_SELECTED, "BS");
        final Component first = area.getComponent(0);
        model.getSelectionBus().select(PermissionEvent.DESIGN_LEDGER_BASIC_INFO_SELECTED, "PL");
        assertNotSame(first, area.getComponent(0));
    }

    /**
     * A page area made while the navigation was off (the split page's new one) shows the page of the
     * item selected (Execution > Publish Notices) once the navigation is turned on.
     */
    @Test
    void theNewPageAreaShowsThePageOfTheSelectedItem() {
        final ProcessAdminPresenter model = openManager();
        model.getSelectionBus().select(PermissionEvent.EXECUTION_NOTICE_SETTING_SELECTED);
        final JFrame frame = new JFrame();
        final JPanel area = new JPanel(new BorderLayout());
        final PageSwitcher pages = new PageSwitcher(area, frame);
        model.getSelectionBus().add(pages);
        pages.addPage(new Page(new PanelController(new PanelHost(frame, new CaptionBundle(Captions.class, ENGLISH),
                "dialog.title.manager"), model, model.getSelectionBus()), PermissionEvent.EXECUTION_NOTICE_SETTING_SELECTED));

        model.getSelectionBus().setEnabled(true);
        assertEquals("EXECUTION_NOTICE_SETTING_SELECTED", area.getComponent(0).getName());
    }

    /**
     * The navigator is built at the sign-in, before an application is chosen: Design > Dimensions
     * then lists the dimensions of the application chosen, and of the next one, and its tree is told
     * of each change once.
     */
    @Test
    void theDesignTreeListsTheDimensionsOfTheChosenApplication() throws Exception {
        final ApplicationId first = application("NAVIGATED ONE", "DEPT");
        final ApplicationId second = application("NAVIGATED TWO", "AREA");
        final ProcessAdminPresenter model = openManager();
        final StatefulAction<PermissionEvent> item = new StatefulAction<>(new CaptionBundle(Captions.class, ENGLISH),
                "nav.item.dimension", model.getSelectionBus(), PermissionEvent.DESIGN_CUSTOM_DIMENSION_ROOT_SELECTED, null);
        final NavNode root = new NavNode(item);
        final FilteredNavItem dimensions = new FilteredNavItem(item, new ResolvedNodeFilter(
                model.getDesignTree().getRootSource(),
                new SelectionGate<>(model.getSelectionBus(), PermissionEvent.DESIGN_DIMENSION_FILTER)));
        root.add(dimensions);
        final List<Object> changed = new ArrayList<>();
        root.addTreeModelListener(new TreeModelListener() {
            @Override
            public void treeNodesChanged(final TreeModelEvent event) {
            }

            @Override
            public void treeNodesInserted(final TreeModelEvent event) {
            }

            @Override
            public void treeNodesRemoved(final TreeModelEvent event) {
            }

            @Override
            public void treeStructureChanged(final TreeModelEvent event) {
                changed.add(event.getTreePath().getLastPathComponent());
            }
        });
        assertEquals(0, root.getChildCount(dimensions));

        model.setDocument(new ApplicationEntry(first, 0, Label.of("NAVIGATED ONE"), null, 0, false, false, null));
        root.refresh();
        assertEquals(List.of("DEPT"), names(model));
        assertEquals(1, root.getChildCount(dimensions));
        assertEquals(List.of(dimensions), changed);
        root.refresh();
        assertEquals(1, changed.size());

        model.setDocument(new ApplicationEntry(second, 0, Label.of("NAVIGATED TWO"), null, 0, false, false, null));
        root.refresh();
        assertEquals(List.of("AREA"), names(model));
        assertEquals(2, changed.size());
    }

    /**
     * Execution > Publish Notices: a new notice may be saved, and its To Everyone be unticked and
     * ticked; the page opened again lists it.
     */
    @Test
    void aNoticeToEveryoneIsSaved() throws Exception {
        final ApplicationId id = createApplication("NOTICED");
        createMonthlyProcess(id);
        final ProcessAdminPresenter model = openManager();
        model.setDocument(new ApplicationEntry(id, 0, Label.of("NOTICED"), null, 0, false, false, null));
        final RecordsViewModel notices = model.getNoticeModel();

        final RecordEditorViewModel notice = notices.openRecord(null);
        assertTrue(notice.isLoading());
        notice.titleValue().setValue("Closing");
        notice.senderValue().setValue("HQ");
        final BooleanBinding toEveryone = notice.toEveryoneValue();
        toEveryone.setSelected(false);
        assertFalse(toEveryone.isSelected());
        toEveryone.setSelected(true);
        notice.applyChange(true);

        assertEquals(1, model.getNoticeModel().getRecordSource().getRowCount());
    }

    /** Execution > Publish Notices, Delete: the notice selected is removed from the list. */
    @Test
    void theSelectedNoticeIsDeleted() throws Exception {
        Guice.createInjector(new ToolkitModule(), binder -> binder.bind(IconFactory.class).toInstance((src, width, height) -> null));
        final ApplicationId id = createApplication("UNNOTICED");
        createMonthlyProcess(id);
        final ProcessAdminPresenter model = openManager();
        model.setDocument(new ApplicationEntry(id, 0, Label.of("UNNOTICED"), null, 0, false, false, null));
        final RecordEditorViewModel notice = model.getNoticeModel().openRecord(null);
        notice.titleValue().setValue("Closing");
        notice.senderValue().setValue("HQ");
        notice.applyChange(true);
        final JFrame frame = new JFrame();
        final NoticeSettingPanel page = new NoticeSettingPanel(frame, model.getNoticeModel(), model.getParticipantModel(),
                new PanelHost(frame, new CaptionBundle(Captions.class, ENGLISH), "dialog.title.manager"), ENGLISH,
                new DisplayModeManager(Locale.ENGLISH).getPresenter());
        final List<Component> found = new ArrayList<>();
        collect(page, JTable.class, found);
        ((JTable) found.get(0)).changeSelection(0, 0, false, false);
        collect(page, JButton.class, found);
        found.stream().filter(c -> c instanceof JButton && "Delete".equals(((JButton) c).getText()))
                .forEach(c -> ((JButton) c).doClick());

        assertEquals(0, model.getNoticeModel().getRecordSource().getRowCount());
    }

    /**
     * Execution > Publish Notices: a notice's date edited in its editor is held for saving, and a
     * notice changed and saved from the list is kept with its change.
     */
    @Test
    void aNoticeChangedAndSavedIsKept() throws Exception {
        final ApplicationId id = createApplication("RESAVED");
        createMonthlyProcess(id);
        final ProcessAdminPresenter model = openManager();
        model.setDocument(new ApplicationEntry(id, 0, Label.of("RESAVED"), null, 0, false, false, null));
        final RecordsViewModel notices = model.getNoticeModel();
        final RecordEditorViewModel notice = notices.openRecord(null);
        notice.titleValue().setValue("Closing");
        notice.applyChange(true);
        final Record saved = (Record) notices.getRecordSource().getItems().get(0);

        final RecordEditorViewModel editor = notices.openRecord(saved.getId());
        editor.announcementDateValue().setValue("2024/01/31");
        assertTrue(editor.isDirty());

        saved.setTitle("Closed");
        notices.saveRecord(saved, true);
        assertEquals(List.of("Closed"), ((List<Record>) notices.getRecordSource().getItems()).stream()
                .map(Record::getTitle).collect(Collectors.toList()));
    }

    /** Execution > Manage Processes: Open Process is offered only for a chosen process. */
    @Test
    void openProcessWaitsForAChosenProcess() throws Exception {
        final ApplicationId id = createApplication("PROCESSED");
        createMonthlyProcess(id);
        final ProcessAdminPresenter model = openManager();
        model.setDocument(new ApplicationEntry(id, 0, Label.of("PROCESSED"), null, 0, false, false, null));
        final ProcessAdminContext processes = model.getProcessAdminContext();
        // As the page's button panel binds its buttons.
        final JButton open = new JButton();
        UiModelBinder.bindAction(processes, open, new CommandAction(new JFrame(), null, model.getLocalizer(),
                processes.createFilter(ProcessCommand.OPEN), ProcessCommand.OPEN.code));

        assertFalse(open.isEnabled());
    }

    /** Execution > Manage Processes > Create New...: the dialog's buttons are OK and Cancel. */
    @Test
    void theNewProcessDialogHasOkAndCancel() throws Exception {
        // the toolkit as the Manager starts it: the button bar loads its icons
        Guice.createInjector(new ToolkitModule(), binder -> binder.bind(IconFactory.class).toInstance((src, width, height) -> null));
        final ProcessAdminPresenter model = openManager();
        final NewCoreDialog dialog = new NewCoreDialog(new JFrame(), model.getProcessAdminContext(), ENGLISH,
                new DisplayModeManager(Locale.ENGLISH).getPresenter());
        final List<Component> buttons = new ArrayList<>();
        // the button bar, which the dialog puts in first
        collect(dialog.getContentPane().getComponent(0), JButton.class, buttons);
        assertEquals(List.of("OK", "Cancel"),
                buttons.stream().map(button -> ((JButton) button).getText()).collect(Collectors.toList()));
    }

    /**
     * Execution > Manage Processes > Change: the default finalizer's dialog opens with the
     * definition's participants, and HQ chosen there becomes the finalizer that the page shows.
     */
    @Test
    void theDefaultFinalizerIsChosenInItsDialog() throws Exception {
        Guice.createInjector(new ToolkitModule(), binder -> binder.bind(IconFactory.class).toInstance((src, width, height) -> null));
        final ApplicationId id = createApplication("FINALIZED");
        createMonthlyProcess(id);
        final ProcessAdminPresenter model = openManager();
        model.setDocument(new ApplicationEntry(id, 0, Label.of("FINALIZED"), null, 0, false, false, null));
        final ProcessAdminContext processes = model.getProcessAdminContext();
        final Thread chooser = new Thread(() -> {
            try {
                JDialog shown = null;
                while (shown == null) {
                    Thread.sleep(50);
                    for (final Window window : Window.getWindows()) {
                        shown = window instanceof FinalizerAssignDialog && window.isShowing() ? (JDialog) window : shown;
                    }
                }
                final JDialog dialog = shown;
                SwingUtilities.invokeAndWait(() -> {
                    final List<Component> boxes = new ArrayList<>();
                    collect(dialog, JComboBox.class, boxes);
                    ((JComboBox) boxes.get(0)).setSelectedIndex(0);
                    final List<Component> buttons = new ArrayList<>();
                    collect(dialog, JButton.class, buttons);
                    ((JButton) buttons.get(0)).doClick();
                });
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        chooser.setDaemon(true);
        chooser.start();

        // as the page's Change button runs it: the modal dialog returns once OK closed it
        new OpenFinalizerAction(new JFrame(), ENGLISH, new DisplayModeManager(Locale.ENGLISH).getPresenter(), processes)
                .execute();
        assertEquals(Label.of("HQ"), ((LabeledValue) processes.getCurrentPermission()).label());
    }

    private static void collect(final Component component, final Class<?> type, final List<Component> found) {
        if (type.isInstance(component)) {
            found.add(component);
        } else if (component instanceof java.awt.Container) {
            for (final Component child : ((java.awt.Container) component).getComponents()) {
                collect(child, type, found);
            }
        }
    }

    /** File > Sweep Garbage: what the sweep removed is shown in the Processing Status window. */
    @Test
    void theSweepShowsWhatItRemoved() throws Exception {
        final ApplicationId id = application("SWEPT", "UNIT");
        post(new DeleteApplication(id, true));
        final ProcessAdminPresenter model = openManager();
        final List<String> shown = new ArrayList<>();
        final Configuration window = new Configuration() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult(final OperationResult result) {
                shown.add(result.getMessage(Locale.ENGLISH));
            }

            @Override
            public void onFinish() {
            }
        };

        new CachedTask<>(model, model.getLicense(), window).run();
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).matches("Sweep Garbage: [1-9][0-9]* unused blobs removed."), shown.get(0));
    }

    private static ApplicationId application(final String label, final String dimension) throws Exception {
        final ApplicationId id = createApplication(label);
        post(new CreateDimensionDefinitionCommand(id, Label.of(dimension), LocalizedString.parse("en;" + dimension), null, null));
        return id;
    }

    private static List<String> names(final ProcessAdminPresenter model) {
        final List<?> nodes = model.getDesignTree().getRootSource().getNodes();
        return nodes.stream().map(node -> ((TreeItem) node).getName()).collect(Collectors.toList());
    }

    private static JMenuItem find(final JMenu menu, final String text) {
        for (int i = 0; i < menu.getItemCount(); i++) {
            if (menu.getItem(i) != null && text.equals(menu.getItem(i).getText())) {
                return menu.getItem(i);
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** The area where the pages of Application and Period Table are shown, as the window shows them. */
    private static JPanel basicInfoAndPeriodPages(final ProcessAdminPresenter model) {
        final JFrame frame = new JFrame();
        final PanelController controller = new PanelController(
                new PanelHost(frame, new CaptionBundle(Captions.class, ENGLISH), "dialog.title.manager"), model,
                model.getSelectionBus());
        final JPanel area = new JPanel(new BorderLayout());
        final PageSwitcher pages = new PageSwitcher(area, frame);
        model.getSelectionBus().add(pages);
        pages.addPage(new Page(controller, PermissionEvent.DESIGN_BASIC_INFO_SELECTED));
        pages.addPage(new Page(controller, PermissionEvent.DESIGN_PERIOD_STRUCTURE_SELECTED));
        return area;
    }

    /** A page of the secondary navigator: its panel is named after the event that shows it. */
    private static final class Page extends ContributorPanelBase {
        private final PermissionEvent event;

        Page(final PanelController controller, final PermissionEvent event) {
            super(controller, event);
            this.event = event;
        }

        @Override
        protected JPanel buildContent() {
            final JPanel panel = new JPanel();
            panel.setName(event.name());
            return panel;
        }
    }

    /** The Manager's model signed in as the administrator, its requests posted to the server. */
    private static ProcessAdminPresenter openManager() {
        final ProcessAdminPresenter model = new ProcessAdminPresenter(new ServerLink() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> T execute(final T request) {
                try {
                    return (T) post((ServerCommand) request);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public boolean isLoggedIn() {
                return true;
            }

            @Override
            public List<RequestRecord> getTasks() {
                return List.of();
            }

            @Override
            public void bind(final PropertyChangeListener listener) {
            }

            @Override
            public Object getPrivileges() {
                return "DESIGNER";
            }
        }, ENGLISH, null, message -> { }, null);
        model.refreshLayout();
        assertTrue(model.isReady());
        return model;
    }

    /**
     * File > New Application, Create from Scratch: the application type is chosen in the dialog,
     * and the application made is of that type.
     */
    @Test
    void anApplicationFromScratchIsOfTheTypeChosen() throws Exception {
        Guice.createInjector(new ToolkitModule(), binder -> binder.bind(IconFactory.class).toInstance((src, width, height) -> null));
        final ProcessAdminPresenter model = openManager();
        final DocumentModel document = model.getDocumentModel();
        final ImportAppDefDialog dialog = new ImportAppDefDialog(new JFrame(), new DisplayModeManager(Locale.ENGLISH).getPresenter(),
                ENGLISH, document, JFileChooser::new);
        final List<Component> options = new ArrayList<>();
        collect(dialog, JRadioButton.class, options);
        ((JRadioButton) options.get(0)).doClick();
        final List<Component> types = new ArrayList<>();
        collect(dialog, JComboBox.class, types);
        assertTrue(types.get(0).isEnabled());
        ((JComboBox) types.get(0)).setSelectedItem(Edition.WORKFLOW);
        document.getListSource().setLabel(Label.of("FROM SCRATCH"));
        document.getListSource().setName(LocalizedString.parse("en;From scratch"));

        // as the dialog's OK runs it
        document.createTask().execute();
        assertTrue(post(new ExtractApplicationDefinition(model.getApplication().applicationId)).getDefinition()
                .contains("<node type=\"APPLICATION_TYPE\">WORKFLOW</node>"));
    }

    /**
     * File > Manage Designer/Manager Authority Table opens on the open application's table unchanged;
     * Add Row gives a row whose account is chosen among the accounts, and the table saved keeps it;
     * Delete Row marks the table changed (Close asks), and the table saved no longer holds it.
     */
    @Test
    void theAuthorityTableAddsAndRemovesRows() throws Exception {
        final ApplicationId id = createApplication("DELEGATED");
        final ProcessAdminPresenter model = openManager();
        model.setDocument(new ApplicationEntry(id, 0, Label.of("DELEGATED"), null, 0, false, false, null));
        Guice.createInjector(new ToolkitModule(), binder -> binder.bind(IconFactory.class).toInstance((src, width, height) -> null));
        for (final String button : List.of("Add Row", "Delete Row")) {
            final AuthDialog dialog = new AuthDialog(new JFrame(), model.getCommandBus(), model.getCurrentAppModel(),
                    model.getModelContext(), ENGLISH, new NameResolver(ENGLISH));
            dialog.display();
            final AccountModel table = (AccountModel) dialog.getModel();
            assertFalse(table.isDirty());
            final List<Component> found = new ArrayList<>();
            collect(dialog.getContentPane(), JTable.class, found);
            final JTable rows = (JTable) found.get(0);
            if (rows.getRowCount() > 0) {
                rows.changeSelection(0, 0, false, false);
            }
            collect(dialog.getContentPane(), JButton.class, found);
            found.stream().filter(c -> c instanceof JButton && button.equals(((JButton) c).getText()))
                    .forEach(c -> ((JButton) c).doClick());
            if (rows.isEditing()) {
                // Add Row edits the new row's account: choosing the first of the accounts ends the edit
                ((JComboBox) rows.getEditorComponent()).setSelectedIndex(0);
            }
            assertTrue(table.isDirty());
            // as Save at the close question does
            table.applyChange(false);
            assertEquals(button.equals("Add Row") ? 1 : 0, table.getSelection().getRowCount());
            dialog.dispose();
        }
    }

    /**
     * File > Manage Designer/Manager Authority Table, Add Row: the account combo box shows each
     * account as the User Account column does, in Option > Display Objects in > Labels (which passes
     * an account through: its account name) and Names (its name), not as its object text.
     */
    @Test
    void theAuthorityTableShowsItsAccountsInEachDisplayMode() throws Exception {
        final ApplicationId id = createApplication("SHOWN");
        final ProcessAdminPresenter model = openManager();
        model.setDocument(new ApplicationEntry(id, 0, Label.of("SHOWN"), null, 0, false, false, null));
        Guice.createInjector(new ToolkitModule(), binder -> binder.bind(IconFactory.class).toInstance((src, width, height) -> null));
        for (final StringResolver presenter : List.of(new LabelResolver(ENGLISH), new NameResolver(ENGLISH))) {
            final AuthDialog dialog = new AuthDialog(new JFrame(), model.getCommandBus(), model.getCurrentAppModel(),
                    model.getModelContext(), ENGLISH, presenter);
            dialog.display();
            final List<Component> found = new ArrayList<>();
            collect(dialog.getContentPane(), JTable.class, found);
            final JTable rows = (JTable) found.get(0);
            collect(dialog.getContentPane(), JButton.class, found);
            found.stream().filter(c -> c instanceof JButton && "Add Row".equals(((JButton) c).getText()))
                    .forEach(c -> ((JButton) c).doClick());
            final JComboBox accounts = (JComboBox) rows.getEditorComponent();
            final UserAccount account = (UserAccount) accounts.getItemAt(0);
            final String shown = presenter instanceof LabelResolver ? account.getAccountName().toString()
                    : account.getName().getText(Locale.ENGLISH);
            assertEquals(shown, ((JLabel) accounts.getRenderer().getListCellRendererComponent(new JList<>(), account, 0,
                    false, false)).getText());
            accounts.setSelectedIndex(0);
            assertEquals(shown, ((JLabel) rows.prepareRenderer(rows.getCellRenderer(0, 0), 0, 0)).getText());
            dialog.dispose();
        }
    }

    /**
     * File > Manage Designer/Manager Authority Table after the sign-in: its menu item is disabled
     * until an application is open (its dialog would post the table's request without one, refused
     * with 003) and enabled once one is.
     */
    @Test
    void theAuthorityTableItemWaitsForAnApplication() throws Exception {
        final ApplicationId id = createApplication("AWAITED");
        final ProcessAdminPresenter model = openManager();
        final JMenu file = LabelUtil.buildMenu(model, new CaptionBundle(Captions.class, ENGLISH), "menu.file", new Object[][] {
                { "menu.application.authorities", new AuthLauncher(new JFrame(), model, ENGLISH, new NameResolver(ENGLISH)) } });
        // as the sign-in tells the model
        model.refreshLayout();
        assertFalse(file.getItem(0).isEnabled());
        model.setDocument(new ApplicationEntry(id, 0, Label.of("AWAITED"), null, 0, false, false, null));
        assertTrue(file.getItem(0).isEnabled());
    }
}
