package com.misalia.app.form.task;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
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
import com.misalia.app.client.model.form.FormDefinitionBuilder;
import com.misalia.app.client.model.form.FormItemBuilder;
import com.misalia.app.common.dimension.CompressedDimensionModel;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.api.model.form.Document;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.document.CalculatedDocument;
import com.misalia.app.common.document.DocumentSpec;
import com.misalia.app.common.document.SimpleDocumentSpec;
import com.misalia.app.common.document.PageKind;
import com.misalia.app.common.environment.SheetFormat;
import com.misalia.app.common.label.DimensionRequest;
import com.misalia.app.common.localledger.EditionKey;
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
import com.misalia.app.domain.core.submission.ProcessDefinitionManager;
import com.misalia.app.domain.core.submission.RouteDefinition;
import com.misalia.app.domain.core.submission.RouteDefinitionManager;
import com.misalia.app.domain.core.submission.SubmissionTray2;
import com.misalia.app.dto.core.model.ParticipantEntryData;
import com.misalia.app.dto.core.model.ParticipantSnapshotData;
import com.misalia.app.impl.core.ledger.DimensionChangeDto;
import com.misalia.app.impl.model.ledger.FiscalYearRowImpl;
import com.misalia.app.impl.model.ledger.FiscalYearSnapshotImpl;
import com.misalia.app.transfer.model.route.RouteDefinitionDto;
import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.server.Task;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The form documents that a contributor reads, on an application with a department dimension, the
 * participants SALES and HQ, a form list MAIN of one form (SALES_REPORT), the route SALES to HQ and a
 * started weekly process whose package REPORT holds the form list.
 */
class FormDocumentCommandsTest {

    private static ApplicationId id;
    private static Document main;
    private static final Map<String, LabeledValue<ParticipantId>> participants = new HashMap<>();
    private static SubmissionTray2 workspace;
    private static PackageId report;

    @BeforeAll
    static void defineApplication() throws Exception {
        id = createApplication("FORMDOCS");
        final Injector injector = ExecuteChannel.injector();
        final SessionRunner runner = injector.getInstance(SessionRunner.class);
        final AtomicReference<ChangeEvent> opened = new AtomicReference<>();
        final AtomicReference<ApplicationContext> contextOf = new AtomicReference<>();
        runner.runWork(session -> {
            opened.set((ChangeEvent) injector.getInstance(ApplicationRegistry.class).get(id));
            contextOf.set((ApplicationContext) injector.getInstance(ApplicationContextRegistry.class).getContext(id));
        });
        final ChangeEvent application = opened.get();
        final ApplicationContext context = contextOf.get();
        final AtomicReference<ManagementProcess> weekly = new AtomicReference<>();
        runner.runWork(session -> application.getDimensions().createDimension(Label.of("DEPT"),
                LocalizedString.parse("en;Department"), null));
        runner.runWork(session -> {
            final LineItem dept = application.getDimensions().findByLabel(Label.of("DEPT"));
            final String xml = dept.getDimension().toXmlString().replace("</property-list>", "</property-list>"
                    + "<member id=\"1\" label=\"D_HQ\"><name>en;\"HQ\"</name></member>"
                    + "<member id=\"2\" label=\"D_SALES\"><name>en;\"Sales\"</name></member>");
            application.getDimensions().update(new DimensionChangeDto(id, dept.getOwner(), dept.getVersion(),
                    CompressedDimensionModel.parseDocument(xml).newXmlWriter()), false);
            final ParticipantSnapshotData snapshot = (ParticipantSnapshotData) application.getParticipantProvider().buildSnapshot();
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
            for (LabeledValue<ParticipantId> participant : application.getParticipantProvider().getKeyList()) {
                participants.put(participant.label().toString(), participant);
            }
            final FormRepository forms = (FormRepository) context.getFormRepository();
            final FormDefinitionBuilder list = (FormDefinitionBuilder) forms.createForm(Label.of("MAIN"),
                    LocalizedString.parse("en;Main")).getDocumentInfo();
            main = list.getFormListId();
            final FormItemBuilder form = (FormItemBuilder) list.getForms().addNew();
            form.setLabel(Label.of("SALES_REPORT"));
            form.setName(LocalizedString.parse("en;Sales report"));
            form.setDocumentKind(PageKind.FULL);
            // the full spec of a simple form of one column and one row, over the sales department's members
            form.setDocumentSpec(com.misalia.app.common.document.DocumentSpecs.parse(SimpleDocumentSpec.fromXml("<simple-document-spec label=\"SALES_REPORT\">"
                    + new DocumentSpec().toText().replaceAll(".*(<report-format>.*</report-format>).*", "$1")
                    + "<dimension-assignments><dimension-assignment><dimension-label>DEPT</dimension-label>"
                    + "<position>BACKGROUND</position><order>0</order><member-label>D_SALES</member-label>"
                    + "</dimension-assignment></dimension-assignments></simple-document-spec>").toMasterSpec().toText()
                    .replace("<parameter-specs></parameter-specs>", "<parameter-specs><parameter-spec><title>en;Department</title>"
                    + "<member-list-spec><dimension-label>DEPT</dimension-label><type>EXPR</type>" + povMember()
                    + "</member-list-spec></parameter-spec></parameter-specs>")));
            forms.updateFormLabel(list, false);
            final RouteDefinitionManager routes = (RouteDefinitionManager) context.getRouteDefinitionManager();
            routes.createDefinition(Label.of("UP"), LocalizedString.parse("en;Up"));
            final RouteDefinitionDto route = (RouteDefinitionDto) ((RouteDefinition) routes.findByEdition(Label.of("UP"))).toDto();
            route.addParticipant(participants.get("SALES"));
            route.addParticipant(participants.get("HQ"));
            route.setSubmittee(participants.get("SALES"), participants.get("HQ"));
            routes.updateDefinition(route, false);
            final ProcessDefinitionManager processes = (ProcessDefinitionManager) context.getProcessDefinitionManager();
            weekly.set((ManagementProcess) processes.createPackage(Label.of("WEEKLY"), LocalizedString.parse("en;Weekly"),
                    application.getPeriodTables().getPeriodStructure().newBuilder().getUnits().get(0).label()));
            final ProcessSnapshot definition = weekly.get().toSnapshot();
            final PackageSnapshot pkg = definition.getPackages().addNew();
            pkg.setLabel(Label.of("REPORT"));
            pkg.setName(LocalizedString.parse("en;Report"));
            pkg.setFormList(Label.find((Collection) definition.getFormLists(), Label.of("MAIN")));
            pkg.setSubmissionRoute(Label.find((Collection) definition.getRoutes(), Label.of("UP")));
            processes.updateSubmission(definition, false);
            final FiscalYearSnapshotImpl years = (FiscalYearSnapshotImpl) application.getFiscalYearManager().createSnapshot();
            final FiscalYearRowImpl year = (FiscalYearRowImpl) years.getRows().addNew();
            year.setLabel(Label.of("FY2024"));
            year.setName(LocalizedString.parse("en;2024"));
            application.getFiscalYearManager().applySnapshot(years, false);
        });
        runner.runWork(session -> {
            final FormListDefinition finalizer = ((ManagementProcess) session.loadEntity(ManagementProcess.class,
                    weekly.get().getId())).getFinalizer();
            finalizer.setFinalizer(participants.get("HQ"));
            ((ProcessDefinitionManager) context.getProcessDefinitionManager()).updateFormList(finalizer, false);
        });
        runner.runWork(session -> {
            final ManagementProcess stored = (ManagementProcess) session.loadEntity(ManagementProcess.class,
                    weekly.get().getId());
            final FiscalYear year = application.getFiscalYearManager().getRowByLabel(Label.of("FY2024"));
            run(stored.createProcessCreationCommands(year, Label.of("W1")));
            final BusinessProcess instance = (BusinessProcess) stored.createProcessFromPeriod(year, Label.of("W1"));
            run(instance.prepareAction(ProcessActionType.START, false));
            workspace = injector.getInstance(ApplicationContextRegistry.class)
                    .findWorkspace(instance.getId(), participants.get("SALES").getValue());
            report = (PackageId) workspace.getTrayPackages().get(0).getId();
        });
    }

    @Test
    void packageSheetsAreTheFormsOfTheWorkspacesPackage() throws Exception {

        final RetrievePackageSheetsCommand sheets = post(new RetrievePackageSheetsCommand(id, workspace.getId(),
                report, participants.get("SALES").getValue(), SheetFormat.TEXT));
        assertEquals(List.of("SALES_REPORT"), List.of(sheets.getSheets().get(0).getLabel().toString()));
        assertEquals(1, sheets.getSheetNames().size());
        assertEquals("SALES_REPORT.txt", sheets.getFirstSheet().getKey());
        // the composer's heading: the form's layout and the requester
        assertTrue(sheets.getSheets().get(0).getText().contains("\tSALES\n"), sheets.getSheets().get(0).getText());
    }

    @Test
    void formDocumentIsBuiltForTheParticipantOnEachEdition() throws Exception {
        // a form list of no forms yet: its document is built for each edition
        final List<LabeledValue<Document>> lists = post(new CreateFormList(id, Label.of("NOTES"),
                LocalizedString.parse("en;Notes"))).getTask().getFormLists();
        final Document notes = lists.stream().filter(list -> Label.of("NOTES").equals(list.label())).findFirst().get().getValue();
        // the client holds no version of the form list, so its structure comes back with the documents
        final FormDocumentRetrieval retrieval = post(new FormDocumentRetrieval(id, notes, -1, participants.get("SALES").getValue(),
                PointOfView.of(Label.of("DEPT"), Label.of("D_SALES")), new DimensionRequest(Label.of("DEPT"),
                Label.of("D_SALES")), true, null, EditionKey.WORKSPACE));
        assertEquals(1, retrieval.getDocuments().length);
        final CalculatedDocument document = (CalculatedDocument) retrieval.getDocuments()[0];
        assertEquals(EditionKey.WORKSPACE.label(), document.label());
        assertEquals(Label.of("SALES"), document.getParticipant());
        assertTrue(document.getForms().isEmpty());
        assertEquals(Label.of("D_SALES"), retrieval.getLabel());
        assertEquals(0, retrieval.getVersion());
        assertTrue(retrieval.getDocumentSet().getForms().isEmpty());
        // a client that holds the current version gets no structure; a member that the dimension has
        // not is given no label
        final FormDocumentRetrieval again = post(new FormDocumentRetrieval(id, notes, retrieval.getVersion(),
                participants.get("SALES").getValue(), PointOfView.EMPTY, new DimensionRequest(Label.of("DEPT"),
                Label.of("D_WEST")), false, EditionKey.WORKSPACE));
        assertNull(again.getDocumentSet());
        assertNull(again.getLabel());
    }

    /** The member of the point of view: the participant's own member. */
    private static String povMember() {
        final com.misalia.app.common.dimension.expression.MemberListExpression expression =
                new com.misalia.app.common.dimension.expression.MemberListExpression();
        expression.setPegMemberType(com.misalia.app.common.dimension.expression.PegMemberType.POV);
        expression.setExpansionMethod(com.misalia.app.common.dimension.expression.ExpansionMethod.NONE_EXPANSION);
        expression.setIncludePeg(true);
        return expression.toXml();
    }

    @Test
    void parameterRangesAreTheMembersOfTheFormsParametersForTheParticipant() throws Exception {
        final RetrieveParameterRangeList ranges = post(new RetrieveParameterRangeList(id, main,
                participants.get("SALES").getValue()));
        assertEquals(1, ranges.getRanges().size(), String.valueOf(ranges.getRanges()));
        assertEquals("ParameterRange[DIM=DEPT, MEM=D_SALES]", ranges.getRanges().get(0).toString());
        // another participant lists the members from its own place
        assertEquals("ParameterRange[DIM=DEPT, MEM=D_HQ]", post(new RetrieveParameterRangeList(id, main,
                participants.get("HQ").getValue())).getRanges().get(0).toString());
    }

    /** Runs the tasks in turn, and those that a task adds to the queue while it runs. */
    private static void run(final Collection<? extends Task> tasks) {
        final Queue<Task> queue = tasks instanceof Queue ? (Queue<Task>) tasks : new LinkedList<Task>(tasks);
        for (Task task = queue.poll(); task != null; task = queue.poll()) {
            task.execute(new CommandContext());
        }
    }
}
