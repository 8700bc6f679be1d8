/*
 * Tests for the Browser's form row (ComparePanel) and document page (DocumentBrowserPanel), run
 * against the application's request handling through ExecuteChannel.post. workgroupWithMargin
 * posts the requests that build a workgroup application with one form, MARGIN. openMargin puts
 * both panels in a frame and opens that form. Each test then drives the Swing components, found by
 * walking the component tree by type and button text, and calls await after each step that makes
 * the form read its documents again. The tests rely on the order in which all returns tables:
 * index 0 is the shown edition's cells, 1 its row titles, and 2 the compared edition's cells once
 * Compare has run.
 */
package com.misalia.app.swing.browser;

import static com.misalia.app.domain.ExecuteChannel.post;
import static com.misalia.app.swing.StartWindows.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.lowagie.text.pdf.PdfReader;
import com.misalia.app.api.core.model.ScenarioTable;
import com.misalia.app.api.model.form.DocumentInfo;
import com.misalia.app.client.model.form.FormItemBuilder;
import com.misalia.app.common.dimension.CompressedDimensionModel;
import com.misalia.app.common.dimension.Dimension2;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.app.common.document.DocumentSpecs;
import com.misalia.app.common.document.PageKind;
import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.print.PrintPreviewDialog;
import com.misalia.app.common.tableprint.DocumentPrintService;
import com.misalia.app.common.widgets.IconButton;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.creation.CreateApplication;
import com.misalia.app.csvexport.CreateLedgerDefinitionCommand;
import com.misalia.app.csvexport.RetrieveApplicationList;
import com.misalia.app.csvexport.RetrieveDimensionDefinition;
import com.misalia.app.csvexport.RetrieveDimensionDefinitionList;
import com.misalia.app.csvexport.RetrieveFiscalYearTable;
import com.misalia.app.csvexport.RetrieveScenarioTable;
import com.misalia.app.csvexport.UpdateDimensionDefinition;
import com.misalia.app.csvexport.UpdateFiscalYearTable;
import com.misalia.app.csvexport.UpdateScenarioTableCommand;
import com.misalia.app.document.model.Edition;
import com.misalia.app.domain.ExecuteChannel;
import com.misalia.app.domain.core.ledger.DimensionId;
import com.misalia.app.domain.model.key.EditionKey;
import com.misalia.app.domain.model.role.Role;
import com.misalia.app.dto.scenario.table.ScenarioRowData;
import com.misalia.app.form.task.CreateFormList;
import com.misalia.app.form.task.UpdateFormListTask;
import com.misalia.app.impl.core.ledger.DimensionChangeDto;
import com.misalia.app.impl.model.ledger.FiscalYearRowImpl;
import com.misalia.app.impl.model.ledger.FiscalYearSnapshotImpl;
import com.misalia.app.ledger.model.UserPosition;
import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.app.service.api.query.FormListsQuery;
import com.misalia.app.swing.common.Application;
import com.misalia.app.swing.common.ExecutionConfirmService;
import com.misalia.app.uimodel.edition.BrowserEdition;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;
import com.misalia.basis.account.AccountStore;
import com.misalia.basis.core.data.Ref;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.i18n.render.LabelsRenderer;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.client.command.CommandBus;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

/**
 * The Browser's form row before a form is chosen, and the Browser on a workgroup application
 * through /Execute: the form MARGIN opened for its one participant shows its titles and values, a
 * value entered on the workspace edition is saved, and Compare shows the form beside the edition to
 * compare, which the user changes.
 */
class ComparePanelTest {

    /**
     * Runs with no server: the stub bus answers every request with the request itself and reports
     * a signed-in session, which is enough to build the panel and read its initial text.
     */
    @Test
    void formButtonShowsItsCaptionWhenObjectsShowByLabels() throws Exception {
        Application.setName("Browser");
        final LocaleContext locale = new LocaleContext(Locale.ENGLISH);
        final BrowserEdition edition = new BrowserEdition(new CommandBus() {
            @Override
            public <T> T execute(final T request) {
                return request;
            }

            @Override
            public boolean isLoggedIn() {
                return true;
            }
        }, locale, null, null, null);
        // The frame and panel are built and read on the event thread, and the frame is disposed
        // there once checked.
        SwingUtilities.invokeAndWait(() -> {
            final JFrame frame = new JFrame();
            final ComparePanel panel = new ComparePanel(frame, edition.getDocumentModel(), locale, new LabelsRenderer(locale));
            // With no form chosen, the first IconButton in the panel shows the prompt text.
            assertEquals("(Click and select a form)", find(panel, IconButton.class).getText());
            frame.dispose();
        });
    }

    /**
     * Uses its own application label, COMPARE, so it does not share an application with the
     * preview test's PREVIEW.
     */
    @Test
    void formShowsItsTitlesAndValuesAndCompareShowsItBesideAnotherEdition() throws Exception {
        final JFrame frame = new JFrame();
        final BrowserEdition edition = openMargin(frame, "COMPARE");
        // the form's title shows above its table as soon as the form opens, before any display change
        SwingUtilities.invokeAndWait(() -> assertTrue(all(find(frame.getContentPane(), com.misalia.app.swing.document.DocumentPanel.class),
                JLabel.class).stream().anyMatch(label -> "Margin".equals(label.getText()))));
        // The model that await polls; it is busy while the form reads its documents after each
        // edition change.
        final FormGadgetModel form = edition.getDocumentModel().getEditionForm();
        // Switches the shown edition from the first one (PUBLIC) to WORKSPACE; the form then reads
        // again, hence the await.
        select(frame, CaptionedPanel.class, "WORKSPACE");
        await(form);
        // Found depth first in the frame's tree: the value grid comes before the row-title table,
        // so index 0 holds the cells and index 1 holds the titles.
        final List<JTable> tables = all(frame, JTable.class);
        final JTable cells = tables.get(0);
        final JTable titles = tables.get(1);
        SwingUtilities.invokeAndWait(() -> {
            // Row titles and column headers are read through their renderers, so the assertions
            // check the text as it is drawn, not only the model's values.
            assertEquals("Sales", shown(titles.prepareRenderer(titles.getCellRenderer(0, 0), 0, 0)));
            assertEquals("Item", shown(header(titles, 0)));
            assertEquals("Month 1", shown(header(cells, 0)));
            // The column's preferred width must be greater than the drawn width of its header
            // text, so "Month 1" is not cut off.
            assertTrue(cells.getColumnModel().getColumn(0).getPreferredWidth()
                    > cells.getFontMetrics(cells.getFont()).stringWidth("Month 1"), "the column is as wide as its title");
            // a value entered on the workspace edition shows in its cell, and is saved
            cells.editCellAt(0, 0);
            ((JTextComponent) cells.getEditorComponent()).setText("1234");
            // Stopping the edit commits "1234" to the table model; without this step the renderer
            // would still show the old value.
            cells.getCellEditor().stopCellEditing();
            assertEquals("1234", shown(cells.prepareRenderer(cells.getCellRenderer(0, 0), 0, 0)));
            // the pages shown again keep the table of the document that they show
            edition.getActiveModel().fire();
            assertSame(cells, all(frame, JTable.class).get(0));
            // This class's click runs immediately, and it is already on the event thread here.
            click(frame, "Save");
        });
        // compared with the public edition, then with the workspace edition as saved
        SwingUtilities.invokeAndWait(() -> click(frame, "Compare"));
        await(form);
        select(frame, MinSizeFramePanel.class, "PUBLIC");
        await(form);
        // The workspace cell holds the entered 1234 and the compared PUBLIC cell holds 0, because
        // the value was entered only on the workspace edition.
        assertEquals(List.of("1234", "0"), values(frame));
        select(frame, MinSizeFramePanel.class, "WORKSPACE");
        await(form);
        // Comparing against WORKSPACE shows 1234 on both sides, which shows that Save stored the
        // value.
        assertEquals(List.of("1234", "1234"), values(frame));
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    /**
     * The Browser's form row and its document page in the frame, as its browser panel shows them in the form
     * mode, on the form MARGIN of a new workgroup application (see {@link #workgroupWithMargin}), opened as the
     * form selection chooses it, on the first edition (PUBLIC).
     */
    @SuppressWarnings("unchecked")
    private static BrowserEdition openMargin(final JFrame frame, final String application) throws Exception {
        // The application is built through posted requests before any Swing component exists.
        final ApplicationId id = workgroupWithMargin(application);
        Application.setName("Browser");
        final LocaleContext locale = new LocaleContext(Locale.ENGLISH);
        final BrowserEdition edition = new BrowserEdition(ExecuteChannel.bus(), locale,
                new ExecutionConfirmService(frame, locale, new LabelsRenderer(locale)), null, null);
        // Selects the application list for account admin in the browser role; the edition then
        // works against the application chosen in the next step.
        edition.selectApplication(AccountStore.of("admin"), null, 0, Role.BROWSER, true);
        final ApplicationEntry entry = entry(id);
        SwingUtilities.invokeAndWait(() -> {
            // ComparePanel goes NORTH; DocumentBrowserPanel, added with no constraint, takes the
            // content pane's CENTER.
            frame.add(new ComparePanel(frame, edition.getDocumentModel(), locale, new LabelsRenderer(locale)), BorderLayout.NORTH);
            frame.add(new DocumentBrowserPanel(frame, edition.getDocumentModel(), new FormBuilder(frame,
                    locale.getBundle(Captions.class), Captions.DIALOG_TITLE_BROWSER), locale, new LabelsRenderer(locale)));
            edition.getActiveModel().fire();
            edition.setCurrentApplication(entry);
        });
        // Asks for the window's form lists and takes the first entry of list MAIN.
        // workgroupWithMargin puts only MARGIN there. The list's elements are untyped, hence the
        // unchecked cast.
        final Ref<EditionKey> margin = (Ref<EditionKey>) ((List<?>) post(new FormListsQuery(id,
                edition.getDocumentModel().getWindow())).getFormsByList().get(Label.of("MAIN"))).get(0);
        // openPanel returns a command, which is run on the event thread; the form then reads in
        // the background, so the await below blocks until it is done.
        SwingUtilities.invokeAndWait(() -> edition.getDocumentModel().openPanel(margin, null).execute());
        await(edition.getDocumentModel().getEditionForm());
        return edition;
    }

    /** The values of the form's cell on the shown edition and on the edition compared. */
    private static List<String> values(final JFrame frame) throws Exception {
        // The results are collected inside invokeAndWait and returned once that call has come
        // back.
        final List<String> values = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            final List<JTable> tables = all(frame, JTable.class);
            // Skips index 1, the row titles, and reads cell (0, 0), the form's one value, from the
            // shown edition and then from the compared one.
            for (JTable table : List.of(tables.get(0), tables.get(2))) {
                values.add(shown(table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0)));
            }
        });
        return values;
    }

    /** Waits until the form has read its documents, and its pages have shown them. */
    private static void await(final FormGadgetModel form) throws Exception {
        // Polls for up to 400 rounds with a 50 ms sleep, so about 20 seconds plus the event-thread
        // round trips, then fails the test.
        for (int i = 0; i < 400; i++) {
            // The empty task returns only after every event queued before it has run, so isBusy is
            // read after the pending updates.
            SwingUtilities.invokeAndWait(() -> { });
            if (!form.isBusy()) {
                // Two more empty round trips let the events queued by those updates run as well,
                // such as the pages showing the documents just read.
                SwingUtilities.invokeAndWait(() -> { });
                SwingUtilities.invokeAndWait(() -> { });
                return;
            }
            Thread.sleep(50);
        }
        fail("the form is still being read");
    }

    /** Chooses the item in the combo box of the panel. */
    private static void select(final JFrame frame, final Class<? extends Container> panel, final String item) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Finds the first container of the given class, then the first combo box inside it; a
            // missing panel or combo ends in a NullPointerException.
            final JComboBox<?> combo = find(find(frame.getContentPane(), panel), JComboBox.class);
            for (int i = 0; i < combo.getItemCount(); i++) {
                // Items are compared through String.valueOf. If several match, the last one stays
                // selected; if none matches, the selection is left unchanged without failing.
                if (item.equals(String.valueOf(combo.getItemAt(i)))) {
                    combo.setSelectedIndex(i);
                }
            }
        });
    }

    /**
     * Unlike StartWindows.click, this clicks at once on the current thread, only the first
     * matching button, and fails if there is none; so callers must already be on the event thread.
     */
    private static void click(final Container frame, final String text) {
        for (AbstractButton button : all(frame, AbstractButton.class)) {
            if (text.equals(button.getText())) {
                button.doClick();
                return;
            }
        }
        fail("no button " + text);
    }

    private static Component header(final JTable table, final int column) {
        // Renders a header cell through the header's default renderer; row -1 is the Swing
        // convention for the header row.
        return table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table,
                table.getColumnName(column), false, false, -1, column);
    }

    /** The text that a rendered cell shows: its label's, or its labels' in a panel. */
    private static String shown(final Component rendered) {
        // A label renderer gives its own trimmed text; any other renderer is taken to be a
        // container, and the trimmed texts of all its labels are joined with no separator.
        if (rendered instanceof JLabel) {
            return ((JLabel) rendered).getText().trim();
        }
        final StringBuilder text = new StringBuilder();
        for (JLabel label : all((Container) rendered, JLabel.class)) {
            text.append(label.getText().trim());
        }
        return text.toString();
    }


    /**
     * Depth first, each child before its own children, so list positions follow the component
     * tree; this is the order the table indexes above depend on.
     */
    private static <T> List<T> all(final Container container, final Class<T> type) {
        final List<T> found = new ArrayList<>();
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(all((Container) child, type));
            }
        }
        return found;
    }

    private static ApplicationEntry entry(final ApplicationId id) throws Exception {
        // get() throws if the list has no entry with this id.
        return post(new RetrieveApplicationList(UserPosition.ADMINISTRATOR)).getApplicationList().stream()
                .filter(entry -> id.equals(entry.applicationId)).findFirst().get();
    }

    /**
     * A workgroup application with the ledger PL, its years FY2024 and FY2025 and scenario ACTUAL, the account
     * SALES, and the form list MAIN of the form MARGIN: the row SALES titled "Sales" by the column M1
     * titled "Month 1".
     */
    private static ApplicationId workgroupWithMargin(final String application) throws Exception {
        // A WORKGROUP edition application whose label and English name are both the given text.
        final ApplicationId id = post(new CreateApplication(Label.of(application), MultilingualText.of(new String[][] {{"en", application}}),
                Edition.WORKGROUP, null)).getResult().applicationId;
        post(new CreateLedgerDefinitionCommand(id, Label.of("PL"), LocalizedString.parse("en;PL"), null));
        // Reads the fiscal-year table, adds FY2024 and FY2025 as new rows, and posts the whole
        // table back.
        final FiscalYearSnapshotImpl years = (FiscalYearSnapshotImpl) post(new RetrieveFiscalYearTable(id)).getFiscalYearTable();
        for (String label : List.of("FY2024", "FY2025")) {
            final FiscalYearRowImpl year = (FiscalYearRowImpl) years.getRows().addNew();
            year.setLabel(Label.of(label));
            year.setName(LocalizedString.parse("en;" + label));
        }
        post(new UpdateFiscalYearTable(years, false));
        final ScenarioTable scenarios = post(new RetrieveScenarioTable(id)).getScenarioTable();
        final ScenarioRowData actual = new ScenarioRowData();
        actual.setLabel(Label.of("ACTUAL"));
        actual.setName(LocalizedString.parse("en;Actual"));
        // ACTUAL names itself as its previous-year scenario, so no second scenario is needed.
        actual.setPreviousYearScenario(actual);
        actual.setLeafPeriodUnit(Label.of("M"));
        actual.setAssuredView(Label.of("P"));
        scenarios.getRows().add(actual);
        post(new UpdateScenarioTableCommand(scenarios, false));
        // Finds the id of the #ACCOUNT dimension in the list, then reads its definition, which
        // carries the version that the update below sends back.
        final DimensionChangeDto accounts = (DimensionChangeDto) post(new RetrieveDimensionDefinition(id,
                (DimensionId) post(new RetrieveDimensionDefinitionList(id)).getAllDimensions().stream()
                        .filter(dimension -> Label.of("#ACCOUNT").equals(dimension.label())).findFirst().get().getValue(), null))
                .getDimensionDefinition();
        final Dimension2 draft = CompressedDimensionModel.parseDocument(accounts.getDefinition());
        // The count of root members is passed as the position of the new member, SALES.
        final DimensionMember sales = draft.copyMember(null, draft.getRootMembers().size());
        sales.setLabel(Label.of("SALES"));
        sales.setSubstitutions(Map.of(Label.of("#DATA_TYPE"), Label.of("FLOW"), Label.of("#DRCR"), Label.of("CR"),
                Label.of("#ACTIVE"), Label.of("TRUE"), Label.of("#LEAF"), Label.of("TRUE"), Label.of("#MEMBER_TYPE"), Label.of("UDEF")));
        // The changed draft is written back with the dimension id and the version that were read.
        post(new UpdateDimensionDefinition(new DimensionChangeDto(id, accounts.getDimensionId(), accounts.getVersion(),
                draft.newXmlWriter()), false));
        final DocumentInfo main = post(new CreateFormList(id, Label.of("MAIN"), LocalizedString.parse("en;Main")))
                .getFormList().getDocumentInfo();
        final FormItemBuilder form = main.getForms().addNew();
        form.setLabel(Label.of("MARGIN"));
        form.setName(LocalizedString.parse("en;Margin"));
        form.setDocumentKind(PageKind.FULL);
        // One row, SALES, by one column, M1, on ledger PL. The source tuple fixes every other
        // dimension (FY2025, ACTUAL, view P, #CHANGE=#END), so the form has exactly one cell.
        form.setDocumentSpec(DocumentSpecs.parse("<document-spec label=\"MARGIN\"><name>en;Margin</name><protected>false</protected>"
                + "<suppress-row-titles>false</suppress-row-titles><source-ledger-label>PL</source-ledger-label><source-member-tuple>"
                + "{#ACCOUNT=SALES, #CHANGE=#END, #FY=FY2025, #PERIOD=M1, #SCENARIO=ACTUAL, #VIEW=P}</source-member-tuple>"
                + "<report-format><page-size>A4</page-size><orientation>PORTRAIT</orientation><suppress-row-title-headings>false"
                + "</suppress-row-title-headings><row-title-width>16</row-title-width><row-title-indent>8</row-title-indent>"
                + "<column-title-height>2</column-title-height></report-format><flow-end-and-bal-net-writable>false"
                + "</flow-end-and-bal-net-writable><parameter-specs></parameter-specs><column-axis-spec>" + axis("M1", "Month 1", "#PERIOD")
                + "</column-axis-spec><row-axis-spec>" + axis("SALES", "Sales", "#ACCOUNT") + "</row-axis-spec></document-spec>"));
        post(new UpdateFormListTask(main, true));
        return id;
    }

    /** An axis of one column or row of the member, its title the text given. */
    private static String axis(final String label, final String title, final String dimension) {
        // For example, axis("M1", "Month 1", "#PERIOD") gives one column-row-spec labelled M1
        // whose source tuple is {#PERIOD=M1} and whose English title is "Month 1" in quotes.
        return "<axis-spec><column-row-spec id=\"1\" label=\"" + label + "\" suppressed=\"false\" suppress-borders=\"false\"><name>en;"
                + label + "</name><title>" + new com.misalia.basis.label.BaseLocalizedText(new String[][] {{"en", "\"" + title + "\""}})
                + "</title><value-spec><source-member-tuple>{" + dimension + "=" + label + "}</source-member-tuple><protected>false"
                + "</protected><reflect-calc>false</reflect-calc></value-spec></column-row-spec></axis-spec>";
    }

    /**
     * Preview, offered on the form MARGIN before Compare, draws its page through the table printer as the
     * preview dialog calls it, and Save as PDF File writes that page: its column title, row title and value.
     */
    @Test
    void previewDrawsTheFormsPageAndSavesItAsPdf() throws Exception {
        // the Browser's own look and feel, whose default font the printed pages take
        Application.setLookAndFeel(null);
        // A separate application, PREVIEW, so its cell holds no entered value and prints as 0.
        final JFrame frame = new JFrame();
        final FormGadgetModel form = openMargin(frame, "PREVIEW").getDocumentModel().getEditionForm();
        final File pdf = File.createTempFile("margin", ".pdf");
        SwingUtilities.invokeAndWait(() -> {
            // made on the event thread, as the chooser's directory loading expects
            final JFileChooser chooser = new JFileChooser() {
                @Override
                public int showDialog(final Component parent, final String approve) {
                    return APPROVE_OPTION;
                }

                @Override
                public File getSelectedFile() {
                    return pdf;
                }
            };
            // The Preview button must be shown and enabled once the form is open.
            assertTrue(all(frame, AbstractButton.class).stream().anyMatch(b -> "Preview".equals(b.getText()) && b.isEnabled()));
            // The dialog is built directly on the form's document; the last argument supplies the
            // chooser that Save as PDF File uses.
            final PrintPreviewDialog preview = new PrintPreviewDialog(frame, new DocumentPrintService(form.getDocument()),
                    "Preview", null, () -> chooser);
            // Runs the save right away, on the event thread, before the dialog and frame are
            // disposed.
            click(preview, "Save as PDF File");
            preview.dispose();
            frame.dispose();
        });
        // the page's text as the preview's font mapping writes it, two bytes a character
        final String page = new String(new PdfReader(pdf.getPath()).getPageContent(1), StandardCharsets.ISO_8859_1).replace("\0", "");
        // In the PDF content stream, text operands sit in parentheses: the header PL/MARGIN, the
        // column title, the row title and the cell value must all appear.
        assertTrue(page.contains("(PL/MARGIN)") && page.contains("(Month 1)") && page.contains("(Sales)") && page.contains("(0)"), page);
    }
}
