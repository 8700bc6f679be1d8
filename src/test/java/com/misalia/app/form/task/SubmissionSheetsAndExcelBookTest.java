/*
 * Builds one application once for the whole class and submits a package in it. The tests then read
 * what was built. submitPackage works through domain objects directly, inside separate session
 * work units. Each unit reads what an earlier unit stored: the dimension, then the participants,
 * forms, route and process definition, then the finalizer, then the started process. At the end it
 * posts a SubmitFormsCommand. Both tests read the static id, participants, workspace and report
 * that this setup fills, and post commands through ExecuteChannel against that state.
 */
package com.misalia.app.form.task;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Injector;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.LineItem;
import com.misalia.app.api.core.process.ProcessActionType;
import com.misalia.app.api.model.process.FormListDefinition;
import com.misalia.app.api.model.process.PackageSnapshot;
import com.misalia.app.api.model.process.ProcessSnapshot;
import com.misalia.app.api.model.submission.PackageId;
import com.misalia.app.api.model.tray.Source;
import com.misalia.app.client.model.form.FormDefinitionBuilder;
import com.misalia.app.client.model.form.FormItemBuilder;
import com.misalia.app.common.dimension.CompressedDimensionModel;
import com.misalia.app.common.dimension.model.DimensionTree;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.document.DocumentSpec;
import com.misalia.app.common.document.DocumentSpecs;
import com.misalia.app.common.document.PageKind;
import com.misalia.app.common.document.SimpleDocumentSpec;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ApplicationRegistry;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.domain.ExecuteChannel;
import com.misalia.app.domain.core.ledger.FiscalYear;
import com.misalia.app.domain.core.submission.ApplicationContext;
import com.misalia.app.domain.core.submission.ApplicationContextRegistry;
import com.misalia.app.domain.core.submission.BusinessProcess;
import com.misalia.app.domain.core.submission.FormRepository;
import com.misalia.app.domain.core.submission.ManagementProcess;
import com.misalia.app.domain.core.submission.PackageDefinition;
import com.misalia.app.domain.core.submission.ProcessDefinitionManager;
import com.misalia.app.domain.core.submission.RouteDefinition;
import com.misalia.app.domain.core.submission.RouteDefinitionManager;
import com.misalia.app.domain.core.submission.SubmissionTray;
import com.misalia.app.domain.core.submission.SubmissionTray2;
import com.misalia.app.domain.model.workspace.SecondaryForm;
import com.misalia.app.dto.core.model.ParticipantEntryData;
import com.misalia.app.dto.core.model.ParticipantSnapshotData;
import com.misalia.app.impl.core.ledger.DimensionChangeDto;
import com.misalia.app.impl.model.ledger.FiscalYearRowImpl;
import com.misalia.app.impl.model.ledger.FiscalYearSnapshotImpl;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.service.command.form.SubmitFormsCommand;
import com.misalia.app.transfer.model.route.RouteDefinitionDto;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.server.Task;
import com.misalia.basis.util.lang.BinaryData;
import com.misalia.basis.util.lang.FileContent;
import com.misalia.client.Session;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A package REPORT of one form (SALES_REPORT) with an Excel book and its form template over the
 * department dimension, on a started process where SALES has submitted its REPORT to HQ.
 */
class SubmissionSheetsAndExcelBookTest {

    /**
     * The package's Excel file content. The book test expects these exact bytes back, and uses
     * their digest as the client's current copy, for which no book is returned.
     */
    private static final byte[] BOOK = {1, 2, 3};

    private static ApplicationId id;
    /**
     * Participant keys by label text ("HQ", "SALES"). They are filled only after the participants
     * are saved, from the provider's key list.
     */
    private static final Map<String, LabeledValue<ParticipantId>> participants = new HashMap<>();
    private static SubmissionTray2 workspace;
    private static PackageId report;

    @BeforeAll
    static void submitPackage() throws Exception {
        id = createApplication("SHEETS");
        final Injector injector = ExecuteChannel.injector();
        final SessionRunner runner = injector.getInstance(SessionRunner.class);
        final AtomicReference<ChangeEvent> opened = new AtomicReference<>();
        final AtomicReference<ApplicationContext> contextOf = new AtomicReference<>();
        // Values leave each lambda through AtomicReference holders, because a lambda cannot assign
        // the method's locals.
        runner.runWork(session -> {
            opened.set((ChangeEvent) injector.getInstance(ApplicationRegistry.class).get(id));
            contextOf.set((ApplicationContext) injector.getInstance(ApplicationContextRegistry.class).getContext(id));
        });
        final ChangeEvent application = opened.get();
        final ApplicationContext context = contextOf.get();
        final AtomicReference<ManagementProcess> weekly = new AtomicReference<>();
        // DEPT is created in a unit of its own, so that the next unit can find it by label and
        // rewrite it.
        runner.runWork(session -> application.getDimensions().createDimension(Label.of("DEPT"),
                LocalizedString.parse("en;Department"), null));
        runner.runWork(session -> {
            final LineItem dept = application.getDimensions().findByLabel(Label.of("DEPT"));
            // Adds two members right after the property list in the dimension's XML. Their labels
            // follow the "D_" + participant label pattern used at the responsibility keys below,
            // so HQ maps to D_HQ and SALES to D_SALES.
            final String xml = dept.getDimension().toXmlString().replace("</property-list>", "</property-list>"
                    + "<member id=\"1\" label=\"D_HQ\"><name>en;\"HQ\"</name></member>"
                    + "<member id=\"2\" label=\"D_SALES\"><name>en;\"Sales\"</name></member>");
            // The rewritten model goes back with the dimension's current owner and version, which
            // are read in this same unit.
            application.getDimensions().update(new DimensionChangeDto(id, dept.getOwner(), dept.getVersion(),
                    CompressedDimensionModel.parseDocument(xml).newXmlWriter()), false);
            final ParticipantSnapshotData snapshot = (ParticipantSnapshotData) application.getParticipantProvider().buildSnapshot();
            for (String label : new String[] {"HQ", "SALES"}) {
                final ParticipantEntryData entry = (ParticipantEntryData) snapshot.getEntries().addNew();
                entry.setLabel(Label.of(label));
                entry.setName(LocalizedString.parse("en;" + label));
                // Each participant is responsible for its own DEPT member. For example, SALES gets
                // the dimension label DEPT with the member D_SALES.
                entry.setResponsibilityKeys(ResponsibilityKeys.of(new Label[] {Label.of("DEPT")},
                        new Label[] {Label.of("D_" + label)}));
            }
            application.getParticipantProvider().saveParticipants(snapshot, false);
        });
        runner.runWork(session -> {
            // Runs in a later unit than saveParticipants, so the key list already holds both new
            // participants.
            for (LabeledValue<ParticipantId> participant : application.getParticipantProvider().getKeyList()) {
                participants.put(participant.label().toString(), participant);
            }
            final FormRepository forms = (FormRepository) context.getFormRepository();
            final FormDefinitionBuilder list = (FormDefinitionBuilder) forms.createForm(Label.of("MAIN"),
                    LocalizedString.parse("en;Main")).getDocumentInfo();
            final FormItemBuilder form = (FormItemBuilder) list.getForms().addNew();
            form.setLabel(Label.of("SALES_REPORT"));
            form.setName(LocalizedString.parse("en;Sales report"));
            form.setDocumentKind(PageKind.FULL);
            // The replaceAll keeps only the report-format element from a default DocumentSpec's
            // text. The spec places DEPT in the BACKGROUND position with member D_SALES, and is
            // then converted to its master spec.
            form.setDocumentSpec(DocumentSpecs.parse(SimpleDocumentSpec.fromXml("<simple-document-spec label=\"SALES_REPORT\">"
                    + "<name>en;Sales report</name>"
                    + new DocumentSpec().toText().replaceAll(".*(<report-format>.*</report-format>).*", "$1")
                    + "<dimension-assignments><dimension-assignment><dimension-label>DEPT</dimension-label>"
                    + "<position>BACKGROUND</position><order>0</order><member-label>D_SALES</member-label>"
                    + "</dimension-assignment></dimension-assignments></simple-document-spec>").toMasterSpec().toText()));
            forms.updateFormLabel(list, false);
            final RouteDefinitionManager routes = (RouteDefinitionManager) context.getRouteDefinitionManager();
            // Route UP holds both participants, with SALES submitting to HQ. This is the path the
            // submission at the end of setup follows.
            routes.createDefinition(Label.of("UP"), LocalizedString.parse("en;Up"));
            final RouteDefinitionDto route = (RouteDefinitionDto) ((RouteDefinition) routes.findByEdition(Label.of("UP"))).toDto();
            route.addParticipant(participants.get("SALES"));
            route.addParticipant(participants.get("HQ"));
            route.setSubmittee(participants.get("SALES"), participants.get("HQ"));
            routes.updateDefinition(route, false);
            final ProcessDefinitionManager processes = (ProcessDefinitionManager) context.getProcessDefinitionManager();
            // The period unit of WEEKLY is the first unit of a fresh builder over the
            // application's period structure.
            weekly.set((ManagementProcess) processes.createPackage(Label.of("WEEKLY"), LocalizedString.parse("en;Weekly"),
                    application.getPeriodTables().getPeriodStructure().newBuilder().getUnits().get(0).label()));
            final ProcessSnapshot definition = weekly.get().toSnapshot();
            final PackageSnapshot pkg = definition.getPackages().addNew();
            pkg.setLabel(Label.of("REPORT"));
            pkg.setName(LocalizedString.parse("en;Report"));
            // The raw Collection casts let Label.find search the definition's form lists and
            // routes by label.
            pkg.setFormList(Label.find((Collection) definition.getFormLists(), Label.of("MAIN")));
            pkg.setSubmissionRoute(Label.find((Collection) definition.getRoutes(), Label.of("UP")));
            // The test reads this file name back through getPackageId, next to the BOOK bytes.
            pkg.setExcelFileName("report.xlsx");
            pkg.setExcelFileContent(new FileContent(BOOK));
            processes.updateSubmission(definition, false);
            // FY2024 is added by editing a snapshot of the fiscal year table and applying it. The
            // next units look it up by that label.
            final FiscalYearSnapshotImpl years = (FiscalYearSnapshotImpl) application.getFiscalYearManager().createSnapshot();
            final FiscalYearRowImpl year = (FiscalYearRowImpl) years.getRows().addNew();
            year.setLabel(Label.of("FY2024"));
            year.setName(LocalizedString.parse("en;2024"));
            application.getFiscalYearManager().applySnapshot(years, false);
        });
        runner.runWork(session -> {
            // The process is reloaded by id in a new unit before its finalizer is set to HQ.
            final FormListDefinition finalizer = ((ManagementProcess) session.loadEntity(ManagementProcess.class,
                    weekly.get().getId())).getFinalizer();
            finalizer.setFinalizer(participants.get("HQ"));
            ((ProcessDefinitionManager) context.getProcessDefinitionManager()).updateFormList(finalizer, false);
        });
        runner.runWork(session -> {
            final ManagementProcess stored = (ManagementProcess) session.loadEntity(ManagementProcess.class,
                    weekly.get().getId());
            final FiscalYear year = application.getFiscalYearManager().getRowByLabel(Label.of("FY2024"));
            // The creation commands for period W1 of FY2024 run first. After them,
            // createProcessFromPeriod yields the instance whose prepared START tasks run next.
            run(stored.createProcessCreationCommands(year, Label.of("W1")));
            final BusinessProcess instance = (BusinessProcess) stored.createProcessFromPeriod(year, Label.of("W1"));
            run(instance.prepareAction(ProcessActionType.START, false));
            // The workspace is SALES's own in the started process. Its first tray package is the
            // REPORT package that both tests use.
            workspace = injector.getInstance(ApplicationContextRegistry.class)
                    .findWorkspace(instance.getId(), participants.get("SALES").getValue());
            report = (PackageId) workspace.getTrayPackages().get(0).getId();
            // the form template of the book: a variant for each department
            ((PackageDefinition) session.loadEntity(PackageDefinition.class, report))
                    .setFormTemplate("DEPT\nD_SALES\tSales!A1\tSales!B2\nD_HQ\tHQ!A1");
        });
        // A client session for "admin". The submission of REPORT from SALES's workspace, with the
        // comment "first", must succeed before any test runs.
        final Session session = new Session();
        session.setUser("admin");
        assertTrue(post(new SubmitFormsCommand((RecordRepository) id, (SecondaryForm) participants.get("SALES").getValue(),
                session, workspace.getId(), new LabeledValue((Serializable) report, Label.of("REPORT"),
                LocalizedString.parse("en;Report")), "first", Locale.ENGLISH, false)).isSucceeded());
    }

    @Test
    void submittersSheetsAreTheFormsOfTheSubmittedPackage() throws Exception {
        // The latest submission of the REPORT tray is read inside a session unit, found again
        // through the workspace id saved at setup.
        final AtomicReference<Source> submission = new AtomicReference<>();
        ExecuteChannel.injector().getInstance(SessionRunner.class).runWork(session -> submission.set((Source)
                ((SubmissionTray) ExecuteChannel.injector().getInstance(ApplicationContextRegistry.class)
                        .findWorkspace(workspace.getId()).getTray(report)).getLatestSubmission().getId()));
        final RetrieveSubmissionSheets sheets = post(new RetrieveSubmissionSheets(id, submission.get(),
                participants.get("SALES").getValue(), UserAccountName.of("admin")));
        // The package's form list holds one form, so exactly one sheet comes back.
        assertEquals(List.of("SALES_REPORT"), sheets.getSheetNames());
        assertEquals(Label.of("SALES_REPORT"), sheets.getSheets().get(0).getData().getLabel());
        // the composer's heading: the form's layout and the requester
        assertTrue(sheets.getSheets().get(0).getData().getText().contains("\tSALES\n"),
                sheets.getSheets().get(0).getData().getText());
        // The English text of the process key is the form's name set at setup.
        assertEquals("Sales report", sheets.getProcessKey().getText(Locale.ENGLISH));
    }

    @Test
    void excelBookComesWithTheTemplateOfTheChosenMemberAndItsValues() throws Exception {
        // a client that holds no copy gets the book; one that holds its current version gets none
        final RetrievePackageExcelBookCommand book = post(new RetrievePackageExcelBookCommand(id, report,
                new DimensionTree(Map.of(Label.of("DEPT"), List.of(Label.of("D_SALES")))), null));
        assertEquals("report.xlsx", book.getPackageId());
        assertArrayEquals(BOOK, book.getExcelBook().getData());
        // The digest of the same bytes stands for a client that already holds the current book, so
        // no book data comes back.
        assertNull(post(new RetrievePackageExcelBookCommand(id, report,
                new DimensionTree(Map.of(Label.of("DEPT"), List.of(Label.of("D_SALES")))),
                new BinaryData(new FileContent(BOOK).getDigest().toBytes()))).getExcelBook());
        // The references are those of the D_SALES line of the template, in the order they were
        // written.
        assertEquals(List.of("Sales!A1", "Sales!B2"), book.getExcelBookRef());
        // The DEPT entry holds the chosen member's label and then its name.
        final List values = book.getDimensionMap().get(Label.of("DEPT"));
        assertEquals(Label.of("D_SALES"), values.get(0));
        assertEquals("Sales", ((LocalizedString) values.get(1)).getText(Locale.ENGLISH));
    }

    /** Runs the tasks in turn, and those that a task adds to the queue while it runs. */
    private static void run(final Collection<? extends Task> tasks) {
        // A Queue is polled directly, so tasks added to it while running are seen. Any other
        // collection is copied into a LinkedList, and that copy sees no later additions to the
        // original.
        final Queue<Task> queue = tasks instanceof Queue ? (Queue<Task>) tasks : new LinkedList<Task>(tasks);
        // The loop stops when poll returns null, once the queue is empty. Each task runs with a
        // new CommandContext.
        for (Task task = queue.poll(); task != null; task = queue.poll()) {
            task.execute(new CommandContext());
        }
    }
}
