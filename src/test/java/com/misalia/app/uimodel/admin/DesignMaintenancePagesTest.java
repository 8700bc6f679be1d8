package com.misalia.app.uimodel.admin;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.createMonthlyProcess;
import static com.misalia.app.domain.ExecuteChannel.post;
import static com.misalia.app.uimodel.admin.ProcessPagesEditorsTest.find;
import static com.misalia.app.uimodel.admin.ProcessPagesEditorsTest.openManager;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Guice;
import com.misalia.app.common.binding.FieldValueBinding;
import com.misalia.app.common.mlgadgets.ClipboardGadget;
import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.mlgadgets.LayoutUtils;
import com.misalia.app.common.mlgadgets.NameCellEditor;
import com.misalia.app.common.mlgadgets.NewMemberAction;
import com.misalia.app.common.mlgadgets.ValueCellEditor;
import com.misalia.app.common.list.RowMode;
import com.misalia.app.common.document.DocumentSpecs;
import com.misalia.app.common.document.EditableColumnRowSpec;
import com.misalia.app.common.document.PageKind;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.form.task.CreateFormList;
import com.misalia.app.form.task.UpdateFormListTask;
import com.misalia.app.uimodel.docspec.DocumentSpecModel;
import com.misalia.app.swing.docdesign.Captions;
import com.misalia.app.swing.docdesign.CrossTabPanel;
import com.misalia.app.swing.docdesign.FormDesignPanel;
import com.misalia.app.uimodel.docspec.SettingsModel;
import com.misalia.app.uimodel.editor.MemberData;
import com.misalia.basis.label.DisplayTranslator;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.domain.entity.design.FormListDef;
import com.misalia.app.domain.model.form.FormField;
import com.misalia.app.swing.common.ModelPanel;
import com.misalia.app.swing.common.DisplayMethod;
import com.misalia.app.swing.common.DisplayModeManager;
import com.misalia.app.common.ui.swing.RowRenderer;
import com.misalia.app.swing.formdesign.FormListPanel;
import com.misalia.app.common.mlgadgets.PanelHost;
import com.misalia.app.uimodel.designform.FormDetailPanel;
import com.misalia.app.uimodel.periodunit.PeriodUnitModel;
import com.misalia.app.common.framework.Configuration;
import com.misalia.app.common.mlgadgets.NewItem;
import com.misalia.app.common.mlgadgets.NewItemDialogAction;
import com.misalia.app.common.model.tree.EditableNode;
import com.misalia.app.common.model.tree.MemberNode;
import com.misalia.app.common.dimension.model.MemberType;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.CreateDimensionDefinitionCommand;
import com.misalia.app.data.tree.model.TreeItem;
import com.misalia.app.dto.core.model.ParticipantEntryData;
import com.misalia.app.dto.core.model.ParticipantSnapshotData;
import com.misalia.app.domain.design.structure.AccessPermissionDefinition;
import com.misalia.app.domain.design.structure.LedgerDefinition;
import com.misalia.app.domain.entity.core.ScriptDef;
import com.misalia.app.domain.entity.design.ProcessDef;
import com.misalia.app.domain.entity.design.TranslationTableDef;
import com.misalia.app.csvexport.RetrieveFiscalYearTable;
import com.misalia.app.csvexport.UpdateFiscalYearTable;
import com.misalia.app.impl.model.ledger.FiscalYearRowImpl;
import com.misalia.app.impl.model.ledger.FiscalYearSnapshotImpl;
import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.app.uimodel.actions.PackageFormModel;
import com.misalia.app.swing.processdef.ProcessDefinitionPanel;
import com.misalia.app.uimodel.design.TreeEditorController;
import com.misalia.app.uimodel.dimension2.DimensionModel;
import com.misalia.app.uimodel.ledgerinfo.LedgerInfoModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.common.EntityName;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.resource.display.NameResolver;
import com.misalia.basis.view.context.DefaultViewContext;
import com.misalia.f.icon.IconFactory;
import com.misalia.f.inject.ToolkitModule;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.command.Command;

import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Manager's design and maintenance pages get their models from the main model loaded from the
 * server, show what the pages' forms edit, and save it.
 */
class DesignMaintenancePagesTest {

    /** The toolkit as the client programs start it: the pages' tables load their icons. */
    @BeforeAll
    static void startToolkit() {
        Guice.createInjector(new ToolkitModule(), binder -> binder.bind(IconFactory.class).toInstance((src, width, height) -> new javax.swing.ImageIcon(new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_ARGB))));
    }

    /** The settings that a member file's export and import show their work and messages to. */
    private static final Configuration SETTINGS = new Configuration() {
        @Override
        public void onStart() {
        }

        @Override
        public void onResult(final OperationResult result) {
        }

        @Override
        public void onFinish() {
        }
    };

    private static ProcessAdminPresenter open(final ApplicationId id, final String label, final PermissionEvent page) {
        final ProcessAdminPresenter model = openManager();
        model.setDocument(new ApplicationEntry(id, 0, Label.of(label), null, 0, false, false, null));
        model.getSelectionBus().select(page);
        return model;
    }

    private static String copy(final Object action) throws Exception {
        return (String) ((ClipboardGadget) action).createTransferable().getTransferData(DataFlavor.stringFlavor);
    }

    /** The name form of a page's header, as the page builds it, and the accessor of its name. */
    @SuppressWarnings("unchecked")
    private static FieldValueBinding<LocalizedString> nameOf(final JPanel form) {
        return (FieldValueBinding<LocalizedString>) form.getClientProperty("UiUtil.NameAccessor");
    }

    @Test
    void dataAndMaintenancePagesLoadTheirTables() throws Exception {
        final ApplicationId id = createApplication("DATA PAGES");
        createMonthlyProcess(id);
        final FiscalYearSnapshotImpl years = (FiscalYearSnapshotImpl) post(new RetrieveFiscalYearTable(id)).getFiscalYearTable();
        ((FiscalYearRowImpl) years.getRows().addNew()).setLabel(Label.of("FY2025"));
        ((FiscalYearRowImpl) years.getRows().get(0)).setName(LocalizedString.parse("en;2025"));
        post(new UpdateFiscalYearTable(years, false));
        final ProcessAdminPresenter model = open(id, "DATA PAGES", PermissionEvent.MAINTENANCE_PARTICIPANT_SELECTED);

        assertNotNull(model.getPeriodModel().getNameModel().getValue());
        final PeriodUnitModel scenarios = model.getScenarioModel();
        scenarios.getScenarioSource().resetSort();
        scenarios.getScenarioSource().setValueAt("PLAN", 0, 0);
        final ValueCellEditor names = new ValueCellEditor(null, null, null);
        ((JTextField) names.getTableCellEditorComponent(new JTable(scenarios.getScenarioSource()), null, true, 0, 1))
                .setText("Plan");
        scenarios.getScenarioSource().setValueAt(names.getCellEditorValue(), 0, 1);
        scenarios.getScenarioSource().setSortColumn(0);
        scenarios.getParentUnitItems().setItems(List.of(scenarios.getScenarioSource().getCurrent()));
        scenarios.applyChange(true);
        final DataSource<?> saved = model.getScenarioModel().getScenarioSource();
        assertEquals("PLAN", saved.getValueAt(0, 0).toString());
        assertEquals("Plan", ((EntityName) saved.getValueAt(0, 1)).getName().getText(Locale.getDefault()));
        // the period units that the period table page lists show by their names in the names display
        final NameResolver display = new NameResolver(new LocaleContext(Locale.ENGLISH));
        final javax.swing.ListModel<?> units = model.getPeriodModel().getCandidateTree().getListModel();
        final List<Object> shown = new ArrayList<>();
        for (int i = 0; i < units.getSize(); i++) {
            shown.add(display.resolve(units.getElementAt(i)));
        }
        assertTrue(shown.contains("Month"), String.valueOf(shown));
        assertFalse(model.getPermissionModel().getPermissionToggle().isChecked());
        assertTrue(copy(model.getParticipantListModel().getCopyAction()).contains("ADD_OR_UPDATE_PARTICIPANT_AUTH\tHDR"));
        // the participant authorities sheet takes added rows
        assertEquals(RowMode.MANIPULATABLE, ((DataSource<?>) model.getParticipantListModel().getParticipants()).getSortMode());

        // the participants' copy names the dimensions of their responsibilities, and the table as
        // loaded (HQ of no access permission type: the system-defined #NO_ACCESS) is saved again
        final com.misalia.app.uimodel.editors.AccessEditor participants = model.getParticipantModel();
        final String table = copy(participants.getCopyAction());
        assertTrue(table.contains("R:DEPT"), table);
        assertTrue(table.contains("\"HQ\"") && table.contains("#NO_ACCESS\t\"D_HQ\""), table);
        participants.applyChange(false);
        assertEquals(table, copy(model.getParticipantModel().getCopyAction()));

        // the participant's responsibility key shows its member by its name in the names display
        participants.selectRow(0);
        assertEquals("HQ", display.resolve(participants.getResponsibilityKeys().getTableModel().getValueAt(0, 1)));

        // a participant is added in the table, named in its cell and kept
        final DataSource<?> rows = participants.getAccessTable();
        rows.resetSort();
        rows.setValueAt("SALES", 1, 0);
        final NameCellEditor name = new NameCellEditor(null, null, null);
        ((JTextField) name.getTableCellEditorComponent(new JTable(rows), rows.getValueAt(1, 1), true, 1, 1)).setText("Sales");
        rows.setValueAt(name.getCellEditorValue(), 1, 1);
        participants.applyChange(true);
        assertTrue(copy(model.getParticipantModel().getCopyAction()).contains("\"SALES\"\t\"Sales\""));

        // a fiscal year's name is edited in the cell in the default locale's language
        final LedgerInfoModel fiscalYears = model.getFiscalYearModel();
        final JTable cells = new JTable(fiscalYears.getTable());
        final NameCellEditor editor = new NameCellEditor(null, null, null);
        ((JTextField) editor.getTableCellEditorComponent(cells, fiscalYears.getTable().getValueAt(0, 1), true, 0, 1))
                .setText("Year 2025");
        fiscalYears.getTable().setValueAt(editor.getCellEditorValue(), 0, 1);
        fiscalYears.applyChange(false);
        assertEquals("Year 2025", ((LocalizedText) model.getFiscalYearModel().getTable().getValueAt(0, 1))
                .getText(Locale.getDefault()));
    }

    @Test
    void dimensionAndLedgerHeadersEditTheirNames() throws Exception {
        final ApplicationId id = createApplication("HEADERS");
        post(new CreateDimensionDefinitionCommand(id, Label.of("REGION"), LocalizedString.parse("en;Region"), null, null));
        final ProcessAdminPresenter model = open(id, "HEADERS", PermissionEvent.MAINTENANCE_DIMENSION_MEMBERS_SELECTED);
        final Object region = model.getDesignTree().getMaintenanceSource().getNodes().stream()
                .filter(node -> "REGION".equals(((TreeItem) node).getName())).findFirst().get();

        // maintained, the page edits the selected member: its header names it
        final TreeEditorController members = model.getDesignTree().getModel((TreeItem) region);
        assertFalse(members.isDesignMode());
        final EditableNode east = members.getTree().createNode(null, 0);
        east.setNodeType(MemberType.UDEF);
        ((MemberNode) east).getMember().setLabel(Label.of("EAST"));
        members.setSelectionPath(new TreePath(new Object[] { members.getTree().getTreeModel().getRoot(), east }));
        nameOf(LayoutUtils.createHeader(Locale.ENGLISH, members, members.getSelectedMember()))
                .writeValue(members, LocalizedString.parse("en;East"));
        assertEquals("East", ((MemberNode) east).getMember().getName().getExactText(Locale.ENGLISH));
        assertTrue(members.isDirty());

        // designed, the page's basic information names the dimension
        model.getSelectionBus().select(PermissionEvent.DESIGN_DIMENSION_BASIC_INFO_SELECTED, region);
        final TreeEditorController design = model.getDesignTree().getModel((TreeItem) region);
        assertTrue(design.isDesignMode());
        assertEquals("Region", nameOf(LayoutUtils.createHeader(Locale.ENGLISH, design, design.getDimension()))
                .readValue(design).getExactText(Locale.ENGLISH));

        // a ledger's header names the ledger, which has no base ledger to show
        model.getLedgerTree().create(new NewItem(Label.of("PL"), LocalizedString.parse("en;PL"), null));
        final DimensionModel ledger = model.getLedgerDesign().getEditor((LedgerDefinition) find(model.getLedgerTree(), "PL"));
        nameOf(LayoutUtils.createFormPanel(Locale.ENGLISH, ledger, ledger.getDimensionState()))
                .writeValue(ledger, LocalizedString.parse("en;Profit and loss"));
        assertEquals("Profit and loss", ledger.getDimensionState().getType().getText(Locale.ENGLISH));
        ledger.setTranslator(new NameResolver(new LocaleContext(Locale.ENGLISH)));
        assertEquals("   ", ledger.getTypeField().getValue());
    }

    @Test
    void designItemsOpenTheirPagesAsTheNewDialogNamedThem() throws Exception {
        final ApplicationId id = createApplication("NEW ITEMS");
        createMonthlyProcess(id);
        final ProcessAdminPresenter model = open(id, "NEW ITEMS", PermissionEvent.DESIGN_SCRIPT_ROOT_SELECTED);

        // the names typed in the dialog name the item in each language; a script keeps its label
        final NewItem script = typeInNewDialog("CHK1", "Checks");
        assertEquals("Checks", script.getNames().getExactText(Locale.JAPANESE));
        assertEquals("Checks", script.getNames().getExactText(Locale.ENGLISH));
        model.getScriptTree().create(script);
        assertNotNull(find(model.getScriptTree(), "CHK1"));
        assertNotNull(model.scripts().getModel((ScriptDef) find(model.getScriptTree(), "CHK1")));
        assertEquals(1, model.getScriptPanel().getModelSource().getSize());

        // an access permission type's page loads the type
        model.getAccessPermissionTree().create(new NewItem(Label.of("READER"), LocalizedString.parse("en;Reader"), null));
        assertEquals(Label.of("READER"), model.getAccessPermissionDesign()
                .getEditor((AccessPermissionDefinition) find(model.getAccessPermissionTree(), "READER")).getItems().label());

        // a translation table is saved from its maintenance page, where its rules are edited
        model.getTranslationTree().create(new NewItem(Label.of("CODES"), LocalizedString.parse("en;Codes"), null));
        model.getSelectionBus().select(PermissionEvent.MAINTENANCE_TRANSLATION_TABLE_ROOT_SELECTED);
        assertTrue(model.translationTables().getModel((TranslationTableDef) find(model.getTranslationTree(), "CODES"))
                .canCommit());

        // a package's "use main form list" switches are the package's own and are saved
        model.getSelectionBus().select(PermissionEvent.DESIGN_PROCESS_DEF_ROOT_SELECTED);
        final ProcessDef monthly = (ProcessDef) find(model.getProcessDefTree(), "MONTHLY");
        final PackageFormModel definition = model.processDefs().getModel(monthly);
        definition.getFormsDetail().setCurrent(definition.getForms().get(0));
        final boolean main = definition.getRequiredFlagControl().isChecked();
        final boolean calculation = definition.getHiddenFormsControl().isChecked();
        definition.getRequiredFlagControl().setChecked(!main);
        definition.applyChange(false);
        final PackageFormModel saved = model.processDefs().getModel(monthly);
        saved.getFormsDetail().setCurrent(saved.getForms().get(0));
        assertEquals(!main, saved.getRequiredFlagControl().isChecked());
        assertEquals(calculation, saved.getHiddenFormsControl().isChecked());
    }

    @Test
    void aDimensionsMembersAreStoredExportedAndImported() throws Exception {
        final ApplicationId id = createApplication("MEMBERS");
        for (final String dimension : List.of("AREA", "ZONE")) {
            post(new CreateDimensionDefinitionCommand(id, Label.of(dimension), LocalizedString.parse("en;" + dimension), null, null));
        }
        final ProcessAdminPresenter model = open(id, "MEMBERS", PermissionEvent.MAINTENANCE_DIMENSION_MEMBERS_SELECTED);
        final TreeItem area = dimension(model, "AREA");
        final TreeItem zone = dimension(model, "ZONE");

        // the design adds two members of its template, which it edits (not inactive), and stores them
        model.getSelectionBus().select(PermissionEvent.DESIGN_DIMENSION_MEMBERS_SELECTED, area);
        final TreeEditorController design = model.getDesignTree().getModel(area);
        design.getNewRootAction().add(new NewMemberAction(null, new CaptionBundle(
                com.misalia.app.swing.dimension.Captions.class, new LocaleContext(Locale.ENGLISH)), "dialog.title.new.member"));
        for (final String label : List.of("EAST", "WEST")) {
            typeIntoDialog(label, label.toLowerCase());
            design.getNewRootAction().execute();
        }
        assertTrue(design.isIncluded(design.getTree().getRoots().get(0)));
        final TreeModel shown = design.getTreeModel();
        design.getSaveAction().execute();
        assertEquals(List.of("EAST", "WEST"), roots(design));

        // a member added and not saved is dropped when the dimension is read again, in the tree shown
        typeIntoDialog("NORTH", "north");
        design.getNewRootAction().execute();
        design.getReloadAction().execute();
        assertEquals(2, shown.getChildCount(shown.getRoot()));

        // opened again, the dimension has its members; they go to a file and come into another
        // dimension from it, as the maintenance's user-defined members, which are stored
        final TreeEditorController opened = model.getDesignTree().getModel(area);
        assertEquals(List.of("EAST", "WEST"), roots(opened));
        final File file = File.createTempFile("members", ".csv");
        file.deleteOnExit();
        opened.exportMembers(dimension -> file, SETTINGS).execute();
        model.getSelectionBus().select(PermissionEvent.MAINTENANCE_DIMENSION_MEMBERS_SELECTED, zone);
        final TreeEditorController maintained = model.getDesignTree().getModel(zone);
        maintained.importMembers(dimension -> file, SETTINGS).execute();
        final Object east = maintained.getTree().getRoots().get(0);
        assertTrue(maintained.isIncluded(east));
        assertFalse(design.isIncluded(east));
        maintained.getSaveAction().execute();
        assertEquals(List.of("EAST", "WEST"), roots(model.getDesignTree().getModel(zone)));
    }

    /** The design page of a new application's dimension AREA, whose As Root asks for a member as the dialog does. */
    private TreeEditorController areaDesign(final String application) throws Exception {
        final ApplicationId id = createApplication(application);
        post(new CreateDimensionDefinitionCommand(id, Label.of("AREA"), LocalizedString.parse("en;AREA"), null, null));
        final ProcessAdminPresenter model = open(id, application, PermissionEvent.DESIGN_DIMENSION_MEMBERS_SELECTED);
        model.getSelectionBus().select(PermissionEvent.DESIGN_DIMENSION_MEMBERS_SELECTED, dimension(model, "AREA"));
        final TreeEditorController design = model.getDesignTree().getModel(dimension(model, "AREA"));
        design.getNewRootAction().add(new NewMemberAction(null, new CaptionBundle(
                com.misalia.app.swing.dimension.Captions.class, new LocaleContext(Locale.ENGLISH)), "dialog.title.new.member"));
        return design;
    }

    /** A member that the design page made takes the new name that the design page's import reads. */
    @Test
    void theDesignsImportRenamesTheMembersItMade() throws Exception {
        final TreeEditorController design = areaDesign("RENAMED");
        typeIntoDialog("EAST", "east");
        design.getNewRootAction().execute();

        final File file = File.createTempFile("members", ".csv");
        file.deleteOnExit();
        design.exportMembers(dimension -> file, SETTINGS).execute();
        Files.writeString(file.toPath(), Files.readString(file.toPath()).replace("east", "orient"));
        design.importMembers(dimension -> file, SETTINGS).execute();
        assertEquals("orient", design.getDimension().getRootMembers().get(0).getName().getText(Locale.ENGLISH));
    }

    /** A member dropped onto another member, with no place among its children, moves under it and is kept. */
    @Test
    void aMemberDroppedOntoAnotherIsSavedUnderIt() throws Exception {
        final TreeEditorController design = areaDesign("DROPPED");
        for (final String label : List.of("EAST", "WEST")) {
            typeIntoDialog(label, label.toLowerCase());
            design.getNewRootAction().execute();
        }
        design.getSaveAction().execute();

        final TreeModel tree = design.getTree().getTreeModel();
        final TreePath east = new TreePath(new Object[] { tree.getRoot(), design.getTree().getRoots().get(0) });
        final TreePath west = new TreePath(new Object[] { tree.getRoot(), design.getTree().getRoots().get(1) });
        assertTrue(design.getDragHandler().canDrop(tree, west, east, null, false));
        design.getDragHandler().onDrop(tree, west, east, null, false);
        assertTrue(design.isDirty());
        design.getSaveAction().execute();
        assertEquals(List.of("EAST"), roots(design));
    }

    /** A member cut from under another leaves the design changed, to be saved. */
    @Test
    void aMemberCutFromUnderAnotherLeavesTheDesignChanged() throws Exception {
        final TreeEditorController design = areaDesign("CUT");
        for (final String label : List.of("EAST", "WEST")) {
            typeIntoDialog(label, label.toLowerCase());
            design.getNewRootAction().execute();
        }
        final TreeModel tree = design.getTree().getTreeModel();
        final Object east = design.getTree().getRoots().get(0);
        final Object west = design.getTree().getRoots().get(1);
        design.getDragHandler().onDrop(tree, new TreePath(new Object[] { tree.getRoot(), west }),
                new TreePath(new Object[] { tree.getRoot(), east }), null, false);
        design.getSaveAction().execute();

        final Object saved = tree.getChild(tree.getRoot(), 0);
        design.setSelectionPath(new TreePath(new Object[] { tree.getRoot(), saved, tree.getChild(saved, 0) }));
        design.getCutMemberAction().execute();
        assertTrue(design.isDirty());
    }

    @Test
    void packagesAndFormsAreAddedAsRowsAndKept() throws Exception {
        final ApplicationId id = createApplication("ROWS");
        createMonthlyProcess(id);
        final ProcessAdminPresenter model = open(id, "ROWS", PermissionEvent.DESIGN_PROCESS_DEF_ROOT_SELECTED);

        // a package is added to the process definition with its form list and route, and kept
        final ProcessDef monthly = (ProcessDef) find(model.getProcessDefTree(), "MONTHLY");
        final PackageFormModel edited = model.processDefs().getModel(monthly);
        final DataSource<?> packages = edited.getFormsDetail();
        assertEquals(RowMode.MANIPULATABLE, packages.getSortMode());
        packages.resetSort();
        packages.setValueAt(packages.getValueAt(0, 0), 1, 0);
        packages.setValueAt("BUDGET", 1, 1);
        final NameCellEditor packageName = new NameCellEditor(null, null, null);
        ((JTextField) packageName.getTableCellEditorComponent(new JTable(packages), packages.getValueAt(1, 2), true, 1, 2)).setText("Budget");
        packages.setValueAt(packageName.getCellEditorValue(), 1, 2);
        packages.setValueAt(packages.getValueAt(0, 4), 1, 4);
        edited.applyChange(false);
        final PackageFormModel definition = model.processDefs().getModel(monthly);
        assertEquals("BUDGET", definition.getFormsDetail().getValueAt(1, 1));
        assertEquals("Budget", ((LocalizedString) definition.getFormsDetail().getValueAt(1, 2)).getExactText(Locale.getDefault()));
        assertEquals(packages.getValueAt(0, 4), definition.getFormsDetail().getValueAt(1, 4));

        // a form is added to the form list, named in its cell, and kept; a removed one goes
        final FormListDef main = (FormListDef) find(model.getFormListTree(), "MAIN");
        final FormDetailPanel forms = model.formLists().getModel(main);
        forms.getFormTable().resetSort();
        forms.getFormTable().resetSort();
        forms.getFormTable().setValueAt("BUDGET", 0, 0);
        final NameCellEditor editor = new NameCellEditor(null, null, null);
        ((JTextField) editor.getTableCellEditorComponent(new JTable(forms.getFormTable()), null, true, 0, 1)).setText("Budget");
        forms.getFormTable().setValueAt(editor.getCellEditorValue(), 0, 1);
        forms.getFormTable().setValueAt("DRAFT", 1, 0);
        forms.getFormTable().sortByColumn(1);
        forms.applyChange(true);
        final DataSource<FormField> saved = model.formLists().getModel(main).getFormTable();
        assertEquals(1, saved.getRowCount());
        assertEquals("Budget", ((LocalizedString) saved.getValueAt(0, 1)).getExactText(Locale.getDefault()));

        // the ledger open status lists what the server gives: no rows are added there
        assertEquals(RowMode.NOT_ALLOWED, ((DataSource<?>) model.getBasicAdminData().getScenarioHolder()).getSortMode());
    }

    /**
     * Process Definition > MONTHLY's page: Add Row selects the new second row, and Delete Row removes it
     * with no error; the remaining row is then selected, and the buttons follow it.
     */
    @Test
    void deleteRowOnTheSecondPackageRowLeavesTheFirstSelected() throws Exception {
        final ApplicationId id = createApplication("DELETED ROW");
        createMonthlyProcess(id);
        final ProcessAdminPresenter model = open(id, "DELETED ROW", PermissionEvent.DESIGN_PROCESS_DEF_ROOT_SELECTED);
        final PackageFormModel definition = model.processDefs().getModel((ProcessDef) find(model.getProcessDefTree(), "MONTHLY"));
        final List<Boolean> enabled = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            final JFrame frame = new JFrame();
            // as ProcessDefTab builds the page
            final ProcessDefinitionPanel page = new ProcessDefinitionPanel(frame, definition, JFileChooser::new,
                    new FormBuilder(frame, model.getResources().getBundle(com.misalia.app.swing.processdef.Captions.class),
                            "panel.title.process.def"), model.getResources(), DefaultViewContext.INSTANCE, () -> { });
            final List<AbstractButton> buttons = all(page, AbstractButton.class);
            button(buttons, "Add Row").doClick();
            button(buttons, "Delete Row").doClick();
            for (final String text : List.of("Delete Row", "Attach Excel File", "Show All")) {
                enabled.add(button(buttons, text).isEnabled());
            }
        });
        assertEquals(1, definition.getForms().size());
        assertEquals(0, definition.getFormsDetail().getSelectedIndex());
        assertEquals(List.of(true, true, true), enabled);
    }

    private static AbstractButton button(final List<AbstractButton> buttons, final String text) {
        return buttons.stream().filter(button -> text.equals(button.getText())).findFirst().get();
    }

    private static List<String> roots(final TreeEditorController editor) {
        return editor.getDimension().getRootMembers().stream().map(member -> String.valueOf(member.label())).toList();
    }

    private static TreeItem dimension(final ProcessAdminPresenter model, final String label) {
        return (TreeItem) model.getDesignTree().getMaintenanceSource().getNodes().stream()
                .filter(node -> label.equals(((TreeItem) node).getName())).findFirst().get();
    }

    /** Asks for a new item in the "new" dialog and types the label and the name into it. */
    private static NewItem typeInNewDialog(final String label, final String name) {
        typeIntoDialog(label, name);
        return new NewItemDialogAction(null, new CaptionBundle(com.misalia.app.swing.manager.Captions.class,
                new LocaleContext(Locale.ENGLISH)), "dialog.title.new.access.permission.type").askItem();
    }

    /** The typists that the test running started, in order. */
    private static final List<java.util.concurrent.FutureTask<Void>> TYPISTS = new ArrayList<>();

    /** A typist's failure (no dialog is shown) fails the test that started it, once the typist is done. */
    @org.junit.jupiter.api.AfterEach
    void typistsDone() throws Throwable {
        try {
            for (final java.util.concurrent.FutureTask<Void> typist : TYPISTS) {
                try {
                    typist.get();
                } catch (java.util.concurrent.ExecutionException e) {
                    throw e.getCause();
                }
            }
        } finally {
            TYPISTS.clear();
        }
    }

    /** Types the label and the name into the dialog that is shown next, and confirms it, on a typist of the test's. */
    private static void typeIntoDialog(final String label, final String name) {
        final java.util.concurrent.FutureTask<Void> typist = new java.util.concurrent.FutureTask<>(() -> {
            final JDialog shown = nextDialog();
            SwingUtilities.invokeAndWait(() -> {
                final List<JTextField> fields = new ArrayList<>();
                collect(shown.getContentPane(), fields);
                fields.get(0).setText(label);
                fields.get(1).setText(name);
                shown.getRootPane().getDefaultButton().doClick();
            });
            return null;
        });
        TYPISTS.add(typist);
        new Thread(typist).start();
    }

    /** The dialog that is shown next, waited for up to 30 seconds. */
    private static JDialog nextDialog() throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            Thread.sleep(50);
            for (final Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    return (JDialog) window;
                }
            }
        }
        throw new AssertionError("no dialog is shown");
    }

    private static void collect(final java.awt.Container container, final List<JTextField> fields) {
        for (final java.awt.Component component : container.getComponents()) {
            if (component instanceof JTextField) {
                fields.add((JTextField) component);
            } else if (component instanceof java.awt.Container) {
                collect((java.awt.Container) component, fields);
            }
        }
    }

    /**
     * Design Form... on a full form: an item's Label and Name tab, as the item's page builds it, shows
     * its label read-only, as the item's settings answer, and edits its name.
     */
    @Test
    void aFullFormsItemShowsItsLabelReadOnlyAndEditsItsName() throws Exception {
        final DocumentSpecModel design = salesRowDesign("ITEMS");
        final EditableColumnRowSpec sales = design.getSpecModel().getRowAxisSpec().getValueNodes().get(0);

        final SettingsModel item = design.createColumnRowEditor();
        final JPanel form = LayoutUtils.createLabelNamePanel(Locale.ENGLISH, item, item.getAdapter());
        item.fireChanged();
        final List<JTextField> fields = new ArrayList<>();
        collect(form, fields);
        assertEquals("SALES", fields.get(0).getText());
        assertFalse(fields.get(0).isEditable());
        assertTrue(fields.get(1).isEditable());
        nameOf(form).writeValue(item, LocalizedString.parse("en;Sales revenue"));
        assertEquals("Sales revenue", sales.getName().getExactText(Locale.ENGLISH));
    }

    /** The design of a new application's full form MARGIN with the row SALES selected, as Design Form... opens it. */
    private DocumentSpecModel salesRowDesign(final String application) throws Exception {
        final DocumentSpecModel design = marginForms(application).createSpecModel(new LocaleContext(Locale.ENGLISH));
        design.selectAxisSpec(design.getSpecModel().getRowAxisSpec().getValueNodes().get(0));
        return design;
    }

    /** The form list SHEETS of a new application, as its page shows it, with its full form MARGIN selected. */
    private FormDetailPanel marginForms(final String application) throws Exception {
        final ApplicationId id = createApplication(application);
        final var sheets = post(new CreateFormList(id, Label.of("SHEETS"), LocalizedString.parse("en;Sheets")))
                .getFormList().getDocumentInfo();
        final var form = sheets.getForms().addNew();
        form.setLabel(Label.of("MARGIN"));
        form.setName(LocalizedString.parse("en;Margin"));
        form.setDocumentKind(PageKind.FULL);
        form.setDocumentSpec(DocumentSpecs.parse("<document-spec label=\"MARGIN\"><name>en;Margin</name><protected>false</protected>"
                + "<suppress-row-titles>false</suppress-row-titles><source-ledger-label>PL</source-ledger-label><source-member-tuple>{}"
                + "</source-member-tuple><report-format><page-size>A4</page-size><orientation>PORTRAIT</orientation>"
                + "<suppress-row-title-headings>false</suppress-row-title-headings><row-title-width>16</row-title-width>"
                + "<row-title-indent>8</row-title-indent><column-title-height>2</column-title-height></report-format>"
                + "<flow-end-and-bal-net-writable>false</flow-end-and-bal-net-writable><parameter-specs></parameter-specs>"
                + "<column-axis-spec><axis-spec></axis-spec></column-axis-spec><row-axis-spec><axis-spec><column-row-spec id=\"1\""
                + " label=\"SALES\" suppressed=\"false\" suppress-borders=\"false\"><name>en;Sales</name><title></title><value-spec>"
                + "<source-member-tuple>{#ACCOUNT=SALES}</source-member-tuple><protected>false</protected><reflect-calc>false"
                + "</reflect-calc></value-spec></column-row-spec></axis-spec></row-axis-spec></document-spec>"));
        post(new UpdateFormListTask(sheets, true));
        final ProcessAdminPresenter model = open(id, application, PermissionEvent.DESIGN_FORM_LIST_ROOT_SELECTED);
        final FormDetailPanel forms = model.formLists().getModel((FormListDef) find(model.getFormListTree(), "SHEETS"));
        forms.getFormTable().select(0);
        return forms;
    }

    /**
     * Process Definition > Packages > Additional Keys, where no form list's page was opened: a key's
     * member list shows its members as the names display does.
     */
    @Test
    void theAdditionalKeysListTheirMembersByName() throws Exception {
        final ApplicationId id = createApplication("KEYS");
        createMonthlyProcess(id);
        final ProcessAdminPresenter model = open(id, "KEYS", PermissionEvent.MAINTENANCE_DIMENSION_MEMBERS_SELECTED);
        final TreeEditorController dept = model.getDesignTree().getModel(dimension(model, "DEPT"));
        final EditableNode branch = dept.getTree().createNode(null, 0);
        branch.setNodeType(MemberType.UDEF);
        ((MemberNode) branch).getMember().setLabel(Label.of("D_BR"));
        dept.getSaveAction().execute();
        // the application's metadata, which the keys list, is loaded by the process definition's page
        model.getSelectionBus().select(PermissionEvent.DESIGN_PROCESS_DEF_ROOT_SELECTED);
        final PackageFormModel definition = model.processDefs().getModel((ProcessDef) find(model.getProcessDefTree(), "MONTHLY"));
        definition.getFormsDetail().setCurrent(definition.getForms().get(0));
        final MemberData keys = definition.getFormsModel();
        keys.getShowAllProperty().setChecked(true);
        for (int row = 0; row < keys.getTableModel().getRowCount(); row++) {
            if ("DEPT".equals(String.valueOf(keys.getTableModel().getValueAt(row, 0)))) {
                keys.selectRow(row);
            }
        }
        final SingleSelectionListModel<?> members = keys.getMemberSelection().getListModel();
        final List<Object> shown = new ArrayList<>();
        for (int i = 0; i < members.getSize(); i++) {
            shown.add(new DisplayTranslator(Locale.ENGLISH).translate(members.getElementAt(i)));
        }
        assertEquals(List.of("HQ", "   ", "Total"), shown);
    }

    /** Members read from a file on the design page: the import's message names the dimension by its label. */
    @Test
    void theImportsMessageNamesTheDimension() throws Exception {
        final ApplicationId id = createApplication("NAMED");
        post(new CreateDimensionDefinitionCommand(id, Label.of("AREA"), LocalizedString.parse("en;Area"), null, null));
        final ProcessAdminPresenter model = open(id, "NAMED", PermissionEvent.DESIGN_DIMENSION_MEMBERS_SELECTED);
        model.getSelectionBus().select(PermissionEvent.DESIGN_DIMENSION_MEMBERS_SELECTED, dimension(model, "AREA"));
        final TreeEditorController design = model.getDesignTree().getModel(dimension(model, "AREA"));
        final File file = File.createTempFile("members", ".csv");
        file.deleteOnExit();
        design.exportMembers(dimension -> file, SETTINGS).execute();
        final List<String> shown = new ArrayList<>();
        design.importMembers(dimension -> file, collecting(shown)).execute();
        assertEquals(List.of("No message found for message code \"041\".\n  Paremeter(1) : \"AREA\""), shown);
    }

    /**
     * Design > Form Lists: a form list deleted with its page's Delete (the design pages' common delete,
     * which a script's, a ledger's or a route's page runs alike) leaves the tree.
     */
    @Test
    void aDeletedFormListLeavesTheDesignTree() throws Exception {
        final ApplicationId id = createApplication("DELETED LIST");
        final ProcessAdminPresenter model = open(id, "DELETED LIST", PermissionEvent.DESIGN_FORM_LIST_ROOT_SELECTED);
        model.getFormListTree().create(new NewItem(Label.of("OTHER"), LocalizedString.parse("en;Other"), null));
        final FormDetailPanel other = model.formLists().getModel((FormListDef) find(model.getFormListTree(), "OTHER"));
        final JFrame frame = new JFrame();
        final LocaleContext english = new LocaleContext(Locale.ENGLISH);
        final JPanel page = new FormListPanel(frame, other, new PanelHost(frame, new CaptionBundle(
                com.misalia.app.swing.manager.Captions.class, english), "dialog.title.manager"), english, null, () -> { });

        deleteButton(page).doClick();
        assertTrue(model.getFormListTree().getNodes().isEmpty());
    }

    /** The page's Delete button. */
    private static AbstractButton deleteButton(final java.awt.Container container) {
        for (final java.awt.Component component : container.getComponents()) {
            if (component instanceof AbstractButton && "Delete".equals(((AbstractButton) component).getText())) {
                return (AbstractButton) component;
            }
            final AbstractButton found = component instanceof java.awt.Container ? deleteButton((java.awt.Container) component) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The "new" buttons of the design folder pages are enabled on the first visit, before a menu bar is built. */
    @Test
    void theFolderPagesNewButtonsAreEnabledOnTheFirstVisit() throws Exception {
        final ApplicationId id = createApplication("FIRST VISIT");
        final ProcessAdminPresenter model = open(id, "FIRST VISIT", PermissionEvent.DESIGN_FORM_LIST_ROOT_SELECTED);
        for (final Command command : List.of(model.formLists().getEntries(), model.getDesignTree().getListener())) {
            // as Manager.createTitledPanel builds the page
            final JPanel page = new ModelPanel(new JFrame(), model, command, model.getResources(),
                    com.misalia.app.swing.manager.Captions.class, "nav.item.form.list", "menu.new.docdesign.list", null);
            assertTrue(((JPanel) page.getComponent(1)).getComponent(0).isEnabled());
        }
    }

    /**
     * The labels display shows a name cell (a process definition's package, as Execution > Run Scripts'
     * scripts) by its name in the client's language, as the names display does.
     */
    @Test
    void aNameCellShowsTheNameInTheLabelsDisplay() throws Exception {
        final ApplicationId id = createApplication("NAME CELLS");
        createMonthlyProcess(id);
        final ProcessAdminPresenter model = open(id, "NAME CELLS", PermissionEvent.DESIGN_PROCESS_DEF_ROOT_SELECTED);
        final Object name = model.processDefs().getModel((ProcessDef) find(model.getProcessDefTree(), "MONTHLY"))
                .getFormsDetail().getValueAt(0, 2);
        // the display modes as the Manager's window makes them, in the labels display
        final DisplayModeManager<?> modes = new DisplayModeManager<>(Locale.ENGLISH);
        final DisplayMethod saved = modes.getMode();
        modes.setMode(DisplayModeManager.LABELS_MODE);
        try {
            assertEquals("Report", ((JLabel) new RowRenderer(modes.getPresenter())
                    .getTableCellRendererComponent(new JTable(), name, false, false, 0, 2)).getText());
        } finally {
            modes.setMode(saved);
        }
    }

    /** Design Form... closed with Close and OK leaves the form as it was; Exit hands its changes to the form, and Save stores them. */
    @Test
    void aDiscardedDesignLeavesTheFormAndAnExitedOneIsSaved() throws Exception {
        final FormDetailPanel forms = marginForms("DISCARD");
        final LocaleContext english = new LocaleContext(Locale.ENGLISH);
        forms.createSpecModel(english).getSpecModel().getRowAxisSpec().getValueNodes().get(0).setName(LocalizedString.parse("en;Dropped"));
        final DocumentSpecModel design = forms.createSpecModel(english);
        final EditableColumnRowSpec sales = design.getSpecModel().getRowAxisSpec().getValueNodes().get(0);
        assertEquals("Sales", sales.getName().getExactText(Locale.ENGLISH));

        sales.setName(LocalizedString.parse("en;Kept"));
        forms.applySpec(design.getSpecModel().build());
        forms.applyChange(true);
        forms.update();
        forms.getFormTable().select(0);
        assertEquals("Kept", forms.createSpecModel(english).getSpecModel().getRowAxisSpec().getValueNodes().get(0)
                .getName().getExactText(Locale.ENGLISH));
    }

    /**
     * Maintenance > Participant Authorities > From Clipboard shows the import's messages in the page's
     * processing status, as To Clipboard does: the table's heading, a row whose account is unknown
     * (015, skipped) and the table's end.
     */
    @Test
    void theAuthoritiesPasteShowsItsMessages() throws Exception {
        assertEquals(List.of("No message found for message code \"011\".",
                "No message found for message code \"015\".\n  Paremeter(1) : \"123e4567-e89b-12d3-a456-426614174000\"",
                "No message found for message code \"012\"."),
                pasteAuthority("PASTED AUTHORITY", "123e4567-e89b-12d3-a456-426614174000"));
    }

    /**
     * A row pasted into Participant Authorities whose account is a login name, no account's ID, is
     * skipped with the importer's warning that names the text, as a row of an unknown account is.
     */
    @Test
    void anAuthorityPastedWithALoginNameIsWarnedAndSkipped() throws Exception {
        assertEquals(List.of("No message found for message code \"011\".",
                "No message found for message code \"001\".\n  Paremeter(1) : \"Invalid UUID string: admin\"",
                "No message found for message code \"012\"."), pasteAuthority("PASTED LOGIN NAME", "admin"));
    }

    /**
     * Design > Period Table > From Clipboard, whose background read fails (the clipboard's text can't
     * be had), reports the failure as a failure on the Swing thread is reported: to the thread's
     * handler, which the clients make their exception handler; the table is left unchanged.
     */
    @Test
    void aPeriodTablePasteWhoseReadFailsReachesTheThreadsHandler() throws Exception {
        final java.io.IOException gone = new java.io.IOException("gone");
        final java.awt.datatransfer.Clipboard clipboard = java.awt.Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(new java.awt.datatransfer.StringSelection("") {
            @Override
            public Object getTransferData(final DataFlavor flavor) throws java.io.IOException {
                throw gone;
            }
        }, null);
        final var periods = open(createApplication("UNREAD"), "UNREAD", PermissionEvent.DESIGN_PERIOD_STRUCTURE_SELECTED)
                .getPeriodModel();
        final List<Throwable> reported = new ArrayList<>();
        final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> reported.add(error));
        try {
            SwingUtilities.invokeAndWait(() -> ((com.misalia.app.common.list.Executable) periods.getPasteAction()).execute());
            for (int i = 0; i < 100 && reported.isEmpty(); i++) {
                Thread.sleep(50);
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
            clipboard.setContents(new java.awt.datatransfer.StringSelection(""), null);
        }
        Throwable cause = reported.get(0);
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        assertSame(gone, cause);
        assertFalse(periods.isModified());
    }

    /** The messages that Participant Authorities > From Clipboard shows for a row of HQ and the account given. */
    private static List<String> pasteAuthority(final String application, final String account) throws Exception {
        final ApplicationId id = createApplication(application);
        createMonthlyProcess(id);
        final List<String> shown = new ArrayList<>();
        final ProcessAdminPresenter model = ProcessPagesEditorsTest.openManager(collecting(shown));
        model.setDocument(new ApplicationEntry(id, 0, Label.of(application), null, 0, false, false, null));
        model.getSelectionBus().select(PermissionEvent.MAINTENANCE_PARTICIPANT_SELECTED);
        final com.misalia.app.uimodel.editors.ParticipantEditor authorities = model.getParticipantListModel();
        java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new java.awt.datatransfer.StringSelection(
                "ADD_OR_UPDATE_PARTICIPANT_AUTH\tHDR\tPARTICIPANT\tUSER_ACCOUNT\tIN_CHARGE\tTO_BE_NOTIFIED\n"
                + "ADD_OR_UPDATE_PARTICIPANT_AUTH\tDTL\t\"HQ\"\t\"" + account + "\"\tTRUE\tFALSE\n"), null);
        SwingUtilities.invokeAndWait(() -> ((com.misalia.app.common.list.Executable) authorities.getPasteAction()).execute());
        for (int i = 0; i < 200 && !authorities.isDirty(); i++) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> { });
        return shown;
    }

    /** A Processing Status window that keeps the English text of each result it is shown. */
    static Configuration collecting(final List<String> shown) {
        return new Configuration() {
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
    }

    /** Design Form... on a full form: the designer opens with nothing selected and shows the message of no selection. */
    @Test
    void theDesignerOpensOnTheMessageOfNoSelection() throws Exception {
        final LocaleContext english = new LocaleContext(Locale.ENGLISH);
        final DocumentSpecModel design = marginForms("NO SELECTION").createSpecModel(english);
        final List<JLabel> shown = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> shown.addAll(all(((JSplitPane) new FormDesignPanel(new JFrame(), design, english,
                DefaultViewContext.INSTANCE).getComponent(0)).getRightComponent(), JLabel.class)));
        assertEquals(new CaptionBundle(Captions.class, english).text("msg.no.object.selected"), shown.get(0).getText());
    }

    /**
     * The designer's tool bar adds a column to the selected column axis; a click on the new empty cell
     * shows the empty cell's message, and the tool bar adds a cell spec to it.
     */
    @Test
    void theToolBarAddsAColumnAndACellSpec() throws Exception {
        final LocaleContext english = new LocaleContext(Locale.ENGLISH);
        final DocumentSpecModel design = marginForms("TOOL BAR").createSpecModel(english);
        design.selectAxisSpec(design.getSpecModel().getColumnAxis());
        final List<JLabel> shown = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            final FormDesignPanel panel = new FormDesignPanel(new JFrame(), design, english, DefaultViewContext.INSTANCE);
            final javax.swing.JToolBar tools = all(panel, javax.swing.JToolBar.class).get(0);
            ((AbstractButton) tools.getComponent(0)).doClick();
            ((AbstractButton) all(panel, CrossTabPanel.class).get(0).getComponent(0)).doClick();
            shown.addAll(all(((JSplitPane) panel.getComponent(0)).getRightComponent(), JLabel.class));
            ((AbstractButton) tools.getComponent(2)).doClick();
        });
        assertEquals(new CaptionBundle(Captions.class, english).text("msg.empty.cell.spec.slot.selected"), shown.get(0).getText());
        assertEquals(1, design.getSpecModel().getColumnAxisSpec().getValueNodes().size());
        assertEquals(1, design.getSpecModel().getCellSpecs().size());
    }

    /**
     * The tool bar adds a loop to the row axis; its Iteration Condition takes #ACCOUNT chosen in its
     * Dimension combo, and the Pre-defined Member List method opens the Defined List tab, whose
     * Member List combo offers the dimension's member lists and takes one chosen.
     */
    @Test
    void theLoopsIterationConditionOffersTheChosenDimensionsMemberLists() throws Exception {
        final LocaleContext english = new LocaleContext(Locale.ENGLISH);
        final DocumentSpecModel design = marginForms("LOOP").createSpecModel(english);
        design.selectAxisSpec(design.getSpecModel().getRowAxis());
        final List<Object> chosen = new ArrayList<>();
        final List<Object> offered = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            final FormDesignPanel panel = new FormDesignPanel(new JFrame(), design, english, DefaultViewContext.INSTANCE);
            ((AbstractButton) all(panel, javax.swing.JToolBar.class).get(0).getComponent(1)).doClick();
            final JPanel iteration = all(panel, com.misalia.app.swing.docdesign.ListSpecPanel.class).get(0);
            final List<javax.swing.JComboBox> combos = all(iteration, javax.swing.JComboBox.class);
            for (int i = 0; i < combos.get(0).getItemCount(); i++) {
                if (Label.of("#ACCOUNT").equals(((com.misalia.basis.label.Labeled) combos.get(0).getItemAt(i)).label())) {
                    combos.get(0).setSelectedIndex(i);
                }
            }
            combos.get(1).setSelectedItem(com.misalia.app.common.domain.ListSpecMethod.DEFINED_LIST);
            chosen.add(combos.get(0).getSelectedItem());
            chosen.add(all(iteration, javax.swing.JTabbedPane.class).get(0).getSelectedIndex());
            for (int i = 0; i < combos.get(2).getItemCount(); i++) {
                offered.add(combos.get(2).getItemAt(i));
            }
            combos.get(2).setSelectedIndex(1);
            chosen.add(combos.get(2).getSelectedItem());
        });
        assertEquals(Label.of("#ACCOUNT"), ((com.misalia.basis.label.Labeled) chosen.get(0)).label());
        assertEquals(0, chosen.get(1));
        assertFalse(offered.isEmpty());
        assertEquals(((com.misalia.app.common.data.ledger.LedgerTable) chosen.get(0)).getColumns(), offered);
        assertEquals(offered.get(1), chosen.get(2));
    }

    /**
     * Design Form... on the row SALES, Cell Value Presentation Rule: the Data Source part stacks the
     * ledger's label and chooser, the strut, the members' header and their table top to bottom.
     */
    @Test
    void theValueRulesDataSourceStacksTheLedgerAboveTheMembers() throws Exception {
        final DocumentSpecModel design = salesRowDesign("STACKED");
        final List<java.awt.Component> parts = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            final JPanel page = all(new FormDesignPanel(new JFrame(), design, new LocaleContext(Locale.ENGLISH),
                    DefaultViewContext.INSTANCE), com.misalia.app.swing.docdesign.ValueCriteriaPanel.class).get(0);
            final JPanel ledger = all(page, com.misalia.app.swing.common.LedgerPanel.class).get(0);
            ledger.setSize(ledger.getPreferredSize());
            ledger.doLayout();
            parts.addAll(List.of(ledger.getComponents()));
        });
        assertEquals(5, parts.size());
        for (int i = 1; i < parts.size(); i++) {
            assertTrue(parts.get(i - 1).getY() + parts.get(i - 1).getHeight() <= parts.get(i).getY());
        }
    }

    /**
     * Design > Dimensions > DEPT: the dimension's page opens with no member selected, and its
     * members' pop-up offers no Cut then.
     */
    @Test
    void theDimensionPageOpensWithNoMemberSelected() throws Exception {
        final TreeEditorController dept = dept("NO MEMBER", PermissionEvent.DESIGN_DIMENSION_MEMBERS_SELECTED);
        final LocaleContext english = new LocaleContext(Locale.ENGLISH);
        final String cut = new CaptionBundle(com.misalia.app.swing.dimension.Captions.class, english).text("menu.cut.member");
        final List<javax.swing.JMenuItem> cuts = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            // as the Manager's DimensionNavTab builds the page
            final JFrame frame = new JFrame();
            final com.misalia.app.swing.dimension.DimensionPanel page = dimensionPage(frame, dept, english);
            all(page, javax.swing.JMenuItem.class).stream().filter(item -> cut.equals(item.getText())).forEach(cuts::add);
        });
        assertFalse(cuts.isEmpty());
        assertTrue(cuts.stream().noneMatch(javax.swing.JMenuItem::isEnabled));
    }

    /**
     * Design > Dimensions > DEPT, Members: HQ, in no tree, clicked in "Members not in trees" after
     * D_NEW in the tree, is the page's selected member, under which no child goes (none would be in a
     * tree); cut from the list's pop-up, which puts it aside
     * with no error, and pasted as a child of D_NEW selected in the tree, it is under D_NEW and out
     * of the list, saved and read again.
     */
    @Test
    void aMemberInNoTreeIsCutFromItsListAndPastedUnderATreeMember() throws Exception {
        final TreeEditorController dept = dept("IN NO TREE", PermissionEvent.DESIGN_DIMENSION_MEMBERS_SELECTED);
        final EditableNode created = dept.getTree().createNode(null, 0);
        created.setNodeType(MemberType.TEMPLATE);
        ((MemberNode) created).getMember().setLabel(Label.of("D_NEW"));
        final CaptionBundle captions = new CaptionBundle(com.misalia.app.swing.dimension.Captions.class, new LocaleContext(Locale.ENGLISH));
        final java.util.function.BiConsumer<java.awt.Component, String> click = (menu, key) -> all(menu, javax.swing.JMenuItem.class)
                .stream().filter(item -> captions.text(key).equals(item.getText())).forEach(javax.swing.JMenuItem::doClick);
        final List<String> seen = new ArrayList<>();
        final Thread.UncaughtExceptionHandler shown = Thread.getDefaultUncaughtExceptionHandler();
        SwingUtilities.invokeAndWait(() -> {
            // what a menu entry throws is thrown again on the event thread, where the Manager shows it as an error
            Thread.setDefaultUncaughtExceptionHandler((thread, failure) -> seen.add(String.valueOf(failure)));
            final com.misalia.app.swing.dimension.DimensionPanel page = dimensionPage(new JFrame(), dept, new LocaleContext(Locale.ENGLISH));
            final javax.swing.JTree tree = all(page, javax.swing.JTree.class).get(0);
            final javax.swing.JList<?> orphans = all(page, javax.swing.JList.class).get(0);
            final TreePath dNew = new TreePath(new Object[] { tree.getModel().getRoot(), created });
            tree.setSelectionPath(dNew);
            orphans.setSelectedIndex(0);
            seen.add(String.valueOf(dept.getNewChildMemberAction().isEnabled()));
            all(((JSplitPane) SwingUtilities.getAncestorOfClass(JSplitPane.class, tree)).getRightComponent(), JTextField.class).stream()
                    .map(JTextField::getText).filter(text -> !text.isEmpty()).forEach(seen::add);
            click.accept(orphans, "menu.cut.member");
            tree.setSelectionPath(dNew);
            // Paste Member, the first submenu, As Child
            click.accept(all(orphans, javax.swing.JMenu.class).get(0).getPopupMenu(), "menu.paste.as.child.member");
            seen.add(String.valueOf(orphans.getModel().getSize()));
        });
        SwingUtilities.invokeAndWait(() -> Thread.setDefaultUncaughtExceptionHandler(shown));
        dept.getSaveAction().execute();
        dept.getReloadAction().execute();
        dept.getDimension().getRootMembers().get(0).getChildren().forEach(member -> seen.add(String.valueOf(member.label())));
        assertEquals(List.of("false", "D_HQ", "HQ", "0", "D_HQ"), seen);
    }

    /**
     * Design > Dimensions > DEPT > Member Lists, a list selected, Check and Show Member List...: a
     * dialog shows the list's members.
     */
    @Test
    void checkAndShowMemberListShowsTheSelectedListsMembers() throws Exception {
        final TreeEditorController dept = dept("SHOW LIST", PermissionEvent.DESIGN_DIMENSION_LISTS_SELECTED);
        final List<AbstractButton> shows = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            final java.awt.Component lists = all(dimensionPage(new JFrame(), dept, new LocaleContext(Locale.ENGLISH)),
                    javax.swing.JTabbedPane.class).get(0).getComponentAt(3);
            all(lists, JTable.class).get(0).setRowSelectionInterval(0, 0);
            all(lists, AbstractButton.class).stream()
                    .filter(button -> "Check and Show Member List...".equals(button.getText())).forEach(shows::add);
        });
        SwingUtilities.invokeLater(shows.get(0)::doClick);
        final JDialog shown = nextDialog();
        final List<String> text = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            text.add(shown.getTitle());
            text.add(all(shown.getContentPane(), javax.swing.JTextArea.class).get(0).getText());
            shown.dispose();
        });
        assertEquals(List.of("Show Member List", "[D_HQ]    HQ\n[#TOTAL]    Total"), text);
    }

    /**
     * Maintenance > Participants: a new participant BRANCH; UP's Route Detail: BRANCH included in the
     * route and submitting to HQ. Tree View shows HQ with the single child BRANCH, which has none.
     */
    @Test
    void treeViewShowsASubmitterUnderItsSubmittee() throws Exception {
        final JDialog shown = routeTree("ROUTE BRANCH");
        final List<String> text = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            text.add(shown.getTitle());
            final javax.swing.JTree tree = all(shown.getContentPane(), javax.swing.JTree.class).get(0);
            // five rows at most, so that a tree that repeats a node without end still ends
            for (int row = 0; row < tree.getRowCount() && row < 5; row++) {
                tree.expandRow(row);
                final TreePath path = tree.getPathForRow(row);
                text.add(" ".repeat(2 * (path.getPathCount() - (tree.isRootVisible() ? 1 : 2))) + ((JLabel) tree.getCellRenderer()
                        .getTreeCellRendererComponent(tree, path.getLastPathComponent(), false, false, true, row, false)).getText());
            }
            shown.dispose();
        });
        assertEquals(List.of("Show tree view", "HQ", "  BRANCH"), text);
    }

    /**
     * UP's Tree View dialog, in a new application of this label with its monthly process and a
     * participant BRANCH, which UP's page (as the Manager's SubmissionRouteDefTab builds it) includes
     * in the route, submitting to HQ.
     */
    private static JDialog routeTree(final String label) throws Exception {
        final ApplicationId id = createApplication(label);
        final ParticipantSnapshotData participants = (ParticipantSnapshotData) post(new com.misalia.app.csvexport.RetrieveParticipantTable(
                id, createMonthlyProcess(id).getKey())).getTable();
        final ParticipantEntryData branch = (ParticipantEntryData) participants.getEntries().addNew();
        branch.setLabel(Label.of("BRANCH"));
        branch.setName(LocalizedString.parse("en;Branch"));
        branch.setResponsibilityKeys(ResponsibilityKeys.of(new Label[0], new Label[0]));
        post(new com.misalia.app.csvexport.UpdateParticipantTableCommand(participants, false));
        final ProcessAdminPresenter model = open(id, label, PermissionEvent.DESIGN_SUBMISSION_ROUTE_DEF_ROOT_SELECTED);
        final com.misalia.app.uimodel.routeselection.SubmissionModel up = model.getSubmissionRouteDesign().getEditor(
                (com.misalia.app.domain.design.workflow.SubmissionRouteDefinition) find(model.getSubmissionRouteTree(), "UP"));
        final List<AbstractButton> views = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            final JFrame frame = new JFrame();
            final JPanel page = new com.misalia.app.swing.routetable.SubmissionRoutePanel(frame, up, new PanelHost(frame, new CaptionBundle(
                    com.misalia.app.swing.manager.Captions.class, new LocaleContext(Locale.ENGLISH)), "dialog.title.manager"),
                    model.getResources(), new DisplayModeManager<>(Locale.ENGLISH).getPresenter(), () -> { });
            final JTable table = all(page, JTable.class).get(0);
            final int branchRow = String.valueOf(table.getValueAt(0, 0)).contains("BRANCH") ? 0 : 1;
            table.setValueAt(Boolean.TRUE, branchRow, 1);
            table.setValueAt(table.getValueAt(1 - branchRow, 0), branchRow, 4);
            all(page, AbstractButton.class).stream().filter(button -> "Tree View".equals(button.getText())).forEach(views::add);
        });
        SwingUtilities.invokeLater(views.get(0)::doClick);
        return nextDialog();
    }

    /**
     * Maintenance > Submission Route Definitions > UP, its page shown as the Manager shows it (its
     * SubmissionRouteDefTab, a ContributorPanelBase): unchanged, it is left for another item with no
     * question; with HQ's "Include in route" unticked, another item asks first: Cancel keeps UP
     * selected with its page and its change, Yes leaves it.
     */
    @Test
    void aRoutePageWithAChangeAsksBeforeItIsLeft() throws Exception {
        final ApplicationId id = createApplication("ROUTE LEFT");
        createMonthlyProcess(id);
        final ProcessAdminPresenter model = open(id, "ROUTE LEFT", PermissionEvent.MAINTENANCE_SUBMISSION_ROUTE_DEF_ROOT_SELECTED);
        final Object up = find(model.getSubmissionRouteTree(), "UP");
        final JPanel area = new JPanel(new java.awt.BorderLayout());
        SwingUtilities.invokeAndWait(() -> {
            final JFrame frame = new JFrame();
            final PanelHost host = new PanelHost(frame, new CaptionBundle(com.misalia.app.swing.manager.Captions.class,
                    new LocaleContext(Locale.ENGLISH)), "dialog.title.manager");
            final com.misalia.app.common.nav.PageSwitcher pages = new com.misalia.app.common.nav.PageSwitcher(area, frame);
            model.getSelectionBus().add(pages);
            pages.addPage(new com.misalia.app.swing.common.ContributorPanelBase(new com.misalia.app.swing.common.PanelController(
                    host, model, model.getSelectionBus()), PermissionEvent.MAINTENANCE_SUBMISSION_ROUTE_DEF_SELECTED) {
                @Override
                protected JPanel buildContent() {
                    return new com.misalia.app.swing.routetable.SubmissionRoutePanel(frame, model.getSubmissionRouteDesign()
                            .getEditor((com.misalia.app.domain.design.workflow.SubmissionRouteDefinition) model.getSelectionBus()
                            .getSelectedObject()), host, model.getResources(), new DisplayModeManager<>(Locale.ENGLISH).getPresenter(), () -> { });
                }
            });
            model.getSelectionBus().select(PermissionEvent.MAINTENANCE_SUBMISSION_ROUTE_DEF_SELECTED, up);
        });
        leaveWithNoQuestion(() -> model.getSelectionBus().select(PermissionEvent.MAINTENANCE_FISCAL_YEAR_SELECTED));
        assertEquals(PermissionEvent.MAINTENANCE_FISCAL_YEAR_SELECTED, model.getSelectionBus().getSelection());

        SwingUtilities.invokeAndWait(() -> model.getSelectionBus().select(PermissionEvent.MAINTENANCE_SUBMISSION_ROUTE_DEF_SELECTED, up));
        final java.awt.Component page = area.getComponent(0);
        final JTable participants = all(page, JTable.class).stream().filter(table -> table.getColumnCount() == 5).findFirst().get();
        SwingUtilities.invokeAndWait(() -> participants.setValueAt(false, 0, 1));
        for (final String answer : List.of("Cancel", "Yes")) {
            SwingUtilities.invokeLater(() -> model.getSelectionBus().select(PermissionEvent.MAINTENANCE_FISCAL_YEAR_SELECTED));
            final JDialog question = nextDialog();
            SwingUtilities.invokeAndWait(() -> button(all(question.getContentPane(), AbstractButton.class), answer).doClick());
            SwingUtilities.invokeAndWait(() -> { });
            if (answer.equals("Cancel")) {
                assertSame(up, model.getSelectionBus().getSelectedObject());
                assertSame(page, area.getComponent(0));
                assertEquals(false, participants.getValueAt(0, 1));
            }
        }
        assertEquals(PermissionEvent.MAINTENANCE_FISCAL_YEAR_SELECTED, model.getSelectionBus().getSelection());
        assertEquals(0, area.getComponentCount());
    }

    /**
     * Design Form..., a loop over #PERIOD by Member List Expression: the Peg Member's search button
     * opens the member selection, where Cancel leaves the field as it was and OK writes the chosen
     * member into it.
     */
    @Test
    void thePegMembersSearchButtonWritesTheChosenMember() throws Exception {
        final LocaleContext english = new LocaleContext(Locale.ENGLISH);
        final DocumentSpecModel design = marginForms("PEG MEMBER").createSpecModel(english);
        design.selectAxisSpec(design.getSpecModel().getRowAxis());
        final List<java.awt.Component> peg = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            final FormDesignPanel panel = new FormDesignPanel(new JFrame(), design, english, DefaultViewContext.INSTANCE);
            ((AbstractButton) all(panel, javax.swing.JToolBar.class).get(0).getComponent(1)).doClick();
            final List<javax.swing.JComboBox> combos = all(all(panel, com.misalia.app.swing.docdesign.ListSpecPanel.class).get(0),
                    javax.swing.JComboBox.class);
            // #PERIOD, whose root member FY is no user-defined member
            combos.get(0).setSelectedIndex(3);
            combos.get(1).setSelectedItem(com.misalia.app.common.domain.ListSpecMethod.EXPRESSION);
            final java.awt.Component editor = all(panel, com.misalia.app.swing.dimension.DimensionEditorPanel.class).get(0);
            peg.add(all(editor, JTextField.class).get(0));
            all(editor, javax.swing.JButton.class).stream().filter(button -> button.getIcon() != null
                    && !(button.getParent() instanceof javax.swing.JComboBox)).forEach(peg::add);
        });
        final List<String> shown = new ArrayList<>();
        for (final String button : List.of("Cancel", "OK")) {
            SwingUtilities.invokeLater(((AbstractButton) peg.get(1))::doClick);
            final JDialog dialog = nextDialog();
            SwingUtilities.invokeAndWait(() -> {
                final javax.swing.JTree tree = all(dialog.getContentPane(), javax.swing.JTree.class).get(0);
                tree.setSelectionRow(0);
                shown.add(dialog.getTitle() + ": " + ((JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree,
                        tree.getPathForRow(0).getLastPathComponent(), true, false, true, 0, false)).getText());
                all(dialog.getContentPane(), AbstractButton.class).stream().filter(b -> button.equals(b.getText()))
                        .findFirst().get().doClick();
            });
            SwingUtilities.invokeAndWait(() -> shown.add(((JTextField) peg.get(0)).getText()));
        }
        assertEquals(List.of("Select Peg Member: FY", "", "Select Peg Member: FY", "FY"), shown);
    }

    /**
     * The route's Tree View, its search: a text with * or ? matches a label or name as a whole, in
     * any case, a text without them is found anywhere, and a hit shows the participant's label and
     * name.
     */
    @Test
    void theTreeDialogsSearchMatchesWildcardsAndShowsLabelsAndNames() throws Exception {
        final JDialog shown = routeTree("ROUTE SEARCH");
        // the search field's binding holds the model's text only weakly: the text must reach it after a collection
        System.gc();
        final List<String> rows = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            final JTextField search = all(shown.getContentPane(), JTextField.class).get(0);
            final JTable table = all(shown.getContentPane(), JTable.class).get(0);
            for (final String text : List.of("*", "Q?", "h?", "Q")) {
                search.setText(text);
                search.postActionEvent();
                for (int row = 0; row < table.getRowCount(); row++) {
                    rows.add(text + ": " + table.getValueAt(row, 0) + " / " + table.getValueAt(row, 1));
                }
            }
            shown.dispose();
        });
        assertEquals(List.of("*: HQ / HQ", "*: BRANCH / Branch", "h?: HQ / HQ", "Q: HQ / HQ"), rows);
    }

    /** The components of this type in the component's tree, in document order. */
    private static <T> List<T> all(final java.awt.Component component, final Class<T> type) {
        final List<T> found = new ArrayList<>();
        if (type.isInstance(component)) {
            found.add(type.cast(component));
        } else if (component instanceof java.awt.Container) {
            for (final java.awt.Component child : ((java.awt.Container) component).getComponents()) {
                found.addAll(all(child, type));
            }
        }
        return found;
    }

    /** DEPT's editor in a new application of this label with its monthly process, opened on DEPT's view of this event. */
    private static TreeEditorController dept(final String label, final PermissionEvent event) throws Exception {
        final ApplicationId id = createApplication(label);
        createMonthlyProcess(id);
        final ProcessAdminPresenter model = open(id, label, event);
        model.getSelectionBus().select(event, dimension(model, "DEPT"));
        return model.getDesignTree().getModel(dimension(model, "DEPT"));
    }

    /**
     * DEPT's page built as the Manager's DimensionNavTab builds it (over the English captions and
     * the display modes' presenter), but for the two parts that need the Manager's window: a tab
     * target that stays on the first tab and follows no selection bus, in place of DimensionCallback,
     * and an end of edits that selects nothing, in place of DimensionSelectListener
     * (ManagerDimensionPageHttpTest takes the Manager's own).
     */
    private static com.misalia.app.swing.dimension.DimensionPanel dimensionPage(final JFrame frame,
            final TreeEditorController members, final LocaleContext english) {
        return new com.misalia.app.swing.dimension.DimensionPanel(frame, members, new com.misalia.app.swing.dimension.TabSelectionTarget() {
            @Override
            public int getSelectedIndex() {
                return 0;
            }

            @Override
            public void setSelectedIndex(final int index) {
            }

            @Override
            public void addSelectionListener(final com.misalia.basis.util.group.GroupListener listener) {
            }
        }, new PanelHost(frame, new CaptionBundle(com.misalia.app.swing.manager.Captions.class, english), "dialog.title.manager"),
                english, new DisplayModeManager<>(Locale.ENGLISH).getPresenter(), () -> { });
    }

    /**
     * Design > Dimensions > DEPT > Member Lists: the built-in lists' Name column shows their names in
     * each display mode, as the Members tab shows the members' names, not their stored text.
     */
    @Test
    void theMemberListsShowTheirNamesInEachDisplayMode() throws Exception {
        final TreeEditorController dept = dept("LIST NAMES", PermissionEvent.DESIGN_DIMENSION_LISTS_SELECTED);
        // the page's presenter takes the display mode that the Manager's window saved last
        final DisplayModeManager<?> modes = new DisplayModeManager<>(Locale.ENGLISH);
        final DisplayMethod saved = modes.getMode();
        final List<String> names = new ArrayList<>();
        try {
            for (final DisplayMethod mode : DisplayMethod.values()) {
                modes.setMode(mode);
                SwingUtilities.invokeAndWait(() -> {
                    final javax.swing.JTabbedPane tabs = all(dimensionPage(new JFrame(), dept,
                            new LocaleContext(Locale.ENGLISH)), javax.swing.JTabbedPane.class).get(0);
                    final JTable lists = all(tabs.getComponentAt(3), JTable.class).get(0);
                    names.add(((JLabel) lists.getCellRenderer(0, 1).getTableCellRendererComponent(lists,
                            lists.getValueAt(0, 1), false, false, 0, 1)).getText());
                });
            }
        } finally {
            modes.setMode(saved);
        }
        assertEquals(List.of("All members", "All members", "All members", "All members"), names);
    }

    /**
     * Design > Dimensions > DEPT, Basic Information, left as the Manager's DimensionNavTab leaves it:
     * unchanged (its name written again as it was), with no question; with its English name changed,
     * the question names the page, and Cancel keeps the change; after Reload, with no question again,
     * and a change then is one that Save stores.
     */
    @Test
    void aNameChangeOnTheDimensionPageAsksBeforeItIsLeft() throws Exception {
        final TreeEditorController dept = dept("NAME LEFT", PermissionEvent.DESIGN_DIMENSION_BASIC_INFO_SELECTED);
        final LocaleContext english = new LocaleContext(Locale.ENGLISH);
        final JFrame frame = new JFrame();
        final List<com.misalia.app.swing.dimension.DimensionPanel> page = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> page.add(dimensionPage(frame, dept, english)));
        final List<String> seen = new ArrayList<>();
        final Runnable leave = () -> seen.add(String.valueOf(com.misalia.app.common.mlgadgets.LayoutPanel.confirmLeave(page.get(0),
                frame, new CaptionBundle(com.misalia.app.swing.manager.Captions.class, english), "dialog.title.manager")));
        // the English field, which a load of the form makes anew
        final java.util.function.Consumer<String> name = text -> all(all(page.get(0), com.misalia.app.common.binding.FormPanel.class).get(0),
                javax.swing.text.JTextComponent.class).stream().filter(field -> "Department".equals(field.getText())).findFirst().get().setText(text);
        // the form writes its text again, as when its field is left: no change
        SwingUtilities.invokeAndWait(() -> name.accept("Department"));
        leaveWithNoQuestion(leave);
        SwingUtilities.invokeAndWait(() -> name.accept("Department X"));
        SwingUtilities.invokeLater(leave);
        final JDialog question = nextDialog();
        SwingUtilities.invokeAndWait(() -> {
            seen.add(String.valueOf(all(question.getContentPane(), JLabel.class).stream()
                    .anyMatch(label -> String.valueOf(label.getText()).contains("\"Dimension(Design): DEPT\""))));
            button(all(question.getContentPane(), AbstractButton.class), "Cancel").doClick();
        });
        SwingUtilities.invokeAndWait(() -> { });
        seen.add(dept.getDimension().getName().getExactText(Locale.ENGLISH));
        dept.getReloadAction().execute();
        leaveWithNoQuestion(leave);
        // the reloaded name, changed again, is a change that Save stores
        SwingUtilities.invokeAndWait(() -> name.accept("Department Y"));
        seen.add(String.valueOf(page.get(0).hasChanges()));
        dept.getSaveAction().execute();
        seen.add(dept.getDimension().getName().getExactText(Locale.ENGLISH));
        assertEquals(List.of("true", "true", "false", "Department X", "true", "true", "Department Y"), seen);
    }

    private static void leaveWithNoQuestion(final Runnable leave) throws Exception {
        SwingUtilities.invokeLater(leave);
        // a question would show now, its modal loop running this
        SwingUtilities.invokeAndWait(() -> assertFalse(java.util.Arrays.stream(Window.getWindows())
                .anyMatch(window -> window instanceof JDialog && window.isShowing())));
    }

    /**
     * Design > Dimensions > DEPT, Member Lists: MYLIST, a list of the user's, selected, the page holds
     * no change; its Peg Member Type changed to ROOTS, it holds one, which Reload drops.
     */
    @Test
    void aMemberListChangeIsHeldUntilTheDimensionIsReloaded() throws Exception {
        final TreeEditorController dept = dept("LIST LEFT", PermissionEvent.DESIGN_DIMENSION_LISTS_SELECTED);
        addList(dept, "MYLIST", com.misalia.app.common.dimension.expression.ExpansionMethod.NONE_EXPANSION);
        dept.save(false);
        final List<String> seen = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            final com.misalia.app.swing.dimension.DimensionPanel page = dimensionPage(new JFrame(), dept, new LocaleContext(Locale.ENGLISH));
            final List<java.awt.Component> lists = memberLists(page);
            final JTable table = (JTable) lists.get(0);
            table.setRowSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
            seen.add(table.getValueAt(table.getRowCount() - 1, 0) + " " + page.hasChanges());
            final javax.swing.JComboBox<?> type = all(lists.get(1), javax.swing.JComboBox.class).get(1);
            seen.add(String.valueOf(type.getSelectedItem()));
            type.setSelectedItem(com.misalia.app.common.dimension.expression.PegMemberType.ROOTS);
            seen.add(String.valueOf(page.hasChanges()));
        });
        dept.getReloadAction().execute();
        seen.add(String.valueOf(dept.hasChanges()));
        assertEquals(List.of("MYLIST false", "POV", "true", "false"), seen);
    }

    /** A list of the user's on DEPT after its built-in ones, with this expansion method; not saved yet. */
    private static void addList(final TreeEditorController dept, final String label,
            final com.misalia.app.common.dimension.expression.ExpansionMethod method) {
        final com.misalia.app.common.dimension.MemberListDefinition list =
                (com.misalia.app.common.dimension.MemberListDefinition) dept.getDimension().getMemberList().addNew();
        list.setLabel(Label.of(label));
        list.getExpression().setExpansionMethod(method);
    }

    /** DEPT's Member Lists tab, built as the Manager builds the page: its table, then its list editor. */
    private static List<java.awt.Component> memberLists(final com.misalia.app.swing.dimension.DimensionPanel page) {
        final java.awt.Component lists = all(page, javax.swing.JTabbedPane.class).get(0).getComponentAt(3);
        return List.of(all(lists, JTable.class).get(0), all(lists, com.misalia.app.swing.dimension.DimensionEditorPanel.class).get(0));
    }

    /**
     * Design > Dimensions > DEPT, Member Lists: MYLIST's Peg Member Type changed to ROOTS and saved:
     * the table and the list editor show no list, then the editor follows the table, #POV_LEAVES
     * showing its expression and MYLIST its stored one, which may be edited again.
     */
    @Test
    void theMemberListEditorFollowsTheTableAfterASave() throws Exception {
        final TreeEditorController dept = dept("LIST SAVED", PermissionEvent.DESIGN_DIMENSION_LISTS_SELECTED);
        addList(dept, "MYLIST", com.misalia.app.common.dimension.expression.ExpansionMethod.NONE_EXPANSION);
        dept.save(false);
        final List<com.misalia.app.swing.dimension.DimensionPanel> page = new ArrayList<>();
        final List<java.awt.Component> parts = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            page.add(dimensionPage(new JFrame(), dept, new LocaleContext(Locale.ENGLISH)));
            parts.addAll(memberLists(page.get(0)));
        });
        final JTable table = (JTable) parts.get(0);
        final List<javax.swing.JComboBox> combos = all(parts.get(1), javax.swing.JComboBox.class);
        SwingUtilities.invokeAndWait(() -> {
            table.setRowSelectionInterval(9, 9);
            combos.get(1).setSelectedItem(com.misalia.app.common.dimension.expression.PegMemberType.ROOTS);
            dept.getSaveAction().execute();
        });
        final List<String> seen = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> seen.add(table.getSelectedRow() + " " + combos.get(1).getSelectedItem() + " " + combos.get(1).isEnabled()));
        for (final int row : new int[] { 8, 9 }) {
            SwingUtilities.invokeAndWait(() -> {
                table.setRowSelectionInterval(row, row);
                seen.add(table.getValueAt(row, 0) + ": " + combos.get(0).getSelectedItem() + " / " + combos.get(1).getSelectedItem()
                        + " " + combos.get(1).isEnabled());
            });
        }
        SwingUtilities.invokeAndWait(() -> {
            combos.get(1).setSelectedItem(com.misalia.app.common.dimension.expression.PegMemberType.ALL);
            seen.add(String.valueOf(page.get(0).hasChanges()));
        });
        assertEquals(List.of("-1 null false", "#POV_LEAVES: BOTTOM / POV false", "MYLIST: NONE_EXPANSION / ROOTS true", "true"), seen);
    }

    /**
     * Design > Dimensions > DEPT, Member Lists: a click on Include peg member(s), which MYLIST's
     * expansion method NONE_EXPANSION does not offer, leaves the box ticked and the page unchanged;
     * on MYLIST2, expanded to its descendants, the click clears it, a change.
     */
    @Test
    void aFlagThatTheExpansionMethodRefusesIsNoChange() throws Exception {
        final TreeEditorController dept = dept("FLAG REFUSED", PermissionEvent.DESIGN_DIMENSION_LISTS_SELECTED);
        addList(dept, "MYLIST", com.misalia.app.common.dimension.expression.ExpansionMethod.NONE_EXPANSION);
        addList(dept, "MYLIST2", com.misalia.app.common.dimension.expression.ExpansionMethod.DESCENDENT);
        dept.save(false);
        final List<String> seen = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            final com.misalia.app.swing.dimension.DimensionPanel page = dimensionPage(new JFrame(), dept, new LocaleContext(Locale.ENGLISH));
            final List<java.awt.Component> parts = memberLists(page);
            final javax.swing.JCheckBox includePeg = all(parts.get(1), javax.swing.JCheckBox.class).get(0);
            for (final int row : new int[] { 9, 10 }) {
                ((JTable) parts.get(0)).setRowSelectionInterval(row, row);
                includePeg.doClick();
                seen.add(includePeg.isSelected() + " " + page.hasChanges());
            }
        });
        assertEquals(List.of("true false", "false true"), seen);
    }

    /**
     * Design > Dimensions > DEPT, Basic Information: a label edit is a change, which Reload drops,
     * showing the stored label again; an edit after it is a change, held by the dimension that Save
     * sends (the server keeps a dimension's label: it refuses the change).
     */
    @Test
    void aLabelEditOnTheDimensionPageIsAChangeAlsoAfterAReload() throws Exception {
        final TreeEditorController dept = dept("LABEL LEFT", PermissionEvent.DESIGN_DIMENSION_BASIC_INFO_SELECTED);
        final List<JTextField> label = new ArrayList<>();
        final List<com.misalia.app.swing.dimension.DimensionPanel> page = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            page.add(dimensionPage(new JFrame(), dept, new LocaleContext(Locale.ENGLISH)));
            all(page.get(0), JTextField.class).stream().filter(field -> "DEPT".equals(field.getText())).forEach(label::add);
        });
        final List<String> seen = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            label.get(0).setText("DEPTX");
            seen.add(String.valueOf(page.get(0).hasChanges()));
        });
        dept.getReloadAction().execute();
        SwingUtilities.invokeAndWait(() -> {
            seen.add(page.get(0).hasChanges() + " " + label.get(0).getText());
            label.get(0).setText("DEPTY");
            seen.add(page.get(0).hasChanges() + " " + dept.getDimension().label());
        });
        assertEquals(List.of("true", "false DEPT", "true DEPTY"), seen);
    }
}
