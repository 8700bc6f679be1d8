/*
 * Builds one application in a @BeforeAll step and checks the form-document commands that read it,
 * each posted through ExecuteChannel. The setup runs a chain of SessionRunner units in order. It
 * creates the DEPT dimension and its members, the participants with their responsibility keys, the
 * form list, route, process package and fiscal year, then the finalizer, and finally the started
 * process. It leaves the application id, MAIN's document, the participants by label, SALES's
 * workspace and its package in static fields that the tests read. The Chosen record and the run
 * helper adapt participants and process tasks for the commands.
 */
package com.misalia.app.form.task;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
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
import com.misalia.app.command.model.edition.EditionKeyQuery;
import com.misalia.app.command.model.edition.EditionModelCommand;
import com.misalia.app.command.model.edition.RowHeightKeyListener;
import com.misalia.app.command.model.general.ItemsQuery;
import com.misalia.app.common.form.FormItem;
import com.misalia.app.client.model.form.FormItemBuilder;
import com.misalia.app.common.dimension.CompressedDimensionModel;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.api.model.form.Document;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.api.core.model.ScenarioTable;
import com.misalia.app.api.model.form.DocumentInfo;
import com.misalia.app.common.dimension.Dimension2;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.app.command.server.application.LoadApplicationCommand;
import com.misalia.app.common.document.CalculatedDocument;
import com.misalia.app.common.document.DocumentModel;
import com.misalia.app.common.document.FormField;
import com.misalia.app.common.state.RunContext;
import com.misalia.app.csvexport.CreateLedgerDefinitionCommand;
import com.misalia.app.csvexport.RetrieveDimensionDefinition;
import com.misalia.app.csvexport.RetrieveDimensionDefinitionList;
import com.misalia.app.csvexport.RetrieveFiscalYearTable;
import com.misalia.app.csvexport.RetrieveScenarioTable;
import com.misalia.app.csvexport.UpdateDimensionDefinition;
import com.misalia.app.csvexport.UpdateFiscalYearTable;
import com.misalia.app.csvexport.UpdateScenarioTableCommand;
import com.misalia.app.domain.core.ledger.DimensionId;
import com.misalia.app.dto.scenario.table.ScenarioRowData;
import com.misalia.app.common.document.DocumentSpec;
import com.misalia.app.common.form.FormRef;
import com.misalia.app.common.document.SimpleDocumentSpec;
import com.misalia.app.common.document.PageKind;
import com.misalia.app.common.environment.SheetFormat;
import com.misalia.app.common.label.DimensionRequest;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.common.localledger.LedgerKey;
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
import com.misalia.app.domain.model.entity.ServerUrlWindow;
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
import com.misalia.basis.core.data.Ref;
import com.misalia.basis.model.item.Item;
import com.misalia.basis.server.Task;

import java.util.ArrayList;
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

    /**
     * Set once in the setup; every test posts against this application.
     */
    private static ApplicationId id;
    /**
     * The document id of the form list MAIN, compared with what EditionKeyQuery resolves and
     * passed to RetrieveParameterRangeList.
     */
    private static Document main;
    /**
     * Participant references keyed by their label text, filled from the provider's key list after
     * HQ and SALES are saved.
     */
    private static final Map<String, LabeledValue<ParticipantId>> participants = new HashMap<>();
    /**
     * SALES's workspace in the started process. Its ledger key is the edition that the entry and
     * Browser tests read and write.
     */
    private static SubmissionTray2 workspace;
    /**
     * The first package in that workspace's tray, expected to be REPORT.
     */
    private static PackageId report;

    @BeforeAll
    static void defineApplication() throws Exception {
        id = createApplication("FORMDOCS");
        final Injector injector = ExecuteChannel.injector();
        final SessionRunner runner = injector.getInstance(SessionRunner.class);
        final AtomicReference<ChangeEvent> opened = new AtomicReference<>();
        final AtomicReference<ApplicationContext> contextOf = new AtomicReference<>();
        // Lambdas capture only effectively final locals, so values found inside a unit leave it
        // through AtomicReferences.
        runner.runWork(session -> {
            opened.set((ChangeEvent) injector.getInstance(ApplicationRegistry.class).get(id));
            contextOf.set((ApplicationContext) injector.getInstance(ApplicationContextRegistry.class).getContext(id));
        });
        final ChangeEvent application = opened.get();
        final ApplicationContext context = contextOf.get();
        final AtomicReference<ManagementProcess> weekly = new AtomicReference<>();
        // The dimension is created in its own unit so that the next unit can find it by label.
        runner.runWork(session -> application.getDimensions().createDimension(Label.of("DEPT"),
                LocalizedString.parse("en;Department"), null));
        runner.runWork(session -> {
            final LineItem dept = application.getDimensions().findByLabel(Label.of("DEPT"));
            // The two members are spliced in right after the dimension's property list: D_HQ with
            // id 1 and D_SALES with id 2.
            final String xml = dept.getDimension().toXmlString().replace("</property-list>", "</property-list>"
                    + "<member id=\"1\" label=\"D_HQ\"><name>en;\"HQ\"</name></member>"
                    + "<member id=\"2\" label=\"D_SALES\"><name>en;\"Sales\"</name></member>");
            // The update carries the dimension's owner and current version, so it applies to the
            // definition just read.
            application.getDimensions().update(new DimensionChangeDto(id, dept.getOwner(), dept.getVersion(),
                    CompressedDimensionModel.parseDocument(xml).newXmlWriter()), false);
            final ParticipantSnapshotData snapshot = (ParticipantSnapshotData) application.getParticipantProvider().buildSnapshot();
            for (String label : new String[] {"HQ", "SALES"}) {
                final ParticipantEntryData entry = (ParticipantEntryData) snapshot.getEntries().addNew();
                entry.setLabel(Label.of(label));
                entry.setName(LocalizedString.parse("en;" + label));
                // Worked case: SALES gets the key DEPT = D_SALES and HQ gets DEPT = D_HQ. The
                // parameter-range tests expect exactly these members back.
                entry.setResponsibilityKeys(ResponsibilityKeys.of(new Label[] {Label.of("DEPT")},
                        new Label[] {Label.of("D_" + label)}));
            }
            application.getParticipantProvider().saveParticipants(snapshot, false);
        });
        runner.runWork(session -> {
            // The key list is read in a later unit than the save, so it holds both participants.
            for (LabeledValue<ParticipantId> participant : application.getParticipantProvider().getKeyList()) {
                participants.put(participant.label().toString(), participant);
            }
            final FormRepository forms = (FormRepository) context.getFormRepository();
            // createForm makes the form list MAIN. Its document info is the builder that takes the
            // list's forms and gives MAIN's document id.
            final FormDefinitionBuilder list = (FormDefinitionBuilder) forms.createForm(Label.of("MAIN"),
                    LocalizedString.parse("en;Main")).getDocumentInfo();
            main = list.getDocumentId();
            final FormItemBuilder form = (FormItemBuilder) list.getForms().addNew();
            form.setLabel(Label.of("SALES_REPORT"));
            form.setName(LocalizedString.parse("en;Sales report"));
            form.setDocumentKind(PageKind.FULL);
            // the full spec of a simple form of one column and one row, over the sales department's members; its
            // cell is VOLUME's calculated one, not reflected, since an input cell is bound to a ledger and this form has none
            form.setDocumentSpec(com.misalia.app.common.document.DocumentSpecs.parse(SimpleDocumentSpec.fromXml("<simple-document-spec label=\"SALES_REPORT\">"
                    + new DocumentSpec().toText().replaceAll(".*(<report-format>.*</report-format>).*", "$1")
                    + "<dimension-assignments><dimension-assignment><dimension-label>DEPT</dimension-label>"
                    + "<position>BACKGROUND</position><order>0</order><member-label>D_SALES</member-label>"
                    + "</dimension-assignment></dimension-assignments></simple-document-spec>").toMasterSpec().toText()
                    .replace("<parameter-specs></parameter-specs>", "<parameter-specs><parameter-spec><title>en;Department</title>"
                    + "<member-list-spec><dimension-label>DEPT</dimension-label><type>EXPR</type>" + povMember()
                    + "</member-list-spec></parameter-spec></parameter-specs>").replace("</row-axis-spec>", "</row-axis-spec>"
                    + VOLUME.replaceAll(".*(<cell-spec.*</cell-spec>).*", "$1").replace("<reflect-calc>true", "<reflect-calc>false"))));
            // The spec set above takes its report format from a default DocumentSpec's text and
            // places DEPT in the background at D_SALES. It then gets a DEPT parameter, whose
            // member list is the point-of-view expression, and after the row axis the cell spec
            // cut from VOLUME. updateFormLabel then saves the list with its one form.
            forms.updateFormLabel(list, false);
            final RouteDefinitionManager routes = (RouteDefinitionManager) context.getRouteDefinitionManager();
            routes.createDefinition(Label.of("UP"), LocalizedString.parse("en;Up"));
            // The route is edited as a DTO and saved back: SALES and HQ join it, and SALES submits
            // to HQ.
            final RouteDefinitionDto route = (RouteDefinitionDto) ((RouteDefinition) routes.findByEdition(Label.of("UP"))).toDto();
            route.addParticipant(participants.get("SALES"));
            route.addParticipant(participants.get("HQ"));
            route.setSubmittee(participants.get("SALES"), participants.get("HQ"));
            routes.updateDefinition(route, false);
            final ProcessDefinitionManager processes = (ProcessDefinitionManager) context.getProcessDefinitionManager();
            // The process's period unit is the label of the first unit in the application's period
            // structure.
            weekly.set((ManagementProcess) processes.createPackage(Label.of("WEEKLY"), LocalizedString.parse("en;Weekly"),
                    application.getPeriodTables().getPeriodStructure().newBuilder().getUnits().get(0).label()));
            final ProcessSnapshot definition = weekly.get().toSnapshot();
            final PackageSnapshot pkg = definition.getPackages().addNew();
            pkg.setLabel(Label.of("REPORT"));
            pkg.setName(LocalizedString.parse("en;Report"));
            // The form list and the route are picked by label from the lists that the snapshot
            // offers, so MAIN and UP are saved before the snapshot is taken.
            pkg.setFormList(Label.find((Collection) definition.getFormLists(), Label.of("MAIN")));
            pkg.setSubmissionRoute(Label.find((Collection) definition.getRoutes(), Label.of("UP")));
            processes.updateSubmission(definition, false);
            // FY2024 is the fiscal year in which the process instance is created below.
            final FiscalYearSnapshotImpl years = (FiscalYearSnapshotImpl) application.getFiscalYearManager().createSnapshot();
            final FiscalYearRowImpl year = (FiscalYearRowImpl) years.getRows().addNew();
            year.setLabel(Label.of("FY2024"));
            year.setName(LocalizedString.parse("en;2024"));
            application.getFiscalYearManager().applySnapshot(years, false);
        });
        runner.runWork(session -> {
            // The process is reloaded in a fresh unit and its finalizer set to HQ; the change is
            // saved through updateFormList.
            final FormListDefinition finalizer = ((ManagementProcess) session.loadEntity(ManagementProcess.class,
                    weekly.get().getId())).getFinalizer();
            finalizer.setFinalizer(participants.get("HQ"));
            ((ProcessDefinitionManager) context.getProcessDefinitionManager()).updateFormList(finalizer, false);
        });
        runner.runWork(session -> {
            final ManagementProcess stored = (ManagementProcess) session.loadEntity(ManagementProcess.class,
                    weekly.get().getId());
            final FiscalYear year = application.getFiscalYearManager().getRowByLabel(Label.of("FY2024"));
            // The creation commands for period W1 of FY2024 run before the instance for that
            // period is created.
            run(stored.createProcessCreationCommands(year, Label.of("W1")));
            final BusinessProcess instance = (BusinessProcess) stored.createProcessFromPeriod(year, Label.of("W1"));
            // Starting the instance yields tasks. run executes them, including any they queue,
            // before the workspace is looked up.
            run(instance.prepareAction(ProcessActionType.START, false));
            workspace = injector.getInstance(ApplicationContextRegistry.class)
                    .findWorkspace(instance.getId(), participants.get("SALES").getValue());
            // get(0) relies on REPORT being the first package in the started workspace's tray.
            report = (PackageId) workspace.getTrayPackages().get(0).getId();
        });
    }

    @Test
    void packageSheetsAreTheFormsOfTheWorkspacesPackage() throws Exception {

        // Asks for SALES's sheets of the REPORT package in the text format.
        final RetrievePackageSheetsCommand sheets = post(new RetrievePackageSheetsCommand(id, workspace.getId(),
                report, participants.get("SALES").getValue(), SheetFormat.TEXT));
        assertEquals(List.of("SALES_REPORT"), List.of(sheets.getSheets().get(0).getLabel().toString()));
        assertEquals(1, sheets.getSheetNames().size());
        // The first sheet's key is the form's label with the .txt ending of the text format.
        assertEquals("SALES_REPORT.txt", sheets.getFirstSheet().getKey());
        // the composer's heading: the form's layout and the requester
        assertTrue(sheets.getSheets().get(0).getText().contains("\tSALES\n"), sheets.getSheets().get(0).getText());
    }

    @Test
    void formDocumentIsBuiltForTheParticipantOnEachEdition() throws Exception {
        // a form list of no forms yet: its document is built for each edition
        final List<LabeledValue<Document>> lists = post(new CreateFormList(id, Label.of("NOTES"),
                LocalizedString.parse("en;Notes"))).getTask().getFormLists();
        // The new list is picked out by label among all the form lists that the task returns.
        final Document notes = lists.stream().filter(list -> Label.of("NOTES").equals(list.label())).findFirst().get().getValue();
        // the client holds no version of the form list, so its structure comes back with the documents
        final FormDocumentRetrieval retrieval = post(new FormDocumentRetrieval(id, notes, -1, participants.get("SALES").getValue(),
                PointOfView.of(Label.of("DEPT"), Label.of("D_SALES")), new DimensionRequest(Label.of("DEPT"),
                Label.of("D_SALES")), true, null, EditionKey.WORKSPACE));
        // Version -1 asks for the structure as well. One document comes back, for the WORKSPACE
        // edition and participant SALES, with no forms.
        assertEquals(1, retrieval.getDocuments().length);
        final CalculatedDocument document = (CalculatedDocument) retrieval.getDocuments()[0];
        assertEquals(EditionKey.WORKSPACE.label(), document.label());
        assertEquals(Label.of("SALES"), document.getParticipant());
        assertTrue(document.getForms().isEmpty());
        assertEquals(Label.of("D_SALES"), retrieval.getLabel());
        // Worked case: the fresh list is at version 0, and the request for D_SALES comes back
        // labelled D_SALES.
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

    /**
     * A contributor's document of a form over the ledger PL, retrieved on the participant's workspace
     * edition: the client lays it out and calculates it as the server did (as a designer's preview of
     * the unsaved form does), a value entered into its
     * content is reflected into that edition through the form's import, and the document retrieved
     * again carries it in its ledger; a document of a form that the application has not is refused.
     */
    @Test
    void enteredDocumentIsReflectedIntoTheWorkspaceEdition() throws Exception {
        // PL is the ledger named in VOLUME's source-ledger-label, so it must exist before the form
        // is used.
        post(new CreateLedgerDefinitionCommand(id, Label.of("PL"), LocalizedString.parse("en;PL"), null));
        final FiscalYearSnapshotImpl years = (FiscalYearSnapshotImpl) post(new RetrieveFiscalYearTable(id)).getFiscalYearTable();
        final FiscalYearRowImpl next = (FiscalYearRowImpl) years.getRows().addNew();
        next.setLabel(Label.of("FY2025"));
        next.setName(LocalizedString.parse("en;2025"));
        // FY2025 is added because VOLUME's source tuple names #FY=FY2025.
        post(new UpdateFiscalYearTable(years, false));
        final ScenarioTable scenarios = post(new RetrieveScenarioTable(id)).getScenarioTable();
        final ScenarioRowData actual = new ScenarioRowData();
        actual.setLabel(Label.of("ACTUAL"));
        actual.setName(LocalizedString.parse("en;Actual"));
        // The scenario names itself as its previous-year scenario. It takes M as its leaf period
        // unit and P as its assured view, matching the tuple's #VIEW=P.
        actual.setPreviousYearScenario(actual);
        actual.setLeafPeriodUnit(Label.of("M"));
        actual.setAssuredView(Label.of("P"));
        scenarios.getRows().add(actual);
        post(new UpdateScenarioTableCommand(scenarios, false));
        // The #ACCOUNT dimension's id is found by label in the definition list, then its full
        // definition is fetched to edit.
        final DimensionChangeDto accounts = (DimensionChangeDto) post(new RetrieveDimensionDefinition(id,
                (DimensionId) post(new RetrieveDimensionDefinitionList(id)).getAllDimensions().stream()
                        .filter(dimension -> Label.of("#ACCOUNT").equals(dimension.label())).findFirst().get().getValue(), null))
                .getDimensionDefinition();
        final Dimension2 draft = CompressedDimensionModel.parseDocument(accounts.getDefinition());
        // VOLUME is copied in as a root member at the index equal to the current root count, and
        // is given the substitutions listed, before the dimension is saved.
        final DimensionMember volume = draft.copyMember(null, draft.getRootMembers().size());
        volume.setLabel(Label.of("VOLUME"));
        volume.setSubstitutions(Map.of(Label.of("#DATA_TYPE"), Label.of("FLOW"), Label.of("#DRCR"), Label.of("CR"),
                Label.of("#ACTIVE"), Label.of("TRUE"), Label.of("#LEAF"), Label.of("TRUE"), Label.of("#MEMBER_TYPE"), Label.of("UDEF")));
        post(new UpdateDimensionDefinition(new DimensionChangeDto(id, accounts.getDimensionId(), accounts.getVersion(),
                draft.newXmlWriter()), false));
        // ENTRY gets one form, VOLUME, built from the full VOLUME spec with its formula 42.
        final DocumentInfo list = post(new CreateFormList(id, Label.of("ENTRY"), LocalizedString.parse("en;Entry")))
                .getFormList().getDocumentInfo();
        final FormItemBuilder form = list.getForms().addNew();
        form.setLabel(Label.of("VOLUME"));
        form.setName(LocalizedString.parse("en;Volume"));
        form.setDocumentKind(PageKind.FULL);
        form.setDocumentSpec(com.misalia.app.common.document.DocumentSpecs.parse(VOLUME));
        // The list is saved before any retrieval, so the retrieval below finds the form.
        post(new UpdateFormListTask(list, true));
        final AtomicReference<EditionKey> edition = new AtomicReference<>();
        // The edition is SALES's workspace ledger key, looked up afresh inside a session.
        ExecuteChannel.injector().getInstance(SessionRunner.class).runWork(session -> edition.set(ExecuteChannel.injector()
                .getInstance(ApplicationContextRegistry.class).findWorkspace(workspace.getId()).getLedgerKey()));

        // With version -1 the document set comes back with the document; no point of view is
        // given.
        final FormDocumentRetrieval retrieval = post(new FormDocumentRetrieval(id, list.getDocumentId(), -1,
                participants.get("SALES").getValue(), PointOfView.EMPTY, new DimensionRequest(Label.of("DEPT"),
                Label.of("D_SALES")), false, edition.get()));
        final CalculatedDocument document = (CalculatedDocument) retrieval.getDocuments()[0];
        assertEquals(edition.get(), document.getLedgerEdition());
        assertEquals(participants.get("SALES").getValue(), document.getParticipantCode());
        // the Browser's form gadget lays the document out on the client, over the application's
        // metadata as the client reads it, and calculates it as the server did
        final DocumentModel model = new DocumentModel(retrieval.getDocumentSet(), document,
                RunContext.create(post(new LoadApplicationCommand(id)).getResult(), null));
        model.getController().initialize();
        // The calculated form yields one row of content under the form label VOLUME.
        assertEquals(1, document.getContent().get(Label.of("VOLUME")).size());
        // The client-side model, once initialized, holds the same content that the server sent.
        assertEquals(document.getContent(), model.getEntry().getContent());
        // a form designer's print preview lays the form out before it is saved, over the same
        // metadata and no values: its calculated cell holds what the server calculated
        final DocumentModel preview = DocumentModel.preview(com.misalia.app.common.document.DocumentSpecs.parse(VOLUME)
                .build(), PointOfView.EMPTY, com.misalia.app.common.ledger.LedgerRegistry.create(
                (com.misalia.app.common.ledger.MetadataDiff) post(new LoadApplicationCommand(id)).getResult()));
        preview.getController().initialize();
        // The unsaved preview, calculated on the client, gives the same content as the server's
        // document.
        assertEquals(document.getContent(), preview.getEntry().getContent());
        // The appended row holds the ledger PL and the entered value 7, then the member tuple as
        // alternating dimension and member labels, the same members as VOLUME's source tuple.
        document.getContent().get(Label.of("VOLUME")).add(new ArrayList<>(List.of("PL", "7", "#ACCOUNT", "VOLUME",
                "#CHANGE", "#END", "#FY", "FY2025", "#PERIOD", "M1", "#SCENARIO", "ACTUAL", "#VIEW", "P")));
        // the step that saved the document lets go of it
        assertNull(post(new FormDocumentReflection(id, list.getDocumentId(), document)).document);
        // the document retrieved again carries the saved value (four decimals, at the period M1) in its ledger
        final CalculatedDocument saved = (CalculatedDocument) post(new FormDocumentRetrieval(id, list.getDocumentId(), -1,
                participants.get("SALES").getValue(), PointOfView.EMPTY, new DimensionRequest(Label.of("DEPT"),
                Label.of("D_SALES")), false, edition.get())).getDocuments()[0];
        // Worked case: the entered 7 is kept with four decimals as 7 × 10^4 = 70000, in the first
        // of the twelve values listed for PL, ACTUAL, FY2025.
        assertEquals("[70000,0,0,0,0,0,0,0,0,0,0,0]", String.valueOf(saved.getLedger().getMemberValues(
                new LedgerKey(Label.of("PL"), Label.of("ACTUAL"), Label.of("FY2025"))).values()));
        // a form of that cell without its formula: its input cell holds the saved value
        final DocumentInfo inputs = post(new CreateFormList(id, Label.of("INPUTS"), LocalizedString.parse("en;Inputs")))
                .getFormList().getDocumentInfo();
        final FormItemBuilder input = inputs.getForms().addNew();
        input.setLabel(Label.of("VOLUME"));
        input.setName(LocalizedString.parse("en;Volume"));
        input.setDocumentKind(PageKind.FULL);
        // Only the formula element is removed. The cell keeps VOLUME's source tuple, so it reads
        // the value saved above.
        input.setDocumentSpec(com.misalia.app.common.document.DocumentSpecs.parse(VOLUME.replace("<formula>42</formula>", "")));
        post(new UpdateFormListTask(inputs, true));
        final FormDocumentRetrieval reopened = post(new FormDocumentRetrieval(id, inputs.getDocumentId(), -1,
                participants.get("SALES").getValue(), PointOfView.EMPTY, null, false, edition.get()));
        final DocumentModel shown = new DocumentModel(reopened.getDocumentSet(), (CalculatedDocument) reopened.getDocuments()[0],
                RunContext.create(post(new LoadApplicationCommand(id)).getResult(), null));
        shown.getController().initialize();
        // Index 1 of the first row is the value column, as in the row appended above, where index
        // 1 held "7".
        assertEquals("7", shown.getEntry().getContent().get(Label.of("VOLUME")).get(0).get(1));

        // Content filed under a label that no form of the list has makes the reflection fail, and
        // the message names that label.
        document.getContent().put(Label.of("NOWHERE"), new ArrayList<>());
        final Exception refused = assertThrows(Exception.class,
                () -> post(new FormDocumentReflection(id, list.getDocumentId(), document)));
        assertTrue(refused.getMessage().contains("no form \"NOWHERE\""), refused.getMessage());
    }

    /** A form of one calculated cell over the ledger PL, its members given by the point of view. */
    private static final String VOLUME = "<document-spec label=\"VOLUME\"><name>en;Volume</name><protected>false</protected>"
            + "<suppress-row-titles>false</suppress-row-titles><source-ledger-label>PL</source-ledger-label><source-member-tuple>"
            + "{#ACCOUNT=VOLUME, #CHANGE=#END, #FY=FY2025, #PERIOD=M1, #SCENARIO=ACTUAL, #VIEW=P}</source-member-tuple>"
            + "<report-format><page-size>A4</page-size><orientation>PORTRAIT</orientation><suppress-row-title-headings>false"
            + "</suppress-row-title-headings><row-title-width>16</row-title-width><row-title-indent>8</row-title-indent>"
            + "<column-title-height>2</column-title-height></report-format><flow-end-and-bal-net-writable>false</flow-end-and-bal-net-writable>"
            + "<parameter-specs></parameter-specs><column-axis-spec>" + axis("C1") + "</column-axis-spec><row-axis-spec>" + axis("R1")
            + "</row-axis-spec><cell-spec column-id=\"1\" row-id=\"1\"><value-spec><source-member-tuple>{}</source-member-tuple>"
            + "<formula>42</formula><protected>false</protected><reflect-calc>true</reflect-calc></value-spec><arbitration-rule>"
            + "<use-column-ledger>false</use-column-ledger><use-column-formula>false</use-column-formula><use-column-format>false"
            + "</use-column-format><use-column-sign-type>false</use-column-sign-type></arbitration-rule></cell-spec></document-spec>";

    /**
     * Builds an axis of one column-row spec with id 1, the given label as its name and an empty
     * source tuple. VOLUME uses it for column C1 and row R1, matching its cell's column-id 1 and
     * row-id 1.
     */
    private static String axis(final String label) {
        return "<axis-spec><column-row-spec id=\"1\" label=\"" + label + "\" suppressed=\"false\" suppress-borders=\"false\"><name>en;"
                + label + "</name><title></title><value-spec><source-member-tuple>{}</source-member-tuple><protected>false</protected>"
                + "<reflect-calc>false</reflect-calc></value-spec></column-row-spec></axis-spec>";
    }

    /** The member of the point of view: the participant's own member. */
    private static String povMember() {
        // The expression's XML becomes the member list of SALES_REPORT's DEPT parameter.
        final com.misalia.app.common.dimension.expression.MemberListExpression expression =
                new com.misalia.app.common.dimension.expression.MemberListExpression();
        // A POV peg with no expansion and the peg included gives that one member, which is why
        // SALES gets D_SALES and HQ gets D_HQ.
        expression.setPegMemberType(com.misalia.app.common.dimension.expression.PegMemberType.POV);
        expression.setExpansionMethod(com.misalia.app.common.dimension.expression.ExpansionMethod.NONE_EXPANSION);
        expression.setIncludePeg(true);
        return expression.toXml();
    }

    @Test
    void parameterRangesAreTheMembersOfTheFormsParametersForTheParticipant() throws Exception {
        // Ranges for SALES over MAIN: one range, DEPT at D_SALES, the member that its
        // responsibility key names.
        final RetrieveParameterRangeList ranges = post(new RetrieveParameterRangeList(id, main,
                participants.get("SALES").getValue()));
        assertEquals(1, ranges.getRanges().size(), String.valueOf(ranges.getRanges()));
        assertEquals("ParameterRange[DIM=DEPT, MEM=D_SALES]", ranges.getRanges().get(0).toString());
        // another participant lists the members from its own place
        assertEquals("ParameterRange[DIM=DEPT, MEM=D_HQ]", post(new RetrieveParameterRangeList(id, main,
                participants.get("HQ").getValue())).getRanges().get(0).toString());
    }

    /**
     * The Browser's edition screen: its form gadget finds the form list by the key of a saved
     * selection, its point-of-view dialog gets that list's parameters for the chosen participant, its
     * edition panels the participant's editions, and the gadget the list's document on the chosen
     * edition and the compared one, with the list's field under its parameter's title.
     */
    @Test
    void browserFindsTheFormListByKeyAndItsParametersForTheParticipant() throws Exception {
        // MAIN's key resolves to a reference whose value equals MAIN's document id.
        final Ref<com.misalia.app.domain.model.key.EditionKey> form = post(new EditionKeyQuery(id, Label.of("MAIN"))).getResult();
        assertEquals(main, form.getValue());
        // The participant is passed as Chosen, which wraps its server reference.
        assertEquals("[ParameterRange[DIM=DEPT, MEM=D_SALES]]", String.valueOf(post(new RowHeightKeyListener(id,
                form.getValue(), new Chosen(participants.get("SALES")))).getParticipants()));
        // a key that names no form list finds none
        assertNull(post(new EditionKeyQuery(id, Label.of("NONE"))).getResult());
        // the edition panels offer the editions that the participant may see: the shared ones and
        // its own workspace's
        final List<FormRef> editions = post(new ItemsQuery(id, new Chosen(participants.get("SALES")))).getItems()
                .stream().map(FormItem::getRef).toList();
        assertTrue(editions.containsAll(List.of(FormRef.parse("PUBLIC"), FormRef.parse("WORKSPACE"))), editions.toString());
        final AtomicReference<EditionKey> own = new AtomicReference<>();
        ExecuteChannel.injector().getInstance(SessionRunner.class).runWork(session -> own.set(ExecuteChannel.injector()
                .getInstance(ApplicationContextRegistry.class).findWorkspace(workspace.getId()).getLedgerKey()));
        final FormRef sales = FormRef.parse(own.get().toString());
        assertTrue(editions.contains(sales), editions.toString());
        // the document on the chosen edition and, compared, on the edition panel's default entry
        final EditionModelCommand compared = post(new EditionModelCommand(id, form.getValue(), -1,
                new Chosen(participants.get("SALES")), PointOfView.of(Label.of("DEPT"), Label.of("D_SALES")),
                sales, FormRef.DEFAULT, null, true));
        assertEquals(List.of(own.get().label(), EditionKey.WORKSPACE.label()), List.of(
                ((CalculatedDocument) compared.getDocuments()[0]).label(), ((CalculatedDocument) compared.getDocuments()[1]).label()));
        // The compared WORKSPACE document is still built for the participant SALES.
        assertEquals(Label.of("SALES"), ((CalculatedDocument) compared.getDocuments()[1]).getParticipant());
        // the gadget's field is the form's parameter, shown by the parameter's title
        assertEquals("Department", ((FormField) compared.getFormData().getFields().get(0)).getLabel()
                .getText(java.util.Locale.ENGLISH));
        // without a comparison, one document
        assertEquals(1, post(new EditionModelCommand(id, form.getValue(), compared.getVersion(),
                new Chosen(participants.get("SALES")), PointOfView.of(Label.of("DEPT"), Label.of("D_SALES")),
                FormRef.parse("PUBLIC"), null, null, true)).getDocuments().length);
    }

    /**
     * The Browser opens the form chosen in its form selection: the form's reference, as the form
     * lists list it, names an edition key, by which the server reads that form (its parameters and
     * its document) as a form list of its own.
     */
    @Test
    void browserOpensTheFormChosenByItsId() throws Exception {
        // MAIN's entry in the map lists its forms as references.
        final List<?> forms = (List<?>) post(new com.misalia.app.service.api.query.FormListsQuery(id,
                new Chosen(participants.get("SALES")))).getFormsByList().get(Label.of("MAIN"));
        final Ref<?> chosen = (Ref<?>) forms.get(0);
        // Each reference's value is an EditionKey, passed below where a form list key goes.
        final com.misalia.app.domain.model.key.EditionKey form = (com.misalia.app.domain.model.key.EditionKey) chosen.getValue();
        assertEquals("[ParameterRange[DIM=DEPT, MEM=D_SALES]]", String.valueOf(post(new RowHeightKeyListener(id,
                form, new Chosen(participants.get("SALES")))).getParticipants()));
        final EditionModelCommand document = post(new EditionModelCommand(id, form, -1,
                new Chosen(participants.get("SALES")), PointOfView.of(Label.of("DEPT"), Label.of("D_SALES")),
                FormRef.parse("PUBLIC"), null, null, true));
        assertEquals(1, document.getDocuments().length);
        // The form, read as a list of its own, has only SALES_REPORT in its document set, and the
        // document's source is that form.
        assertEquals(Set.of(Label.of("SALES_REPORT")), document.getDocumentSet().getForms().keySet());
        assertEquals(Label.of("SALES_REPORT"), document.getSource().label());
    }

    /** A participant as the Browser's participant list holds it: the server's reference to it. */
    private record Chosen(LabeledValue<ParticipantId> ref) implements ServerUrlWindow, Item<ParticipantId> {
        /**
         * Each accessor delegates to the wrapped reference, so Chosen reports the participant's
         * own label, value and name.
         */
        @Override
        public Label label() {
            return ref.label();
        }

        @Override
        public ParticipantId getValue() {
            return ref.getValue();
        }

        @Override
        public LocalizedString getSource() {
            return ref.getSource();
        }
    }

    /** Runs the tasks in turn, and those that a task adds to the queue while it runs. */
    private static void run(final Collection<? extends Task> tasks) {
        // A Queue that is passed in is polled directly, so tasks added to it during a run are
        // executed too. Any other collection is copied first, and later additions to it are not
        // seen.
        final Queue<Task> queue = tasks instanceof Queue ? (Queue<Task>) tasks : new LinkedList<Task>(tasks);
        // The loop ends when poll returns null on an empty queue; an empty collection runs
        // nothing.
        for (Task task = queue.poll(); task != null; task = queue.poll()) {
            // Each task gets a fresh CommandContext.
            task.execute(new CommandContext());
        }
    }
}
