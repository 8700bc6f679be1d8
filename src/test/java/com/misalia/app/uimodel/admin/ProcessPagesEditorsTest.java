package com.misalia.app.uimodel.admin;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.createMonthlyProcess;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.common.list.Executable;
import com.misalia.app.swing.common.Application;
import com.misalia.app.swing.common.MemberTablePanel;
import com.misalia.app.uimodel.actions.PackageFormModel;
import com.misalia.app.uimodel.candidate.CandidateModel;
import com.misalia.app.uimodel.editor.MemberData;
import com.misalia.basis.resource.display.LabelResolver;
import com.misalia.app.common.dimension.model.DimensionDefinition;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.data.tree.model.TreeDocument;
import com.misalia.app.data.tree.model.TreeItem;
import com.misalia.app.domain.design.workflow.SubmissionRouteDefinition;
import com.misalia.app.domain.entity.design.ProcessDef;
import com.misalia.app.edit.command.design.AddItemEdit;
import com.misalia.app.form.task.CreateProcessDefinition;
import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.app.ops.tree.query.TreeDocumentQuery;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.server.RequestRecord;
import com.misalia.basis.server.ServerCommand;
import com.misalia.client.link.ServerLink;
import com.misalia.core.data.value.DataType;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The navigator's process definition, submission route and item table items open their pages'
 * editors: each item is the page's kind of object, and its editor loads that item of the open
 * application (the route's page is titled for the tree it is shown from).
 */
class ProcessPagesEditorsTest {

    @Test
    void navigatorItemsOpenTheirEditors() throws Exception {
        final ApplicationId id = createApplication("PROCESS PAGES");
        createMonthlyProcess(id);
        final ProcessAdminPresenter model = openManager();
        model.setDocument(new ApplicationEntry(id, 0, Label.of("PROCESS PAGES"), null, 0, false, false, null));
        model.getSelectionBus().select(PermissionEvent.DESIGN_PROCESS_DEF_ROOT_SELECTED);

        final ProcessDef monthly = (ProcessDef) find(model.getProcessDefTree(), "MONTHLY");
        assertEquals(Label.of("REPORT"), model.processDefs().getModel(monthly).getForms().get(0).getLabel());

        final SubmissionRouteDefinition up = (SubmissionRouteDefinition) find(model.getSubmissionRouteTree(), "UP");
        assertEquals(Label.of("UP"), model.getSubmissionRouteDesign().getEditor(up).getFormState().label());
        assertTrue(model.getSubmissionRouteDesign().getEditor(up).isEnabled());
        model.getSelectionBus().select(PermissionEvent.MAINTENANCE_SUBMISSION_ROUTE_DEF_ROOT_SELECTED);
        assertFalse(model.getSubmissionRouteDesign().getEditor(up).isEnabled());
    }

    /** The process definitions that the editors load from follow the application opened last. */
    @Test
    void processDefinitionsFollowTheOpenApplication() throws Exception {
        final ApplicationId first = createApplication("FIRST");
        post(new CreateProcessDefinition(first, Label.of("EMPTY"), LocalizedString.parse("en;Empty")));
        final ApplicationId second = createApplication("SECOND");
        createMonthlyProcess(second);
        final ProcessAdminPresenter model = openManager();
        model.setDocument(new ApplicationEntry(first, 0, Label.of("FIRST"), null, 0, false, false, null));
        model.getSelectionBus().select(PermissionEvent.DESIGN_PROCESS_DEF_ROOT_SELECTED);
        assertTrue(model.processDefs().getModel((ProcessDef) find(model.getProcessDefTree(), "EMPTY")).getForms().isEmpty());

        model.setDocument(new ApplicationEntry(second, 0, Label.of("SECOND"), null, 0, false, false, null));
        assertTrue(model.getProcessDefinitions().getDefinitionList().getNodes().stream()
                .anyMatch(definition -> Label.of("MONTHLY").equals(((Labeled) definition).label())));
    }

    /** An item table of the design tree's list is the dimension definition that its page casts to. */
    @Test
    void aListedItemTableOpensItsEditor() throws Exception {
        final ApplicationId id = createApplication("ITEM PAGE");
        final TreeDocument document = () -> id;
        post(new AddItemEdit(document, Label.of("SALES"), new DataType(LocalizedString.parse("en;Sales")),
                post(new TreeDocumentQuery(document)).getItemTables().get(0)));
        final ProcessAdminPresenter model = openManager();
        model.setDocument(new ApplicationEntry(id, 0, Label.of("ITEM PAGE"), null, 0, false, false, null));
        model.getSelectionBus().select(PermissionEvent.DESIGN_ITEM_TABLE_ROOT_SELECTED);

        final Object sales = model.getDesignTree().getChildSource().getNodes().stream()
                .filter(node -> "SALES".equals(((TreeItem) node).getName())).findFirst().get();
        assertEquals("SALES", model.getDesignTree().getEditor((DimensionDefinition) sales)
                .getEditorModel().getItem().getName());
    }

    /** Period Structure with no period unit chosen (an empty unit list chooses none): the unit's name field takes no typing. */
    @Test
    void aPeriodTableWithNoUnitChosenOffersNoUnitNameToType() throws Exception {
        final ApplicationId id = createApplication("NO UNIT CHOSEN");
        final ProcessAdminPresenter model = openManager();
        model.setDocument(new ApplicationEntry(id, 0, Label.of("NO UNIT CHOSEN"), null, 0, false, false, null));
        model.getSelectionBus().select(PermissionEvent.DESIGN_PERIOD_STRUCTURE_SELECTED);
        final CandidateModel periods = model.getPeriodModel();
        periods.setSelectedCandidate(null);

        assertTrue(periods.isEditable());
        assertFalse(periods.getUnitSettings().isEnabled());
    }

    static ProcessAdminPresenter openManager() {
        return openManager(null);
    }

    /** The Manager's main model, its pages reporting their work to the settings given. */
    static ProcessAdminPresenter openManager(final com.misalia.app.common.framework.Configuration settings) {
        final ProcessAdminPresenter model = new ProcessAdminPresenter(new ServerLink() {
            @Override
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
        }, new LocaleContext(Locale.ENGLISH), null, message -> { }, settings);
        model.refreshLayout();
        return model;
    }

    static Labeled find(final DesignList list, final String label) {
        return list.getNodes().stream().filter(node -> Label.of(label).equals(node.label())).findFirst().get();
    }

    /**
     * Process Definition > MONTHLY > Packages > Additional Keys: the member combo draws the members
     * as the member column does, in the display mode chosen (labels: D_HQ, not its name).
     */
    @Test
    void theAdditionalKeysComboFollowsTheDisplayMode() throws Exception {
        // as the Manager's start names the program, which installs the toolkit that the panel draws
        // with (captions, key bindings, SVG icons); it stays, as the start leaves it: the tests that
        // take a toolkit install their own first, and none needs it absent
        Application.setName("manager");
        final ApplicationId id = createApplication("KEYS SHOWN");
        createMonthlyProcess(id);
        final ProcessAdminPresenter model = openManager();
        model.setDocument(new ApplicationEntry(id, 0, Label.of("KEYS SHOWN"), null, 0, false, false, null));
        model.getSelectionBus().select(PermissionEvent.DESIGN_PROCESS_DEF_ROOT_SELECTED);
        final PackageFormModel definition = model.processDefs().getModel((ProcessDef) find(model.getProcessDefTree(), "MONTHLY"));
        definition.getFormsDetail().setCurrent(definition.getForms().get(0));
        final MemberData keys = definition.getFormsModel();
        keys.getShowAllProperty().setChecked(true);
        // as ProcessDefinitionPanel builds its Additional Keys, over the Manager's presenter
        final MemberTablePanel panel = new MemberTablePanel(new JFrame(), keys, model.getResources(),
                new LabelResolver(new LocaleContext(Locale.ENGLISH)));
        final JTable table = (JTable) ((JScrollPane) panel.getComponent(0)).getViewport().getView();
        for (int row = 0; row < table.getRowCount(); row++) {
            if ("DEPT".equals(String.valueOf(keys.getTableModel().getValueAt(row, 0)))) {
                table.editCellAt(row, 1);
            }
        }
        final JComboBox members = (JComboBox) ((JPanel) table.getEditorComponent()).getComponent(0);
        final List<String> shown = new ArrayList<>();
        for (int i = 0; i < members.getItemCount(); i++) {
            shown.add(((JLabel) members.getRenderer().getListCellRendererComponent(new JList<>(), members.getItemAt(i), i,
                    false, false)).getText());
        }
        assertTrue(shown.contains("D_HQ"), String.valueOf(shown));
    }

    /**
     * Maintenance > Period Table, From Clipboard with a period line whose depth is no number: the
     * Processing Status window shows message 001 with the value, as the participant authorities'
     * paste shows a bad value, and the line is skipped.
     */
    @Test
    void aPastedPeriodWithoutADepthIsReported() throws Exception {
        final ApplicationId id = createApplication("PASTED PERIOD");
        final List<String> shown = new ArrayList<>();
        final ProcessAdminPresenter model = openManager(DesignMaintenancePagesTest.collecting(shown));
        model.setDocument(new ApplicationEntry(id, 0, Label.of("PASTED PERIOD"), null, 0, false, false, null));
        model.getSelectionBus().select(PermissionEvent.DESIGN_PERIOD_STRUCTURE_SELECTED);
        final CandidateModel periods = model.getPeriodModel();
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(
                new StringSelection("period\tNOT-A-NUMBER\tM1\ten;\"Apr.\"\n"), null);
        SwingUtilities.invokeAndWait(() -> ((Executable) periods.getPasteAction()).execute());
        for (int i = 0; i < 200 && shown.isEmpty(); i++) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(List.of("No message found for message code \"001\".\n  Paremeter(1) : \"For input string: \"NOT-A-NUMBER\"\""),
                shown);
        assertFalse(periods.isModified());
    }
}
