/*
 * Exercises a contributor's requests against one process that all tests share. The @BeforeAll
 * method builds the application through successive SessionRunner work units. It adds a DEPT
 * dimension with one member per participant, the participants HQ and SALES, the form list MAIN and
 * the route UP, on which SALES submits to HQ. It then adds the WEEKLY definition with package
 * REPORT, fiscal year FY2024, HQ as finalizer, and the process for period W1. The process, SALES's
 * workspace and REPORT's id are kept in static fields. Tests run in @Order and build on each
 * other: the first starts the process, the third submits, the sixth approves and the seventh sees
 * the result, so running one alone changes what it finds.
 */
package com.misalia.app.command.process.contributor;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Injector;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.LineItem;
import com.misalia.app.api.core.process.ProcessActionType;
import com.misalia.app.api.model.process.FormListDefinition;
import com.misalia.app.api.model.process.PackageSnapshot;
import com.misalia.app.api.model.process.ProcessSnapshot;
import com.misalia.app.common.dimension.CompressedDimensionModel;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ApplicationRegistry;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.data.model.process.ProcessEntry;
import com.misalia.app.data.model.process.ProcessOption;
import com.misalia.app.data.model.process.ProcessSession;
import com.misalia.app.data.model.record.Record;
import com.misalia.app.common.core.SubmitMode;
import com.misalia.app.domain.model.contrib.PackageRecord;
import com.misalia.app.service.remote.task.ActionHistoryTask;
import com.misalia.app.service.remote.task.ActionListTask;
import com.misalia.app.service.remote.task.SubmitTask;
import com.misalia.app.service.remote.task.WorkspaceInfoTask;
import com.misalia.app.domain.model.contrib.WorkspaceInfo;
import com.misalia.app.domain.model.contrib.WorkspaceSource;
import com.misalia.app.api.core.workflow.Page;
import com.misalia.app.api.model.submission.PackageId;
import com.misalia.app.domain.model.contrib.ActionEntry;
import com.misalia.app.domain.model.contrib.FormType;
import com.misalia.app.domain.core.submission.SubmissionTray;
import com.misalia.app.service.remote.task.ContribSubmissionTask;
import com.misalia.app.service.command.form.SubmitFormsCommand;
import com.misalia.app.domain.model.workspace.SecondaryForm;
import com.misalia.client.Session;
import com.misalia.app.domain.ExecuteChannel;
import com.misalia.app.domain.core.ledger.FiscalYear;
import com.misalia.app.domain.core.submission.ApplicationContext;
import com.misalia.app.domain.core.submission.ApplicationContextRegistry;
import com.misalia.app.domain.core.submission.BusinessProcess;
import com.misalia.app.domain.core.submission.FormRepository;
import com.misalia.app.domain.core.submission.ManagementProcess;
import com.misalia.app.domain.core.submission.ProcessDefinitionManager;
import com.misalia.app.domain.core.submission.RouteDefinition;
import com.misalia.app.domain.core.submission.RouteDefinitionManager;
import com.misalia.app.domain.core.submission.SubmissionTray2;
import com.misalia.app.dto.core.model.ParticipantEntryData;
import com.misalia.app.dto.core.model.ParticipantSnapshotData;
import com.misalia.app.impl.core.ledger.DimensionChangeDto;
import com.misalia.app.impl.model.ledger.FiscalYearRowImpl;
import com.misalia.app.impl.model.ledger.FiscalYearSnapshotImpl;
import com.misalia.app.model.core.workflow.PackageStatus;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.transfer.model.route.RouteDefinitionDto;
import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.server.Task;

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
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The contributor's requests through /Execute, on an application with the participants SALES and
 * HQ, the route SALES to HQ and a weekly process whose package REPORT (a form list of no forms)
 * follows it.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ContributorCommandsTest {

    /**
     * Filled once by the setup and read by every test.
     */
    private static ApplicationId id;
    /**
     * Participant entries keyed by their label text, such as "SALES", as read back from the
     * participant provider.
     */
    private static final Map<String, LabeledValue<ParticipantId>> participants = new HashMap<>();
    /**
     * The process created for FY2024 W1.
     */
    private static final AtomicReference<BusinessProcess> process = new AtomicReference<>();
    /**
     * SALES's workspace in that process.
     */
    private static final AtomicReference<SubmissionTray2> workspace = new AtomicReference<>();
    /**
     * The id of REPORT, the only package in SALES's tray.
     */
    private static final AtomicReference<Object> report = new AtomicReference<>();

    @BeforeAll
    static void createProcess() throws Exception {
        id = createApplication("CONTRIB");
        final Injector injector = ExecuteChannel.injector();
        final SessionRunner runner = injector.getInstance(SessionRunner.class);
        // Locals that a lambda fills must be holders: a lambda cannot assign an enclosing local
        // variable.
        final AtomicReference<ChangeEvent> opened = new AtomicReference<>();
        final AtomicReference<ApplicationContext> contextOf = new AtomicReference<>();
        // The registry lookups run inside a session work unit, and their results are carried out
        // through the holders.
        runner.runWork(session -> {
            opened.set((ChangeEvent) injector.getInstance(ApplicationRegistry.class).get(id));
            contextOf.set((ApplicationContext) injector.getInstance(ApplicationContextRegistry.class).getContext(id));
        });
        final ChangeEvent application = opened.get();
        final ApplicationContext context = contextOf.get();
        final AtomicReference<ManagementProcess> weekly = new AtomicReference<>();
        // DEPT is created in its own unit, and the next unit looks it up by label.
        runner.runWork(session -> application.getDimensions().createDimension(Label.of("DEPT"),
                LocalizedString.parse("en;Department"), null));
        runner.runWork(session -> {
            final LineItem dept = application.getDimensions().findByLabel(Label.of("DEPT"));
            // The members are spliced in right after the dimension's closing property-list tag: id
            // 1 is D_HQ and id 2 is D_SALES. Both names use the en;text form.
            final String xml = dept.getDimension().toXmlString().replace("</property-list>", "</property-list>"
                    + "<member id=\"1\" label=\"D_HQ\"><name>en;\"HQ\"</name></member>"
                    + "<member id=\"2\" label=\"D_SALES\"><name>en;\"Sales\"</name></member>");
            // The update passes the owner and version of the dimension just read, together with
            // the re-parsed XML.
            application.getDimensions().update(new DimensionChangeDto(id, dept.getOwner(), dept.getVersion(),
                    CompressedDimensionModel.parseDocument(xml).newXmlWriter()), false);
            final ParticipantSnapshotData snapshot = (ParticipantSnapshotData) application.getParticipantProvider().buildSnapshot();
            // Each participant's responsibility key maps DEPT to D_ plus its label, so SALES maps
            // to D_SALES and HQ to D_HQ.
            for (String label : new String[] {"HQ", "SALES"}) {
                final ParticipantEntryData entry = (ParticipantEntryData) snapshot.getEntries().addNew();
                entry.setLabel(Label.of(label));
                entry.setName(LocalizedString.parse("en;" + label));
                entry.setResponsibilityKeys(ResponsibilityKeys.of(new Label[] {Label.of("DEPT")},
                        new Label[] {Label.of("D_" + label)}));
            }
            application.getParticipantProvider().saveParticipants(snapshot, false);
        });
        runner.runWork(session -> {
            // Reading the key list in a later unit gives the stored participants with their ids.
            for (LabeledValue<ParticipantId> participant : application.getParticipantProvider().getKeyList()) {
                participants.put(participant.label().toString(), participant);
            }
            ((FormRepository) context.getFormRepository()).createForm(Label.of("MAIN"), LocalizedString.parse("en;Main"));
            final RouteDefinitionManager routes = (RouteDefinitionManager) context.getRouteDefinitionManager();
            routes.createDefinition(Label.of("UP"), LocalizedString.parse("en;Up"));
            // The route is edited as a DTO: first both participants, then SALES submitting to HQ,
            // then the update.
            final RouteDefinitionDto route = (RouteDefinitionDto) ((RouteDefinition) routes.findByEdition(Label.of("UP"))).toDto();
            route.addParticipant(participants.get("SALES"));
            route.addParticipant(participants.get("HQ"));
            route.setSubmittee(participants.get("SALES"), participants.get("HQ"));
            routes.updateDefinition(route, false);
            final ProcessDefinitionManager processes = (ProcessDefinitionManager) context.getProcessDefinitionManager();
            // WEEKLY takes the label of the first unit of the application's period structure.
            weekly.set((ManagementProcess) processes.createPackage(Label.of("WEEKLY"), LocalizedString.parse("en;Weekly"),
                    application.getPeriodTables().getPeriodStructure().newBuilder().getUnits().get(0).label()));
            final ProcessSnapshot definition = weekly.get().toSnapshot();
            final PackageSnapshot pkg = definition.getPackages().addNew();
            pkg.setLabel(Label.of("REPORT"));
            pkg.setName(LocalizedString.parse("en;Report"));
            // Label.find picks by label from the raw collections, giving REPORT the form list MAIN
            // and the route UP.
            pkg.setFormList(Label.find((Collection) definition.getFormLists(), Label.of("MAIN")));
            pkg.setSubmissionRoute(Label.find((Collection) definition.getRoutes(), Label.of("UP")));
            processes.updateSubmission(definition, false);
            // Adds FY2024, which the process creation below looks up by label.
            final FiscalYearSnapshotImpl years = (FiscalYearSnapshotImpl) application.getFiscalYearManager().createSnapshot();
            final FiscalYearRowImpl year = (FiscalYearRowImpl) years.getRows().addNew();
            year.setLabel(Label.of("FY2024"));
            year.setName(LocalizedString.parse("en;2024"));
            application.getFiscalYearManager().applySnapshot(years, false);
        });
        runner.runWork(session -> {
            // The definition is loaded again in this unit, and HQ is set as its finalizer.
            final FormListDefinition finalizer = ((ManagementProcess) session.loadEntity(ManagementProcess.class,
                    weekly.get().getId())).getFinalizer();
            finalizer.setFinalizer(participants.get("HQ"));
            ((ProcessDefinitionManager) context.getProcessDefinitionManager()).updateFormList(finalizer, false);
        });
        runner.runWork(session -> {
            final ManagementProcess stored = (ManagementProcess) session.loadEntity(ManagementProcess.class,
                    weekly.get().getId());
            final FiscalYear year = application.getFiscalYearManager().getRowByLabel(Label.of("FY2024"));
            // The creation commands run to completion first; createProcessFromPeriod then returns
            // the process for FY2024 W1.
            run(stored.createProcessCreationCommands(year, Label.of("W1")));
            process.set((BusinessProcess) stored.createProcessFromPeriod(year, Label.of("W1")));
            // SALES's workspace is found by process id and SALES's id. Its first tray package is
            // REPORT.
            workspace.set(injector.getInstance(ApplicationContextRegistry.class).findWorkspace(process.get().getId(),
                    participants.get("SALES").getValue()));
            report.set(workspace.get().getTrayPackages().get(0).getId());
        });
    }

    @Test
    @Order(1)
    void statusListShowsTheParticipantsPackagesAndTheProcessTitle() throws Exception {
        // The casts adapt the application, process and participant ids to the query's parameter
        // types.
        final ContributorQuery query = post(new ContributorQuery((RecordRepository) id,
                (ProcessSession) process.get().getId(), (Record) participants.get("SALES").getValue()));
        // the title: definition ( fiscal year / period )
        assertEquals("WEEKLY FY2024 W1", query.getPrimarySource().label() + " " + query.getSecondarySource().label()
                + " " + query.getTertiarySource().label());
        // SALES's own workspace holds the package REPORT; nothing is submitted to SALES
        final List<ProcessOption> options = query.getOptions();
        // One option, whose first column is labelled REPORT and whose function is REPORT's id.
        assertEquals(1, options.size());
        assertEquals(Label.of("REPORT"), ((LabeledValue) options.get(0).valueAt(0)).label());
        assertEquals(report.get(), options.get(0).getFunction());
        assertEquals(0, query.getEntries().size());
        // The query's state is SALES's workspace id.
        assertEquals(workspace.get().getId(), query.getState());
        // SALES's REPORT is not submitted yet, so the process is not complete
        assertFalse(((PackageStatus) query.getInfo()).isComplete());
        // once the process is started, HQ, where the route leads, accepts SALES's REPORT
        ExecuteChannel.injector().getInstance(SessionRunner.class).runWork(session -> run(((BusinessProcess) session
                .loadEntity(BusinessProcess.class, process.get().getId())).prepareAction(ProcessActionType.START, false)));
        final List<ProcessEntry> entries = post(new ContributorQuery((RecordRepository) id,
                (ProcessSession) process.get().getId(), (Record) participants.get("HQ").getValue())).getEntries();
        assertEquals(1, entries.size());
        // the panel's function is the package, its item the submitting participant
        assertEquals(report.get(), entries.get(0).getFunction());
        // The entry's item is SALES's participant id.
        assertEquals(participants.get("SALES").getValue(), entries.get(0).getItem());
    }

    @Test
    @Order(2)
    void packageOfNoFormsPassesTheCheck() throws Exception {
        // Posted for SALES's workspace and REPORT with the final flag true. A package with no
        // forms yields a count of 0 and no messages.
        final ContribSubmissionTask check = post(new ContribSubmissionTask((RecordRepository) id, workspace.get().getId(),
                (PackageRecord) report.get(), workspace.get().getId(), Locale.ENGLISH,
                SubmitMode.STANDARD, true));
        assertEquals(0, check.getResult().getCount());
        assertTrue(check.getResult().getMessages().isEmpty());
    }

    @Test
    @Order(3)
    void submittedPackageReachesHQ() throws Exception {
        // HQ's entry before the submission, compared with the one after.
        final ProcessEntry before = post(new ContributorQuery((RecordRepository) id, (ProcessSession) process.get().getId(),
                (Record) participants.get("HQ").getValue())).getEntries().get(0);
        // The account name admin is what the package history later shows as ":admin:".
        final Session session = new Session();
        session.setUser("admin");
        // SALES submits REPORT to its workspace with the comment "first", which the submission
        // history later shows.
        final SubmitFormsCommand submit = post(new SubmitFormsCommand((RecordRepository) id,
                (SecondaryForm) participants.get("SALES").getValue(), session, workspace.get().getId(),
                new LabeledValue((Serializable) report.get(), Label.of("REPORT"), LocalizedString.parse("en;Report")),
                "first", Locale.ENGLISH, false));
        // The messages serve as the failure text.
        assertTrue(submit.isSucceeded(), String.valueOf(submit.getMessages()));
        final ProcessEntry after = post(new ContributorQuery((RecordRepository) id, (ProcessSession) process.get().getId(),
                (Record) participants.get("HQ").getValue())).getEntries().get(0);
        // where HQ accepts it, the package's latest submission is now pending
        assertNotEquals("PENDING", String.valueOf(before.getValue(2)));
        // Column 2 holds the status of the package's latest submission, which the submission turns
        // to PENDING.
        assertEquals("PENDING", String.valueOf(after.getValue(2)));
    }

    @Test
    @Order(4)
    void packageHistoryHoldsTheSubmission() throws Exception {
        final ActionHistoryTask history = post(new ActionHistoryTask((RecordRepository) id, workspace.get().getId(),
                (PackageRecord) report.get()));
        // Exactly one entry, from the submission made in the third test.
        assertEquals(1, history.getEntries().size());
        // the action, by the account that submitted it
        assertTrue(history.getEntries().get(0).toString().contains(":admin:"), history.getEntries().toString());
    }

    @Test
    @Order(5)
    void submissionHistoryHoldsTheSubmitterThenTheParticipantToAct() throws Exception {
        // The entries of the latest submission in route order.
        final List<ActionEntry> entries = post(new ActionListTask((RecordRepository) id, latestSubmission()))
                .getEntries();
        assertEquals(2, entries.size(), entries.toString());
        // SALES's submission with its comment, then HQ, where the route leads, with no action yet
        assertEquals(Page.SUBMIT, entries.get(0).getActionView());
        assertEquals("first", entries.get(0).getComment());
        // The first entry belongs to SALES's workspace, and the second to some other history
        // model.
        assertEquals(workspace.get().getId(), entries.get(0).getHistoryModel());
        assertEquals(null, entries.get(1).getActionView());
        assertNotEquals(workspace.get().getId(), entries.get(1).getHistoryModel());
    }

    @Test
    @Order(6)
    void hqApprovesTheSubmission() throws Exception {
        final Session session = new Session();
        session.setUser("admin");
        // HQ acts with Page.REVISE and the comment "fine" on the latest submission.
        final SubmitTask approve = post(new SubmitTask((RecordRepository) id, Page.REVISE, latestSubmission(),
                participants.get("HQ").getValue(), session, "fine"));
        assertTrue(approve.getMessages().isEmpty(), String.valueOf(approve.getMessages()));
        final List<ActionEntry> entries = post(new ActionListTask((RecordRepository) id, latestSubmission()))
                .getEntries();
        // The second entry, HQ's, now carries the action and the comment.
        assertEquals(Page.REVISE, entries.get(1).getActionView(), entries.toString());
        assertEquals("fine", entries.get(1).getComment());
    }

    @Test
    @Order(7)
    void workspaceInfoListsThePackagesWithTheirFormsAndSubmissions() throws Exception {
        // Asks for SALES's workspace in the process.
        final WorkspaceInfoTask task = post(new WorkspaceInfoTask((RecordRepository) id,
                (WorkspaceSource) process.get().getId(), participants.get("SALES").getValue(), workspace.get().getId()));
        assertEquals(workspace.get().getId(), task.getWorkspaceId());
        // the header reads the name of the participant whose workspace it is
        assertEquals("SALES", task.getWorkspaceTitle().getText(Locale.ENGLISH));
        final WorkspaceInfo info = task.getWorkspaceInfo();
        assertEquals(1, info.getPackages().size());
        assertEquals(Label.of("REPORT"), ((LabeledValue) info.getPackages().get(0)).label());
        final PackageRecord record = info.getPackages().get(0).getValue();
        assertEquals(report.get(), record);
        // REPORT is the only package, so its index is 0.
        assertEquals(0, info.indexOf(record));
        // REPORT's form list holds no forms; its one submission is SALES's, with its history
        assertTrue(task.getFormsByPackage().get(record).isEmpty());
        // With no forms in its list, REPORT offers nothing to select.
        assertFalse(info.isFormSelectable(record));
        assertEquals(1, info.getItems(record).size());
        // The one item is the latest submission, the same one HQ approved in the sixth test.
        assertEquals(latestSubmission(), info.getItems(record).get(0).getFormType());
        assertTrue(info.isAvailable(latestSubmission()));
        // HQ, the last on its route, has approved it: the submission table shows it completed
        assertEquals(com.misalia.app.approval.workflow.SubmissionStatus.COMPLETED,
                info.resolve(((com.misalia.app.domain.model.form.Submission) info.getItems(record).get(0)).getId()));
        // The history holds the submission and approval made by the earlier tests.
        assertTrue(info.hasHistory(record));
    }

    /** The id of the latest submission of SALES's package REPORT. */
    private static FormType latestSubmission() throws Exception {
        final AtomicReference<Object> submission = new AtomicReference<>();
        // Reads inside a session work unit through the workspace's tray for REPORT, so each call
        // returns the latest submission at that moment.
        ExecuteChannel.injector().getInstance(SessionRunner.class).runWork(session -> submission.set(((SubmissionTray)
                ExecuteChannel.injector().getInstance(ApplicationContextRegistry.class).findWorkspace(workspace.get()
                        .getId()).getTray((PackageId) report.get())).getLatestSubmission().getId()));
        return (FormType) submission.get();
    }

    /** Runs the tasks in turn, and those that a task adds to the queue while it runs. */
    private static void run(final Collection<? extends Task> tasks) {
        // A Queue passed in is polled directly, so tasks added to it while a task runs are run
        // too; any other collection is copied, and tasks added to the original are not seen.
        final Queue<Task> queue = tasks instanceof Queue ? (Queue<Task>) tasks : new LinkedList<Task>(tasks);
        // The loop ends when poll returns null; each task gets a new CommandContext.
        for (Task task = queue.poll(); task != null; task = queue.poll()) {
            task.execute(new CommandContext());
        }
    }
}
