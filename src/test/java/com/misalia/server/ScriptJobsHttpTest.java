package com.misalia.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.ParticipantProvider;
import com.misalia.app.api.core.model.ScenarioTable;
import com.misalia.app.api.model.form.DocumentInfo;
import com.misalia.app.client.model.form.FormItemBuilder;
import com.misalia.app.common.asset.Asset;
import com.misalia.app.common.asset.AssetType;
import com.misalia.app.common.dimension.CompressedDimensionModel;
import com.misalia.app.common.dimension.Dimension2;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.document.DocumentSpecs;
import com.misalia.app.common.document.PageKind;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.common.model.ListValueModel;
import com.misalia.app.core.domain.model.Application;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ApplicationRegistry;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.core.domain.model.Script;
import com.misalia.app.creation.CreateApplication;
import com.misalia.app.creation.ExtractApplicationDefinition;
import com.misalia.app.core.domain.model.ScriptId;
import com.misalia.app.core.domain.resource.ResourceResolver;
import com.misalia.app.csvexport.CreateLedgerDefinitionCommand;
import com.misalia.app.csvexport.RetrieveDimensionDefinition;
import com.misalia.app.csvexport.RetrieveDimensionDefinitionList;
import com.misalia.app.csvexport.RetrieveFiscalYearTable;
import com.misalia.app.csvexport.RetrieveLedgerDelta;
import com.misalia.app.csvexport.RetrieveLedgerGenerationList;
import com.misalia.app.csvexport.RetrieveScenarioTable;
import com.misalia.app.csvexport.UpdateDimensionDefinition;
import com.misalia.app.csvexport.UpdateFiscalYearTable;
import com.misalia.app.csvexport.UpdateScenarioTableCommand;
import com.misalia.app.document.model.Edition;
import com.misalia.app.document.model.LedgerGenerationInfo;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.domain.core.ledger.DimensionId;
import com.misalia.app.dto.core.model.ParticipantEntryData;
import com.misalia.app.dto.core.model.ParticipantSnapshotData;
import com.misalia.app.dto.scenario.table.ScenarioRowData;
import com.misalia.app.engine.job.Job;
import com.misalia.app.engine.job.JobFactory;
import com.misalia.app.engine.run.entry.Workspace;
import com.misalia.app.engine.run.perform.PerformRequest;
import com.misalia.app.form.task.CreateFormList;
import com.misalia.app.form.task.UpdateFormListTask;
import com.misalia.app.impl.core.ledger.DimensionChangeDto;
import com.misalia.app.impl.model.ledger.FiscalYearRowImpl;
import com.misalia.app.impl.model.ledger.FiscalYearSnapshotImpl;
import com.misalia.app.uimodel.editor.MemberData;
import com.misalia.app.uimodel.editor.ParameterEditorUiModel;
import com.misalia.app.uimodel.ledgerhistory.LedgerHistoryModel;
import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.document.Document;
import com.misalia.basis.document.Node;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.server.ServerCommand;
import com.misalia.basis.server.ServerException;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.i18n.LocalizedName;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.client.Session;
import com.misalia.client.command.CommandBus;
import com.misalia.scripting.command.CreateScriptCommand;
import com.misalia.scripting.command.DeleteScriptCommand;
import com.misalia.scripting.command.PreprocessScriptCommand;
import com.misalia.scripting.command.RetrieveScriptCommand;
import com.misalia.scripting.command.RetrieveScriptListCommand;
import com.misalia.scripting.command.RunScriptCommand;
import com.misalia.scripting.command.UpdateScriptCommand;
import com.misalia.scripting.command.ValidateScriptCommand;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.IntStream;

import javax.swing.table.TableModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The script commands as a client sends them: each posted through ServerCall to the embedded
 * server's /Execute under a token of the web API's password grant (taken behind the licence check),
 * and run by the server's modules on its H2 database. The application and its participant are made
 * on the server through the domain's services, as the application commands would make them: an
 * enterprise application SALES (its period dimension #PERIOD: the year FY over halves, quarters and
 * months; its view dimension #VIEW: P, YTD and others, with no children) and its participant TOKYO.
 */
class ScriptJobsHttpTest {

    private static final EditionKey WORKSPACE = EditionKey.of("WORKSPACE");

    private static final PointOfView YEAR = new PointOfView(Map.of(Label.of("year"), Label.of("2024")));

    private static EmbeddedServer server;

    private static Session session;

    private static ApplicationId application;

    private static ParticipantId participant;

    @BeforeAll
    static void start() throws Exception {
        server = EmbeddedServer.start();
        session = server.signIn();
        final SessionRunner runner = ServiceLocator.get(SessionRunner.class);
        final ApplicationService applications = ServiceLocator.get(ApplicationService.class);
        runner.runWork(work -> application = applications.createApplication(Label.of("SALES"), LocalizedString.parse("en;Sales"),
                Edition.ENTERPRISE).getId());
        runner.runWork(work -> {
            final ParticipantProvider participants = applications.findApplication(application).getParticipantProvider();
            final ParticipantSnapshotData table = (ParticipantSnapshotData) participants.buildSnapshot();
            final ParticipantEntryData tokyo = (ParticipantEntryData) table.getEntries().addNew();
            tokyo.setLabel(Label.of("TOKYO"));
            tokyo.setName(LocalizedString.parse("en;Tokyo"));
            tokyo.setResponsibilityKeys(ResponsibilityKeys.EMPTY);
            participants.saveParticipants(table, true);
        });
        runner.runWork(work -> participant = ServiceLocator.get(ApplicationRegistry.class).get(application).getDirectory()
                .getParticipants().keySet().iterator().next());
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    private static <T extends ServerCommand> T execute(final T command) throws Exception {
        return server.execute(session, command);
    }

    private static ScriptId create(final String name, final String text) throws Exception {
        final CreateScriptCommand create = execute(new CreateScriptCommand(application,
                new LocalizedName(new String[][]{{"en", name}}), MultilingualText.of(new String[][]{{"", text}})));
        assertTrue(create.getRetrieveCommand().getScriptIds().stream().anyMatch(id -> id.getValue().equals(create.getCreatedScript())));
        return create.getCreatedScript();
    }

    private static Script retrieve(final ScriptId script) throws Exception {
        return execute(new RetrieveScriptCommand(application, script)).getScript();
    }

    /**
     * Runs the script for TOKYO in the workspace for the year 2024, at the version that it has now;
     * the command comes back once the run has ended.
     */
    private static RunScriptCommand run(final ScriptId script) throws Exception {
        return execute(new RunScriptCommand(application, participant, WORKSPACE, script, YEAR, retrieve(script).getVersion()));
    }

    @Test
    void scriptIsCreatedRetrievedUpdatedValidatedAndDeleted() throws Exception {
        final ScriptId id = create("Monthly", "@year : Number\n");

        final Script script = retrieve(id);
        assertEquals("@year : Number\n", script.getSourceText());
        script.setSourceText("@year : Number\n@region : Text\n");
        assertEquals(script.getVersion() + 1, execute(new UpdateScriptCommand(application, script, false)).getScript().getVersion());
        assertEquals("@year : Number\n@region : Text\n", retrieve(id).getSourceText());
        // the update read at the old version is refused
        assertThrows(ServerException.class, () -> execute(new UpdateScriptCommand(application, script, false)));

        script.setSourceText("@year : \n");
        final Script validated = execute(new ValidateScriptCommand(application, script)).getScript();
        assertTrue(validated.isFailed());
        assertFalse(validated.getAnnotations().isEmpty());
        assertEquals("@year : Number\n@region : Text\n", retrieve(id).getSourceText());

        // A delete is confirmed: the first asks, the forced one deletes.
        assertThrows(ServerException.class, () -> execute(new DeleteScriptCommand(application, id, false)));
        execute(new DeleteScriptCommand(application, id, true));
        assertFalse(execute(new RetrieveScriptListCommand(application)).getScriptIds().stream().anyMatch(value -> value.getValue().equals(id)));
        assertThrows(ServerException.class, () -> retrieve(id));
    }

    /** A script saved with errors in its text is saved again, as the save gave it back. */
    @Test
    void scriptSavedWithErrorsIsSavedAgain() throws Exception {
        final Script script = retrieve(create("Resaved", "@year : Number\n"));
        script.setSourceText("@year : \n");
        final Script saved = execute(new UpdateScriptCommand(application, script, false)).getScript();

        saved.setSourceText("@year : Text\n");
        execute(new UpdateScriptCommand(application, saved, false));
        assertEquals("@year : Text\n", retrieve(script.getId()).getSourceText());
    }

    /**
     * Preprocessing resolves the script's parameter (the halves under FY); the run sets itself up for
     * the participant, edition and point of view and runs the loop to the end.
     */
    @Test
    void scriptIsPreprocessedAndRunToItsEnd() throws Exception {
        final ScriptId halves = create("HALVES", "@#PERIOD : CHILD [FY]\nfor (#PERIOD; CHILD [FY])\nend\n");
        assertEquals(1, execute(new PreprocessScriptCommand(application, participant, halves)).getPreprocessedScript().getDocuments().size());

        final RunScriptCommand run = execute(new RunScriptCommand(application, participant, WORKSPACE, halves,
                new PointOfView(Map.of(Label.of("#PERIOD"), Label.of("H1"))), retrieve(halves).getVersion()));
        assertEquals("APPLICATION=SALES, PARTICIPANT=TOKYO, SCRIPT=HALVES, EDITION-KEY=WORKSPACE, POV=#PERIOD=H1", run.getDetail());
    }

    /**
     * The job engine as the server's injector makes it: a script asset runs the stored script, a
     * document asset calculates the workspace's document; each job is stepped in a database session,
     * as a request's work runs, and shows its messages on the request's monitor.
     */
    @Test
    void assetsRunAsJobs() throws Exception {
        create("CLOSING", "@year : Number\nfor (#VIEW; CHILD [YTD])\n  call form Sales for @year\nend\n");
        final List<String> shown = new CopyOnWriteArrayList<>();
        runJob(asset("CLOSING", AssetType.SCRIPT), () -> List::of, shown);
        assertEquals(2, shown.size(), shown.toString());
        assertTrue(shown.get(0).endsWith("Script CLOSING started."), shown.toString());
        assertTrue(shown.get(1).endsWith("Script finished."), shown.toString());

        // a document that the workspace does not hold stops the staged job with a message naming it
        final RuntimeException missing = assertThrows(RuntimeException.class,
                () -> runJob(asset("SALES", AssetType.DOCUMENT), () -> List::of, shown));
        assertTrue(missing.getMessage().startsWith("010") && missing.getMessage().contains("SALES"), missing.getMessage());
    }

    @Test
    void loopRunsItsBodyOverTheMembersAndAFailingStatementStopsTheRunWithItsMessage() throws Exception {
        // FY has children: the body runs, and the form it calls is unknown
        final ServerException failed = assertThrows(ServerException.class,
                () -> run(create("HALF_YEARS", "for (#PERIOD; CHILD [FY])\n  call form Sales for @year\nend\n")));
        assertTrue(failed.getMessage().contains("Script error: Unknown form: Sales."), failed.getMessage());

        // YTD has none: the body never runs
        assertNotNull(run(create("Views", "for (#VIEW; CHILD [YTD])\n  call form Sales for @year\nend\n")));

        // a run at a version that the script no longer has is refused, and a job does not run a script with errors
        final ScriptId stale = create("STALE", "@year : Number\n");
        final Script script = retrieve(stale);
        script.setSourceText("@year : \n");
        execute(new UpdateScriptCommand(application, script, false));
        assertThrows(ServerException.class, () -> execute(new RunScriptCommand(application, participant, WORKSPACE, stale, YEAR, script.getVersion())));
        final RuntimeException invalid = assertThrows(RuntimeException.class,
                () -> runJob(asset("STALE", AssetType.SCRIPT), () -> List::of, new CopyOnWriteArrayList<>()));
        assertTrue(invalid.getMessage().startsWith("021") && invalid.getMessage().contains("STALE"), invalid.getMessage());
    }

    /**
     * A form MARGIN on the ledger PL, for the account SALES in the first month of FY2024: one cell,
     * whose formula's result goes into the ledger. The axes' items have empty titles, as the form
     * editor leaves them.
     */
    private static final String MARGIN = "<document-spec label=\"MARGIN\"><name>en;Margin</name><protected>false</protected>"
            + "<suppress-row-titles>false</suppress-row-titles><source-ledger-label>PL</source-ledger-label><source-member-tuple>"
            + "{#ACCOUNT=SALES, #CHANGE=#END, #FY=FY2024, #PERIOD=M1, #SCENARIO=ACTUAL, #VIEW=P}</source-member-tuple>"
            + "<report-format><page-size>A4</page-size><orientation>PORTRAIT</orientation><suppress-row-title-headings>false"
            + "</suppress-row-title-headings><row-title-width>16</row-title-width><row-title-indent>8</row-title-indent>"
            + "<column-title-height>2</column-title-height></report-format><flow-end-and-bal-net-writable>false</flow-end-and-bal-net-writable>"
            + "<parameter-specs></parameter-specs><column-axis-spec>" + axis("C1") + "</column-axis-spec><row-axis-spec>" + axis("R1")
            + "</row-axis-spec><cell-spec column-id=\"1\" row-id=\"1\"><value-spec><source-member-tuple>{}</source-member-tuple>"
            + "<formula>42</formula><protected>false</protected><reflect-calc>true</reflect-calc></value-spec><arbitration-rule>"
            + "<use-column-ledger>false</use-column-ledger><use-column-formula>false</use-column-formula><use-column-format>false"
            + "</use-column-format><use-column-sign-type>false</use-column-sign-type></arbitration-rule></cell-spec></document-spec>";

    private static String axis(final String label) {
        return "<axis-spec><column-row-spec id=\"1\" label=\"" + label + "\" suppressed=\"false\" suppress-borders=\"false\"><name>en;"
                + label + "</name><title></title><value-spec><source-member-tuple>{}</source-member-tuple><protected>false</protected>"
                + "<reflect-calc>false</reflect-calc></value-spec></column-row-spec></axis-spec>";
    }

    /**
     * The application is given what a form needs through the Manager's commands, as its designer
     * defines them: a ledger, two fiscal years, of which the second has members, a scenario entered
     * by month in the periodic view, an active leaf FLOW account, the change dimension saved as it is
     * built, a form list with the form MARGIN. The form comes back from the store with its cell, and
     * a script's call of it runs to its end in the workspace: the form is calculated on the
     * application's ledger, its cell (the account's #END, a writable line) takes the formula's
     * result, and the rows are imported into the edition.
     */
    @Test
    void calledFormIsCalculatedOnTheApplicationsLedger() throws Exception {
        execute(new CreateLedgerDefinitionCommand(application, Label.of("PL"), LocalizedString.parse("en;PL"), null));
        final FiscalYearSnapshotImpl years = (FiscalYearSnapshotImpl) execute(new RetrieveFiscalYearTable(application)).getFiscalYearTable();
        for (final String label : List.of("FY2023", "FY2024")) {
            final FiscalYearRowImpl year = (FiscalYearRowImpl) years.getRows().addNew();
            year.setLabel(Label.of(label));
            year.setName(LocalizedString.parse("en;" + label));
        }
        execute(new UpdateFiscalYearTable(years, false));
        final ScenarioTable scenarios = execute(new RetrieveScenarioTable(application)).getScenarioTable();
        final ScenarioRowData actual = new ScenarioRowData();
        actual.setLabel(Label.of("ACTUAL"));
        actual.setName(LocalizedString.parse("en;Actual"));
        actual.setPreviousYearScenario(actual);
        actual.setLeafPeriodUnit(Label.of("M"));
        actual.setAssuredView(Label.of("P"));
        scenarios.getRows().add(actual);
        execute(new UpdateScenarioTableCommand(scenarios, false));
        final DimensionChangeDto accounts = dimension("#ACCOUNT");
        final Dimension2 draft = CompressedDimensionModel.parseDocument(accounts.getDefinition());
        final DimensionMember sales = draft.copyMember(null, draft.getRootMembers().size());
        sales.setLabel(Label.of("SALES"));
        sales.setSubstitutions(Map.of(Label.of("#DATA_TYPE"), Label.of("FLOW"), Label.of("#DRCR"), Label.of("CR"),
                Label.of("#ACTIVE"), Label.of("TRUE"), Label.of("#LEAF"), Label.of("TRUE"), Label.of("#MEMBER_TYPE"), Label.of("UDEF")));
        execute(new UpdateDimensionDefinition(new DimensionChangeDto(application, accounts.getDimensionId(), accounts.getVersion(),
                draft.newXmlWriter()), false));
        // the change dimension's members need no #SIGN: only a property that the type requires (#CHANGE_TYPE) must be given
        final DimensionChangeDto changes = dimension("#CHANGE");
        execute(new UpdateDimensionDefinition(new DimensionChangeDto(application, changes.getDimensionId(), changes.getVersion(),
                CompressedDimensionModel.parseDocument(changes.getDefinition()).newXmlWriter()), false));
        final DocumentInfo forms = execute(new CreateFormList(application, Label.of("MAIN"), LocalizedString.parse("en;Main")))
                .getFormList().getDocumentInfo();
        final FormItemBuilder form = forms.getForms().addNew();
        form.setLabel(Label.of("MARGIN"));
        form.setName(LocalizedString.parse("en;Margin"));
        form.setDocumentKind(PageKind.FULL);
        form.setDocumentSpec(DocumentSpecs.parse(MARGIN));
        final DocumentInfo stored = execute(new UpdateFormListTask(forms, true)).getFormList();
        ServiceLocator.get(SessionRunner.class).runWork(work -> assertTrue(ServiceLocator.get(ResourceResolver.class)
                .resolve(ServiceLocator.get(ApplicationRegistry.class).get(application).getResourceKey()).getImportSourceRegistry()
                .getSources().stream().anyMatch(source -> Label.of("MARGIN").equals(source.label()) && source.getDocument().isCalculable())));

        final ScriptId margin = create("MARGIN", "@year : Number\ncall form MARGIN for @year\n");
        assertEquals("APPLICATION=SALES, PARTICIPANT=TOKYO, SCRIPT=MARGIN, EDITION-KEY=WORKSPACE, POV=YEAR=2024",
                execute(new RunScriptCommand(application, participant, WORKSPACE, margin, YEAR, retrieve(margin).getVersion())).getDetail());
        // the import's commit stores the changed row as a new generation of the workspace edition
        final com.misalia.app.api.core.model.Edition[] workspace = new com.misalia.app.api.core.model.Edition[1];
        ServiceLocator.get(SessionRunner.class).runWork(work -> workspace[0] = ((ChangeEvent) ServiceLocator.get(ApplicationRegistry.class)
                .get(application)).getEditionService().findEdition(WORKSPACE));
        assertEquals(1, execute(new RetrieveLedgerGenerationList(application, workspace[0], 0, 10)).getGenerations().size());
        // a second call reads the stored 42 back as the cell's value, so its import changes nothing and stores no generation
        execute(new RunScriptCommand(application, participant, WORKSPACE, margin, YEAR, retrieve(margin).getVersion()));
        final var generations = execute(new RetrieveLedgerGenerationList(application, workspace[0], 0, 10)).getGenerations();
        assertEquals(1, generations.size());
        // the ledger change history: from the generation before it, the generation shows the changed cell's values as
        // (before, after); a scenario's scope keeps only its entries, and a generation against itself changes nothing
        final int generation = generations.get(0).getIndex();
        final var delta = execute(new RetrieveLedgerDelta(application, workspace[0], generation, generation - 1, Label.of("ACTUAL"), null, null))
                .getDeltas().values();
        assertEquals(1, delta.size());
        assertEquals(null, delta.iterator().next().first);
        assertNotNull(delta.iterator().next().second);
        assertTrue(execute(new RetrieveLedgerDelta(application, workspace[0], generation, generation - 1, Label.of("BUDGET"), null, null))
                .getDeltas().isEmpty());
        assertTrue(execute(new RetrieveLedgerDelta(application, workspace[0], generation, generation, null, null, null)).getDeltas().isEmpty());

        // the Manager's ledger change history: the form's new formula changes the cell again in a second generation; the
        // criteria dialog's model (CriteriaDialog's ledger choice and member table) chooses the scenario and a member of
        // the change dimension, and the difference from the first generation to the second keeps the cell's entry (42
        // before, 43 after) while the member is the cell's (#END), and none with another (#BEG)
        stored.getForms().get(0).setDocumentSpec(DocumentSpecs.parse(MARGIN.replace("<formula>42<", "<formula>43<")));
        execute(new UpdateFormListTask(stored, true));
        execute(new RunScriptCommand(application, participant, WORKSPACE, margin, YEAR, retrieve(margin).getVersion()));
        final LedgerHistoryModel history = new LedgerHistoryModel(new CommandBus() {
            @Override
            public <T> T execute(final T request) {
                try {
                    return (T) ScriptJobsHttpTest.execute((ServerCommand) request);
                } catch (final Exception e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public boolean isLoggedIn() {
                return true;
            }
        }, application);
        history.setSelectedEdition(workspace[0]);
        final List<LedgerGenerationInfo> shown = history.getSincePaging().getPage().items;
        assertEquals(2, shown.size());
        history.getSinceHistoryList().setCurrent(shown.stream().filter(info -> info.getIndex() == generation).findFirst().get());
        final LedgerGenerationInfo second = shown.stream().filter(info -> info.getIndex() != generation).findFirst().get();
        history.getToHistoryList().setCurrent(second);
        final ParameterEditorUiModel criteria = history.getCriteria();
        criteria.getSelectionModel().setFilter(() -> Label.of("ACTUAL"));
        final MemberData members = criteria.getForm();
        members.getShowAllProperty().setSelected(true);
        final TableModel dimensions = members.getTableModel();
        members.setIndex(IntStream.range(0, dimensions.getRowCount())
                .filter(row -> "#CHANGE".equals(String.valueOf(dimensions.getValueAt(row, 0)))).findFirst().getAsInt());
        final ListValueModel<?> change = (ListValueModel<?>) members.getSelectionValue();
        change.setFilter(() -> Label.of("#END"));
        history.getShowDeltaAction().execute();
        final var changed = execute(new RetrieveLedgerDelta(application, workspace[0], second.getIndex(), generation, null, null, null))
                .getDeltas().values().iterator().next();
        assertEquals(1, history.getDeltaTable().getRowCount());
        assertEquals(List.of(String.valueOf(changed.first), String.valueOf(changed.second)),
                List.of(String.valueOf(history.getDeltaTable().getValueAt(0, 4)), String.valueOf(history.getDeltaTable().getValueAt(0, 5))));
        change.setFilter(() -> Label.of("#BEG"));
        history.getShowDeltaAction().execute();
        assertEquals(0, history.getDeltaTable().getRowCount());
    }

    private static DimensionChangeDto dimension(final String label) throws Exception {
        return (DimensionChangeDto) execute(new RetrieveDimensionDefinition(application,
                (DimensionId) execute(new RetrieveDimensionDefinitionList(application)).getAllDimensions().stream()
                        .filter(dimension -> Label.of(label).equals(dimension.label())).findFirst().get().getValue(), null))
                .getDimensionDefinition();
    }

    private static Asset asset(final String label, final AssetType type) {
        return new Asset() {
            @Override
            public Label label() {
                return Label.of(label);
            }

            @Override
            public AssetType getType() {
                return type;
            }
        };
    }

    /** Creates the asset's job for TOKYO in the workspace for the year 2024 and steps it to its end. */
    private static void runJob(final Asset asset, final Workspace workspace, final List<String> shown) {
        ServiceLocator.get(SessionRunner.class).runWork(work -> {
            final Application sales = ServiceLocator.get(ApplicationRegistry.class).get(application);
            final Job job = ServiceLocator.get(JobFactory.class).createJob(asset, new PerformRequest(sales,
                    sales.getDirectory().getParticipants().get(participant), WORKSPACE, YEAR, null, null, null, null, workspace, shown::add));
            while (!job.isDone()) {
                job.run();
            }
        });
    }

    /**
     * A script's error flag, read the two ways: the script list (Execution > Run Scripts, "Has
     * Errors") and the definition (File > Extract, HAS_ERRORS) say no for a script saved without
     * errors and yes for one saved with errors; an application made from the definition keeps both.
     */
    @Test
    void theScriptListAndTheDefinitionShowEachScriptsErrors() throws Exception {
        for (final String[] saved : new String[][] {{"CHECKED", "@year : Number\n"}, {"BROKEN", "@year : \n"}}) {
            final Script script = retrieve(create(saved[0], "@year : Number\n"));
            script.setSourceText(saved[1]);
            execute(new UpdateScriptCommand(application, script, false));
        }
        final Map<String, Boolean> listed = new HashMap<>();
        for (final Script script : execute(new RetrieveScriptListCommand(application)).getScripts()) {
            listed.put(script.label().toString(), script.hasErrors());
        }
        assertEquals(false, listed.get("CHECKED"));
        assertEquals(true, listed.get("BROKEN"));

        final String definition = execute(new ExtractApplicationDefinition(application)).getDefinition();
        final ApplicationId copy = execute(new CreateApplication(Label.of("SALES COPY"),
                MultilingualText.of(new String[][] {{"en", "Copy"}}), null, Document.parse(definition))).getResult().applicationId;
        for (final ApplicationId extracted : List.of(application, copy)) {
            final Map<String, String> errors = new HashMap<>();
            for (final Node script : Document.parse(execute(new ExtractApplicationDefinition(extracted)).getDefinition())
                    .getRoot().getChildOfType(Label.of("SCRIPTS")).getChildrenOfType(Label.of("SCRIPT"))) {
                errors.put(script.label().toString(), script.getChildOfType(Label.of("HAS_ERRORS")).getText());
            }
            assertEquals("false", errors.get("CHECKED"));
            assertEquals("true", errors.get("BROKEN"));
        }
    }
}
