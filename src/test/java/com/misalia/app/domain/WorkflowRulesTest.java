/*
 * Builds one workflow application once for the whole class and then tests how a package's
 * submission moves between participants and what the process jobs do with it. defineApplication
 * puts the shared state into static fields: the unit-of-work runner, the application and its
 * context, the two process definitions, the account operations and the participants by label.
 * Tests that run a submission use startAndSubmit, act and run, and each passes its own period
 * label, so each works on its own weekly process instance. Every database step runs inside
 * runner.runWork, and submissions and process definitions are reloaded by ID in each new unit of
 * work.
 */
package com.misalia.app.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Injector;
import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.core.model.LineItem;
import com.misalia.app.api.core.process.ProcessActionType;
import com.misalia.app.api.core.workflow.ActionException;
import com.misalia.app.api.core.workflow.DecisionType;
import com.misalia.app.api.core.workflow.Page;
import com.misalia.app.api.ledger.process.ProcessStatus;
import com.misalia.app.api.model.definition.PackageKey;
import com.misalia.app.api.model.process.FormListDefinition;
import com.misalia.app.api.model.process.PackageSnapshot;
import com.misalia.app.api.model.process.ProcessSnapshot;
import com.misalia.app.api.model.submission.PackageAuthority;
import com.misalia.app.common.dimension.CompressedDimensionModel;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.document.model.Edition;
import com.misalia.app.domain.core.ledger.ApplicationService;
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
import com.misalia.app.domain.core.submission.Submission;
import com.misalia.app.domain.core.submission.SubmissionTray2;
import com.misalia.app.domain.model.backup.MaintenanceService;
import com.misalia.app.domain.system.model.UserAccountOperations;
import com.misalia.app.dto.core.model.ParticipantEntryData;
import com.misalia.app.dto.core.model.ParticipantSnapshotData;
import com.misalia.app.impl.core.ledger.DimensionChangeDto;
import com.misalia.app.impl.model.ledger.FiscalYearRowImpl;
import com.misalia.app.impl.model.ledger.FiscalYearSnapshotImpl;
import com.misalia.app.transfer.model.route.RouteDefinitionDto;
import com.misalia.basis.account.Password;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.server.Task;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.codec.Supplier;
import com.misalia.basis.util.crypto.RsaKeyPair;

import java.nio.file.Path;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules that a submission's way rests on, on an application defined as the program's editors
 * define one: a department dimension, three participants keyed by it, a form list, the route
 * SALES to EAST to HQ, a monthly process whose package REPORT follows the route and a weekly one
 * like it that HQ finalizes, and the clerk's account, with which the participants act; then the
 * jobs on such an application: a finished process's fiscal-year tasks, a backup restored.
 */
class WorkflowRulesTest {

    /**
     * Set once in defineApplication and read by every test and helper.
     */
    private static SessionRunner runner;
    private static ChangeEvent application;
    private static ApplicationContext context;
    private static ManagementProcess process;
    /**
     * The WEEKLY process, which is given HQ as finalizer; process holds MONTHLY, which gets none.
     */
    private static ManagementProcess finalized;
    private static UserAccountOperations accounts;
    /**
     * Maps a participant's label text (HQ, EAST, SALES, WEST) to its labeled ID, filled from the
     * application's key list after the participants are saved.
     */
    private static final Map<String, LabeledValue<ParticipantId>> participants = new HashMap<>();

    @BeforeAll
    static void defineApplication() {
        final Injector injector = DomainInjector.shared();
        runner = injector.getInstance(SessionRunner.class);
        // The account operations are kept so the helpers can resolve the clerk's ID and account
        // when submitting and acting.
        accounts = injector.getInstance(UserAccountService.class).getOperations();
        final byte[] secret = RsaKeyPair.encrypt(Password.of("Clerk#2024").toBytes(), accounts.getPublicKey());
        // The clerk account is the user recorded on every submission and action in these tests.
        runner.runWork(session -> accounts.create(UserAccountName.of("clerk"), LocalizedString.parse("en;Clerk"), secret, secret));
        final ApplicationService applications = injector.getInstance(ApplicationService.class);
        final AtomicReference<ChangeEvent> created = new AtomicReference<>();
        runner.runWork(request -> runner.runWork(session -> created.set(applications.createApplication(
                Label.of("FLOW"), LocalizedString.parse("en;Flow"), Edition.WORKFLOW))));
        application = created.get();
        // The DEPT dimension is created empty; its members are added in the next unit of work.
        runner.runWork(session -> application.getDimensions().createDimension(Label.of("DEPT"),
                LocalizedString.parse("en;Department"), null));
        runner.runWork(session -> {
            final LineItem dept = application.getDimensions().findByLabel(Label.of("DEPT"));
            // Three members, HQ, EAST and SALES, with ids 1 to 3; WEST gets no member of its own.
            final String members = "<member id=\"1\" label=\"D_HQ\"><name>en;\"HQ\"</name></member>"
                    + "<member id=\"2\" label=\"D_EAST\"><name>en;\"East\"</name></member>"
                    + "<member id=\"3\" label=\"D_SALES\"><name>en;\"Sales\"</name></member>";
            // The members are spliced into the dimension's own XML right after the closing
            // property-list tag; if that tag were absent, replace would leave the XML unchanged
            // and add no members.
            final String xml = dept.getDimension().toXmlString().replace("</property-list>", "</property-list>" + members);
            // The change carries the dimension's owner and current version, and the edited XML is
            // parsed back into a dimension model to supply the writer.
            application.getDimensions().update(new DimensionChangeDto(application.getApplicationId(), dept.getOwner(),
                    dept.getVersion(), CompressedDimensionModel.parseDocument(xml).newXmlWriter()), false);
        });
        runner.runWork(session -> {
            final ParticipantSnapshotData snapshot = (ParticipantSnapshotData) application.getParticipantProvider().buildSnapshot();
            // Four participants, each keyed to the DEPT member D_ plus its label, except WEST,
            // which shares SALES's member D_SALES.
            for (String label : new String[] {"HQ", "EAST", "SALES", "WEST"}) {
                final ParticipantEntryData entry = (ParticipantEntryData) snapshot.getEntries().addNew();
                entry.setLabel(Label.of(label));
                entry.setName(LocalizedString.parse("en;" + label));
                entry.setResponsibilityKeys(ResponsibilityKeys.of(new Label[] {Label.of("DEPT")},
                        new Label[] {Label.of(label.equals("WEST") ? "D_SALES" : "D_" + label)}));
            }
            // The saved participants are read back by key list in the next unit of work, where
            // their IDs are collected.
            application.getParticipantProvider().saveParticipants(snapshot, false);
        });
        final ApplicationContextRegistry contexts = injector.getInstance(ApplicationContextRegistry.class);
        runner.runWork(session -> {
            context = (ApplicationContext) contexts.getContext(application.getApplicationId());
            // The map is keyed by the label's text, so later lookups use plain strings such as
            // EAST.
            for (LabeledValue<ParticipantId> participant : application.getParticipantProvider().getKeyList()) {
                participants.put(participant.label().toString(), participant);
            }
            ((FormRepository) context.getFormRepository()).createForm(Label.of("MAIN"), LocalizedString.parse("en;Main"));
            final RouteDefinitionManager routes = (RouteDefinitionManager) context.getRouteDefinitionManager();
            routes.createDefinition(Label.of("UP"), LocalizedString.parse("en;Up"));
            // The route is created empty and then edited through its DTO: participants in the
            // order SALES, EAST, HQ, and for each of the first two its submittee, the next one up.
            final RouteDefinitionDto route = (RouteDefinitionDto) ((RouteDefinition) routes.findByEdition(Label.of("UP"))).toDto();
            for (String label : new String[] {"SALES", "EAST", "HQ"}) {
                route.addParticipant(participants.get(label));
            }
            route.setSubmittee(participants.get("SALES"), participants.get("EAST"));
            route.setSubmittee(participants.get("EAST"), participants.get("HQ"));
            // HQ gets no submittee, so the route ends there; WEST is never added to it.
            routes.updateDefinition(route, false);

            // Both definitions are made in this unit of work, after the form MAIN and the route UP
            // exist, since defineProcess looks both up by label.
            process = defineProcess(Label.of("MONTHLY"));
            finalized = defineProcess(Label.of("WEEKLY"));

            // One fiscal year, FY2024, in which every process instance and job below is created.
            final FiscalYearSnapshotImpl years = (FiscalYearSnapshotImpl) application.getFiscalYearManager().createSnapshot();
            final FiscalYearRowImpl year = (FiscalYearRowImpl) years.getRows().addNew();
            year.setLabel(Label.of("FY2024"));
            year.setName(LocalizedString.parse("en;2024"));
            application.getFiscalYearManager().applySnapshot(years, false);
        });
        runner.runWork(session -> {
            // The finalizer is set in a separate unit of work on a freshly loaded WEEKLY
            // definition; MONTHLY is left without one, which processWithoutFinalizerIsNotStarted
            // relies on.
            final FormListDefinition finalizer = ((ManagementProcess) session.loadEntity(ManagementProcess.class,
                    finalized.getId())).getFinalizer();
            finalizer.setFinalizer(participants.get("HQ"));
            ((ProcessDefinitionManager) context.getProcessDefinitionManager()).updateFormList(finalizer, false);
        });
    }

    /** A process of the first period unit whose package REPORT follows the route UP. */
    private static ManagementProcess defineProcess(final Label label) {
        // Needs context and application to be set already. The period unit is the first one of the
        // application's period structure; the package's form list and route are found by label
        // among the definition's own lists, so MAIN and UP must exist beforehand, and the updated
        // snapshot is saved before the definition is returned.
        final ProcessDefinitionManager processes = (ProcessDefinitionManager) context.getProcessDefinitionManager();
        final ManagementProcess defined = (ManagementProcess) processes.createPackage(label, LocalizedString.parse("en;" + label),
                application.getPeriodTables().getPeriodStructure().newBuilder().getUnits().get(0).label());
        final ProcessSnapshot definition = defined.toSnapshot();
        final PackageSnapshot report = definition.getPackages().addNew();
        report.setLabel(Label.of("REPORT"));
        report.setName(LocalizedString.parse("en;Report"));
        // Label.find picks the entry labeled MAIN; the raw Collection cast is what lets the typed
        // list be passed to it.
        report.setFormList(Label.find((Collection) definition.getFormLists(), Label.of("MAIN")));
        report.setSubmissionRoute(Label.find((Collection) definition.getRoutes(), Label.of("UP")));
        processes.updateSubmission(definition, false);
        return defined;
    }

    @Test
    void packageMovesOnlyAlongItsRoute() {
        runner.runWork(session -> {
            // The package's authority is read from the first package of the MONTHLY definition,
            // REPORT, loaded by its key.
            final ProcessSnapshot definition = ((ManagementProcess) session.loadEntity(ManagementProcess.class, process.getId())).toSnapshot();
            final PackageAuthority route = ((PackageDefinition) session.loadEntity(PackageDefinition.class,
                    definition.getPackages().get(0).getKey())).getAuthority();
            final ParticipantId sales = participants.get("SALES").getValue();
            final ParticipantId east = participants.get("EAST").getValue();
            final ParticipantId hq = participants.get("HQ").getValue();
            // a submission of SALES goes to EAST, then to HQ, where the route ends
            assertEquals(List.of(east, hq), route.getFollowing(sales));
            assertEquals(List.of(hq), route.getFollowing(east));
            assertTrue(route.getFollowing(hq).isEmpty());
            // a return goes back the way it came
            assertEquals(east, route.getPrevious(hq));
            assertEquals(sales, route.getPrevious(east));
            // The first participant on the route has no previous one, so null comes back.
            assertNull(route.getPrevious(sales));
            // a participant off the route takes no part in the package
            final ParticipantId west = participants.get("WEST").getValue();
            assertTrue(route.getFollowing(west).isEmpty());
            // WEST shares SALES's department key yet is not an editor, so taking part in the
            // package rests on the route, not on responsibility keys.
            assertTrue(!route.getEditors().contains(west) && route.getEditors().containsAll(List.of(sales, east, hq)));
        });
    }

    @Test
    void processWithoutFinalizerIsNotStarted() {
        runner.runWork(session -> {
            final ManagementProcess stored = (ManagementProcess) session.loadEntity(ManagementProcess.class, process.getId());
            // Creating the commands for the MONTHLY process in period M1 of FY2024 is refused with
            // a MessageException.
            final MessageException refusal = assertThrows(MessageException.class, () -> stored.createProcessCreationCommands(
                    application.getFiscalYearManager().getRowByLabel(Label.of("FY2024")), Label.of("M1")));
            // message 091: no finalizer among the route's participants
            assertTrue(refusal.getMessage().contains("091"), refusal.getMessage());
        });
    }

    @Test
    void submissionGoesThroughTheWorkflowToTheEnd() {
        final Submission submitted = startAndSubmit("W1");
        runner.runWork(session -> {
            final Submission submission = (Submission) session.loadEntity(Submission.class, submitted.getId());
            // EAST, next on the route, takes the report into its workspace and passes it on
            act(submission, Page.RETURN, "EAST");
            act(submission, Page.DELEGATE, "EAST");
            // After EAST's two actions the decision is still PENDING; HQ, last on the route, has
            // yet to act.
            assertEquals(DecisionType.PENDING, submission.getDecision().getType());
            // HQ approves it, and the route ends there
            act(submission, Page.REVISE, "HQ");
            // REVISE by HQ completes the decision, and the decision's criteria belong to HQ, the
            // participant who closed it.
            assertEquals(DecisionType.COMPLETED, submission.getDecision().getType());
            assertEquals(participants.get("HQ").getValue(), submission.getDecision().getCriteria().getOwner());
        });
    }

    @Test
    void onlyTheParticipantWhoseTurnItIsMayApprove() {
        final Submission submitted = startAndSubmit("W2");
        runner.runWork(session -> {
            final Submission submission = (Submission) session.loadEntity(Submission.class, submitted.getId());
            // it is EAST's turn: neither HQ, after it on the route, nor WEST, off the route, may approve
            for (String other : new String[] {"HQ", "WEST"}) {
                // Both a participant later on the route and one off it are refused with an
                // ActionException whose message carries 027; act throws it while building or
                // running the actions.
                final ActionException refusal = assertThrows(ActionException.class, () -> act(submission, Page.REVISE, other));
                assertTrue(refusal.getMessage().contains("027"), refusal.getMessage());
            }
            assertTrue(submission.canPerform(criteria("EAST"), Page.REVISE));
            // Once EAST has approved, the turn passes to HQ, which may then revise.
            act(submission, Page.REVISE, "EAST");
            assertTrue(submission.canPerform(criteria("HQ"), Page.REVISE));
        });
    }

    @Test
    void finishedProcessCarriesForwardAndOpensTheYear() {
        final Submission submitted = startAndSubmit("W3");
        runner.runWork(session -> {
            final Submission submission = (Submission) session.loadEntity(Submission.class, submitted.getId());
            act(submission, Page.REVISE, "EAST");
            act(submission, Page.REVISE, "HQ");
        });
        // The three jobs run in this order, each in its own unit of work on a freshly built
        // instance of the W3 process.
        for (ProcessActionType action : new ProcessActionType[] {ProcessActionType.FINISH,
                ProcessActionType.CARRY_FORWARD, ProcessActionType.OPEN_YEAR}) {
            // Each action's tasks, and any they add to the queue, run to the end before the next
            // action is prepared.
            runner.runWork(session -> run(weekly(session, "W3").prepareAction(action, true)));
        }
        // After finishing, carrying forward and opening the year, the W3 instance reports ACTIVE.
        runner.runWork(session -> assertEquals(ProcessStatus.ACTIVE, weekly(session, "W3").getStatus()));
    }

    @Test
    void definedApplicationIsRestoredFromItsBackup(@TempDir final Path folder) {
        // The backup folder is given by a system property pointing at JUnit's temporary directory;
        // the property stays set for the rest of the JVM.
        System.setProperty("misalia.backup.folder", folder.toString());
        final MaintenanceService maintenance = DomainInjector.shared().getInstance(MaintenanceService.class);
        final AtomicReference<String> backup = new AtomicReference<>();
        // backup returns a String that restore then takes; it passes between units of work through
        // an AtomicReference.
        runner.runWork(session -> backup.set(maintenance.backup(application.getApplicationId(), new CommandContext())));
        // Restored under a new label, FLOW_COPY, with the English name Copy.
        runner.runWork(session -> maintenance.restore(backup.get(), Label.of("FLOW_COPY"),
                MultilingualText.of(new String[][] {{"en", "Copy"}}), new CommandContext()));
        runner.runWork(session -> {
            final ChangeEvent copy = DomainInjector.shared().getInstance(EditionInterceptor.class).findApplicationById(Label.of("FLOW_COPY"));
            // The copy gets its own application ID, yet keeps the DEPT dimension, as many
            // participants as the original's key list and the route UP.
            assertTrue(!copy.getApplicationId().equals(application.getApplicationId()));
            assertEquals(Label.of("DEPT"), copy.getDimensions().findByLabel(Label.of("DEPT")).label());
            assertEquals(participants.keySet().size(), copy.getParticipantProvider().getKeyList().size());
            final ApplicationContext restored = (ApplicationContext) DomainInjector.shared()
                    .getInstance(ApplicationContextRegistry.class).getContext(copy.getApplicationId());
            assertTrue(((RouteDefinitionManager) restored.getRouteDefinitionManager()).findByEdition(Label.of("UP")) != null);
        });
    }

    /** The weekly process's instance for the period. */
    private static BusinessProcess weekly(final DbSession session, final String period) {
        // Called only after startAndSubmit has created the instance for the same period; the
        // WEEKLY definition is reloaded in the caller's session and builds the instance for that
        // period of FY2024.
        final ManagementProcess stored = (ManagementProcess) session.loadEntity(ManagementProcess.class, finalized.getId());
        return (BusinessProcess) stored.createProcessFromPeriod(
                application.getFiscalYearManager().getRowByLabel(Label.of("FY2024")), Label.of(period));
    }

    /**
     * Starts the weekly process for the period (its instance, each workspace's ledger, then START),
     * and SALES submits its report there.
     */
    private static Submission startAndSubmit(final String period) {
        final AtomicReference<Submission> submitted = new AtomicReference<>();
        runner.runWork(session -> {
            final ManagementProcess stored = (ManagementProcess) session.loadEntity(ManagementProcess.class, finalized.getId());
            final FiscalYear year = application.getFiscalYearManager().getRowByLabel(Label.of("FY2024"));
            run(stored.createProcessCreationCommands(year, Label.of(period)));
            final BusinessProcess instance = (BusinessProcess) stored.createProcessFromPeriod(year, Label.of(period));
            run(instance.prepareAction(ProcessActionType.START, false));
            final ParticipantId sales = participants.get("SALES").getValue();
            // SALES's workspace in this instance is looked up through the registry by instance ID
            // and participant ID.
            final SubmissionTray2 workspace = DomainInjector.shared().getInstance(ApplicationContextRegistry.class)
                    .findWorkspace(instance.getId(), sales);
            // The first tray package is the one submitted; the clerk's account ID, a text naming
            // the period and English are recorded with it.
            final Pair<Supplier<Submission>, com.misalia.basis.util.codec.Task> submit = workspace.submit(
                    (PackageKey) workspace.getTrayPackages().get(0).getId(), sales, accounts.resolveId("clerk"),
                    "report " + period, Locale.ENGLISH, false);
            // The returned task is run before the supplier is read, so the Submission is obtained
            // only after the submission work has been done.
            submit.second.run();
            submitted.set(submit.first.get());
        });
        return submitted.get();
    }

    private static void act(final Submission submission, final Page action, final String participant) {
        // Builds the actions of the given kind for the participant's criteria, with the clerk's
        // account, the current time and a text such as REVISE by HQ, then runs them in the same
        // unit of work.
        run(submission.actionsFor(action, criteria(participant), accounts.findByName(UserAccountName.of("clerk")),
                TimestampValue.now(), false, action + " by " + participant, false));
    }

    private static Criteria criteria(final String participant) {
        // Looks the participant up by its ID through the application's participant provider; a
        // label missing from the map fails with a NullPointerException on getValue.
        return application.getParticipantProvider().findByKey(participants.get(participant).getValue());
    }

    /** Runs the tasks in turn, and those that a task adds to the queue while it runs. */
    private static void run(final Collection<? extends Task> tasks) {
        // A Queue is polled in place, so tasks that a running task adds to it are run too; any
        // other collection is copied into a LinkedList first, and additions made to the original
        // are then not seen.
        final Queue<Task> queue = tasks instanceof Queue ? (Queue<Task>) tasks : new java.util.LinkedList<Task>(tasks);
        // The loop stops when poll returns null, that is when the queue is empty, so an empty
        // collection runs nothing; each task gets a new CommandContext.
        for (Task task = queue.poll(); task != null; task = queue.poll()) {
            task.execute(new CommandContext());
        }
    }
}
