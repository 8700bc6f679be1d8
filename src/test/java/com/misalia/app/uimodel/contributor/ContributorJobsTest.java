/*
 * Builds an application named JOBS once, through /Execute, in startProcess: ledger PL, years
 * FY2024 and FY2025, scenario ACTUAL, the account member VOLUME, form list MAIN, dimension DEPT,
 * participants HQ and SALES, route UP, process definition MONTHLY with package REPORT and
 * finalizer HQ, and a started process for FY2025 and period M1. Each test signs in fresh
 * ContributorPanel sessions through signIn, whose Server passes requests to ExecuteChannel.bus()
 * apart from the participant list. The helpers run in a fixed order: statusList chooses the
 * process and SALES, then applies; report then selects the REPORT row and opens the details view;
 * volume then opens the form and waits for its request to end. The static fields id, sales and
 * process carry the setup into the tests and into Server's answers. The application is created
 * once, so data a test posts stays in the application the next test reads.
 */
package com.misalia.app.uimodel.contributor;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.api.core.model.ScenarioTable;
import com.misalia.app.api.core.process.ProcessActionType;
import com.misalia.app.api.ledger.process.ProcessKey;
import com.misalia.app.api.model.form.DocumentInfo;
import com.misalia.app.api.model.process.FormListDefinition;
import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.app.approval.workflow.ProcessDefinitionKey;
import com.misalia.app.client.model.form.FormItemBuilder;
import com.misalia.app.common.dimension.CompressedDimensionModel;
import com.misalia.app.common.dimension.Dimension2;
import com.misalia.app.common.dimension.model.DimensionValue;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.app.common.document.DocumentSpecs;
import com.misalia.app.common.document.PageKind;
import com.misalia.app.common.document.SheetData;
import com.misalia.app.common.framework.Configuration;
import com.misalia.app.common.grid.GadgetTable;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.csvexport.CreateDimensionDefinitionCommand;
import com.misalia.app.csvexport.CreateLedgerDefinitionCommand;
import com.misalia.app.csvexport.RetrieveDimensionDefinition;
import com.misalia.app.csvexport.RetrieveDimensionDefinitionList;
import com.misalia.app.csvexport.RetrieveFiscalYearTable;
import com.misalia.app.csvexport.RetrieveScenarioTable;
import com.misalia.app.csvexport.UpdateDimensionDefinition;
import com.misalia.app.csvexport.UpdateFiscalYearTable;
import com.misalia.app.csvexport.UpdateParticipantTableCommand;
import com.misalia.app.csvexport.UpdateScenarioTableCommand;
import com.misalia.app.domain.ExecuteChannel;
import com.misalia.app.domain.core.ledger.DimensionId;
import com.misalia.app.domain.entity.design.ProcessDefId;
import com.misalia.app.domain.model.core.Document;
import com.misalia.app.domain.model.workspace.ProcessId;
import com.misalia.app.domain.model.workspace.Workspace;
import com.misalia.app.dto.core.model.ParticipantEntryData;
import com.misalia.app.dto.core.model.ParticipantSnapshotData;
import com.misalia.app.dto.scenario.table.ScenarioRowData;
import com.misalia.app.form.task.CreateFormList;
import com.misalia.app.form.task.CreateProcessDefinition;
import com.misalia.app.form.task.CreateSubmissionRouteDefinition;
import com.misalia.app.form.task.FinalizerRetrieval;
import com.misalia.app.form.task.GenerateProcess;
import com.misalia.app.form.task.ProcessActionCommand;
import com.misalia.app.form.task.UpdateFinalizerTask;
import com.misalia.app.form.task.UpdateFormListTask;
import com.misalia.app.impl.core.ledger.DimensionChangeDto;
import com.misalia.app.impl.model.ledger.FiscalYearRowImpl;
import com.misalia.app.impl.model.ledger.FiscalYearSnapshotImpl;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.request.api.workspace.LoadWorkspaceInfoRequest;
import com.misalia.app.service.command.contribution.PrintFormCommand;
import com.misalia.app.service.command.design.ApplyPackageCommand;
import com.misalia.app.service.command.design.CriteriaPanel;
import com.misalia.app.service.command.design.LoadPackageCommand;
import com.misalia.app.service.command.design.LoadParticipantsCommand;
import com.misalia.app.service.query.document.ElementListRequest;
import com.misalia.app.transfer.model.route.RouteDefinitionDto;
import com.misalia.app.uimodel.editor.ApplicationListState;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;
import com.misalia.basis.account.AccountStore;
import com.misalia.basis.auth.Credentials;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.i18n.render.LabelsRenderer;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.message.OperationResult;
import com.misalia.client.Session;
import com.misalia.client.command.CommandBus;
import com.misalia.client.command.CommandExecutor;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Contributor's jobs through its own models and /Execute, on an application whose process
 * MONTHLY has its period M1 started: its package REPORT holds the form list MAIN with the form
 * VOLUME (one input cell over the ledger PL), and goes over the route UP from SALES to HQ.
 */
class ContributorJobsTest {

    private static ApplicationId id;
    /**
     * SALES as a route participant candidate; its value is the ParticipantId used in Server's
     * ElementListRequest answer and in the print command.
     */
    private static LabeledValue<ParticipantId> sales;
    /**
     * Key of the generated M1 process, used again to load the workspace info's fallback ledger.
     */
    private static ProcessKey process;

    @BeforeAll
    static void startProcess() throws Exception {
        // The returned id is the application every later command is posted against.
        id = createApplication("JOBS");
        post(new CreateLedgerDefinitionCommand(id, Label.of("PL"), LocalizedString.parse("en;PL"), null));
        // The fiscal year table is read, its new rows are added in memory, and the whole table is
        // written back in one UpdateFiscalYearTable post.
        final FiscalYearSnapshotImpl years = (FiscalYearSnapshotImpl) post(new RetrieveFiscalYearTable(id)).getFiscalYearTable();
        // the fiscal year dimension holds the years after the table's first
        for (String label : new String[] {"FY2024", "FY2025"}) {
            final FiscalYearRowImpl year = (FiscalYearRowImpl) years.getRows().addNew();
            year.setLabel(Label.of(label));
            year.setName(LocalizedString.parse("en;" + label));
        }
        // The update returns the rows with their ids; FY2025's id becomes the fiscal year of the
        // generated process.
        final Object fy2025 = post(new UpdateFiscalYearTable(years, false)).getFiscalYear().getRows().stream()
                .filter(row -> Label.of("FY2025").equals(row.label())).findFirst().get().getId();
        // ACTUAL is added to the retrieved scenario table, and the table is written back as a
        // whole.
        final ScenarioTable scenarios = post(new RetrieveScenarioTable(id)).getScenarioTable();
        final ScenarioRowData actual = new ScenarioRowData();
        actual.setLabel(Label.of("ACTUAL"));
        actual.setName(LocalizedString.parse("en;Actual"));
        // ACTUAL serves as its own previous-year scenario.
        actual.setPreviousYearScenario(actual);
        actual.setLeafPeriodUnit(Label.of("M"));
        actual.setAssuredView(Label.of("P"));
        scenarios.getRows().add(actual);
        post(new UpdateScenarioTableCommand(scenarios, false));
        // #ACCOUNT is fetched as a definition document, parsed into a draft, given one new member,
        // and written back with the version it was read at.
        final DimensionChangeDto accounts = dimension("#ACCOUNT");
        final Dimension2 draft = CompressedDimensionModel.parseDocument(accounts.getDefinition());
        final DimensionMember volume = draft.copyMember(null, draft.getRootMembers().size());
        volume.setLabel(Label.of("VOLUME"));
        // These substitutions give VOLUME its type, sign, active, leaf and member-type properties,
        // so that the form's tuple #ACCOUNT=VOLUME names an existing member.
        volume.setSubstitutions(Map.of(Label.of("#DATA_TYPE"), Label.of("FLOW"), Label.of("#DRCR"), Label.of("CR"),
                Label.of("#ACTIVE"), Label.of("TRUE"), Label.of("#LEAF"), Label.of("TRUE"), Label.of("#MEMBER_TYPE"), Label.of("UDEF")));
        post(new UpdateDimensionDefinition(new DimensionChangeDto(id, accounts.getDimensionId(), accounts.getVersion(),
                draft.newXmlWriter()), false));
        // MAIN is created empty; its DocumentInfo is then edited in memory and saved with
        // UpdateFormListTask.
        final DocumentInfo main = post(new CreateFormList(id, Label.of("MAIN"), LocalizedString.parse("en;Main")))
                .getFormList().getDocumentInfo();
        final FormItemBuilder form = main.getForms().addNew();
        form.setLabel(Label.of("VOLUME"));
        form.setName(LocalizedString.parse("en;Volume"));
        form.setDocumentKind(PageKind.FULL);
        // The spec is parsed from the VOLUME string below, which defines the form's one input cell
        // over PL.
        form.setDocumentSpec(DocumentSpecs.parse(VOLUME));
        post(new UpdateFormListTask(main, true));
        // DEPT is created, then read back and rewritten with the members D_HQ and D_SALES, whose
        // labels the participants' responsibility keys refer to.
        post(new CreateDimensionDefinitionCommand(id, Label.of("DEPT"), LocalizedString.parse("en;Department"), null, null));
        final DimensionChangeDto dept = dimension("DEPT");
        // Replacing the closing property-list tag with itself followed by two member elements
        // inserts the members right after the property list and leaves the rest of the document as
        // it was; the result is parsed again to get the writer.
        post(new UpdateDimensionDefinition(new DimensionChangeDto(id, dept.getDimensionId(), dept.getVersion(),
                CompressedDimensionModel.parseDocument(CompressedDimensionModel.parseDocument(dept.getDefinition())
                        .toXmlString().replace("</property-list>", "</property-list>"
                                + "<member id=\"1\" label=\"D_HQ\"><name>en;\"HQ\"</name></member>"
                                + "<member id=\"2\" label=\"D_SALES\"><name>en;\"Sales\"</name></member>")).newXmlWriter()), false));
        // Each participant label L gets the key DEPT=D_L, so HQ maps to D_HQ and SALES to D_SALES;
        // SALES's key is the selected state the status list test expects.
        final ParticipantSnapshotData table = new ParticipantSnapshotData();
        table.setApplicationId(id);
        for (String label : new String[] {"HQ", "SALES"}) {
            final ParticipantEntryData entry = (ParticipantEntryData) table.getEntries().addNew();
            entry.setLabel(Label.of(label));
            entry.setName(LocalizedString.parse("en;" + label));
            entry.setResponsibilityKeys(ResponsibilityKeys.of(new Label[] {Label.of("DEPT")}, new Label[] {Label.of("D_" + label)}));
        }
        post(new UpdateParticipantTableCommand(table, false));
        // the route UP: SALES submits to HQ
        final var up = find(post(new CreateSubmissionRouteDefinition(id, Label.of("UP"),
                LocalizedString.parse("en;Up"))).getRouteDefinitionTask().getRoutes(), "UP").getValue();
        // The route's candidates come from the participant table just written; SALES and HQ are
        // added, and SALES is set to submit to HQ before CriteriaPanel posts the route.
        final RouteDefinitionDto route = (RouteDefinitionDto) post(new LoadParticipantsCommand(id, up)).getParticipants();
        sales = find(route.getParticipantCandidates(), "SALES");
        route.addParticipant(sales);
        route.addParticipant(find(route.getParticipantCandidates(), "HQ"));
        route.setSubmittee(sales, find(route.getParticipantCandidates(), "HQ"));
        post(new CriteriaPanel(route, false));
        // MONTHLY's value is cast below both to ProcessDefId and to ProcessDefinitionKey.
        final Object monthly = find(post(new CreateProcessDefinition(id, Label.of("MONTHLY"),
                LocalizedString.parse("en;Monthly"))).getProcessDefinitionList().getProcessDefinitions(), "MONTHLY").getValue();
        // MONTHLY's package definition is loaded, REPORT is added with the form list MAIN and the
        // route UP found by label, and the whole definition is applied.
        final var definition = post(new LoadPackageCommand(id, (ProcessDefId) monthly, null)).getPackage();
        final var report = definition.getPackages().addNew();
        report.setLabel(Label.of("REPORT"));
        report.setName(LocalizedString.parse("en;Report"));
        report.setFormList(Label.find((Collection) definition.getFormLists(), Label.of("MAIN")));
        report.setSubmissionRoute(Label.find((Collection) definition.getRoutes(), Label.of("UP")));
        post(new ApplyPackageCommand(definition, false));
        // HQ, the participant SALES submits to, is made the finalizer.
        final FormListDefinition finalizer = post(new FinalizerRetrieval(id, (ProcessDefinitionKey) monthly)).getFinalizer();
        finalizer.setFinalizer(find(finalizer.getFinalizerCandidates(), "HQ"));
        post(new UpdateFinalizerTask(finalizer));
        // The process is generated for FY2025 and period M1 as admin, then started; statusList
        // finds it by the labels MONTHLY, FY2025 and M1.
        process = (ProcessKey) post(new GenerateProcess(id,
                (ProcessDefinitionKey) monthly, (EditionRole) fy2025,
                Label.of("M1"), "admin")).getGeneratedProcess().getId();
        post(new ProcessActionCommand(ProcessActionType.START, id, process, "admin", false, false));
    }

    /**
     * The status list of the chosen process for the chosen participant: the participant comes with
     * its point of view, and its own workspace lists the package REPORT, not yet submitted.
     */
    @Test
    void statusListShowsTheChosenParticipantsPackage() throws Exception {
        // statusList applies M1 and SALES; the selected state is SALES's responsibility key as set
        // in startProcess.
        final ContributorWorkspace workspace = statusList(signIn());
        assertEquals("DEPT=D_SALES", String.valueOf(workspace.itemSelection().getSelectedState()));
        // Column 0 of each option holds the package's labeled value; REPORT is MONTHLY's only
        // package.
        assertEquals(List.of("REPORT"), workspace.options.stream().map(option -> ((LabeledValue) option.valueAt(0)).label().toString())
                .collect(java.util.stream.Collectors.toList()));
        assertTrue(workspace.entries.isEmpty());
    }

    /** The workspace of the status list's chosen row opens with the package and its form. */
    @Test
    void workspaceOfTheChosenRowOpensWithItsPackageAndForm() throws Exception {
        final ContribUiModel details = report(signIn());
        assertEquals(1, details.indexOfSelectedFormType(Label.of("VOLUME")));
        assertTrue(details.isViewerWorkspace());
    }

    /**
     * The package of the workspace submitted from its workspace view (its submit button): the
     * check passes, the submission goes to HQ, and the status list shows it pending there; its
     * history's step chosen (the submission) shows its date in the labels display (Option > Display
     * Objects in > Labels) as the names display does.
     */
    @Test
    void packageIsSubmittedFromItsWorkspace() throws Exception {
        final ContribUiModel details = report(signIn());
        assertTrue(details.isSubmitStage());

        // Read before the submission. The display keeps minutes, so the shown date is accepted as
        // the minute of submission or the minute after it, in case the clock crosses a minute in
        // between.
        final Date submitted = new Date();
        ((SubmitAction) details.getPageModel()).commit(false);
        // A new session reads the status list afresh from the server; column 1 of the one option
        // holds the package's status.
        assertEquals("PENDING", String.valueOf(statusList(signIn()).options.get(0).valueAt(1)));
        final ContribUiModel history = report(signIn());
        // Action 0 is the history's one step, the submission.
        history.selectActionIndex(0);
        // The step's value is rendered under the labels display and is expected to match the
        // English MEDIUM date, SHORT time format.
        final Object shown = new LabelsRenderer(new LocaleContext(Locale.ENGLISH)).translate(history.getOptionalValue());
        final DateFormat names = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.ENGLISH);
        assertTrue(List.of(names.format(submitted), names.format(new Date())).contains(shown), String.valueOf(shown));
    }

    /**
     * The form VOLUME of the workspace opened (the agent's read), a value entered into its cell and
     * saved (the agent's write): the form opened again shows it from the workspace's ledger
     * edition, and the print of the package (the print command that the contributor's print
     * action posts) reads it there, one sheet a form.
     */
    @Test
    void valueEnteredInTheWorkspaceFormIsSavedAndPrinted() throws Exception {
        // The form is opened in a new session, and volume waits until its request has ended before
        // the table is read.
        final FormGadgetModel form = volume(report(signIn()));
        final GadgetTable table = form.getTable();
        // The form's only cell, at row 0 and column 0, must be writable before text is set.
        assertTrue(table.getCell(table.getRows().get(0), table.getColumns().get(0)).getState().isWritable());
        table.getCell(table.getRows().get(0), table.getColumns().get(0)).setText("7");
        // The next line reopens the form in a fresh session, so the value checked there comes from
        // the server, not from this model.
        form.createSaveAction().execute();

        final GadgetTable saved = volume(report(signIn())).getTable();
        assertEquals("7", saved.getCell(saved.getRows().get(0), saved.getColumns().get(0)).getText());
        // A third session prints the package: the status list's first option supplies the
        // Workspace passed to PrintFormCommand, together with SALES's id.
        final ContributorPanel session = signIn();
        final ContributorWorkspace workspace = statusList(session);
        final PrintFormCommand print = session.execute(new PrintFormCommand((RecordRepository) id,
                (WorkspaceId) session.getState(), (Workspace) workspace.options.get(0).getFunction(), sales.getValue(), null));
        // One sheet a form, and the package holds only VOLUME.
        assertEquals(List.of("VOLUME"), print.getPageNames());
        final String sheet = ((SheetData) print.getContents().get(0)).getText();
        // The row is found by its tab-separated key of ledger, scenario and year, and its data
        // ends in twelve comma-separated values.
        assertTrue(sheet.lines().anyMatch(line -> line.startsWith("[PL, ACTUAL, FY2025]\t") && line.endsWith("\t-70000,0,0,0,0,0,0,0,0,0,0,0")), sheet);
        // the workspace info's ledger to fall back on is the one that holds the value
        assertEquals(new LedgerKey(Label.of("PL"), Label.of("ACTUAL"), Label.of("FY2025")), post(new LoadWorkspaceInfoRequest(
                (Document) (Object) id, (ProcessId) (Object) process, sales.getValue(), (WorkspaceId) session.getState())).getFallbackLedger());
    }

    /** The Contributor signed in as admin, in charge of SALES, with the application JOBS chosen. */
    private static ContributorPanel signIn() {
        // Server carries the requests and Log receives the submission's steps; the remaining
        // arguments are null.
        final ContributorPanel session = new ContributorPanel(new Server(), null, new AcceptAllCommentFilter(null), null,
                new Log(), null);
        // The admin account is entered with the first of the session's roles; Server.login answers
        // any sign-in with the role it was given.
        session.getTableModelSource().insertItem(AccountStore.of("admin"), null, 0, session.listRoles().get(0), true);
        // The application list is narrowed to JOBS alone before the selection is applied;
        // findFirst().get() throws if JOBS is not listed.
        final ApplicationListState applications = session.getApplicationListState();
        applications.getListSource().setItems(new ArrayList<>(List.of(applications.getApplications().stream()
                .filter(application -> Label.of("JOBS").equals(application.label())).findFirst().get())));
        applications.applySelectedApplication();
        return session;
    }

    /** The status list of the process M1 for SALES, as the agent chooses them. */
    private static ContributorWorkspace statusList(final ContributorPanel session) {
        final ContributorWorkspace workspace = session.openEditor();
        // The process is chosen by definition, year and period labels and handed to the session
        // before the participant is chosen.
        final ProcessListModel processes = workspace.createProcessList();
        processes.getView().select(processes.indexOf(Label.of("MONTHLY"), Label.of("FY2025"), Label.of("M1")));
        session.setSelectedProcess(processes.getSelectedProcess());
        // SALES is chosen by its index in the item selection's list model; apply then loads the
        // status list for the chosen process and participant.
        workspace.itemSelection().getListModel().getListModel().setSelectedIndex(workspace.itemSelection().indexOf(Label.of("SALES")));
        workspace.apply();
        return workspace;
    }

    /** The workspace view of the status list's row REPORT, with the package chosen. */
    private static ContribUiModel report(final ContributorPanel session) {
        final ContributorWorkspace workspace = statusList(session);
        // REPORT's row is selected before createDetailsView, which opens the view of the chosen
        // row.
        workspace.summarySource().select(workspace.indexOf(Label.of("REPORT")));
        final ContribUiModel details = session.createDetailsView();
        details.selectPackageIndex(details.indexOfPackage(Label.of("REPORT")));
        return details;
    }

    /** The form VOLUME of the workspace view chosen, as its form list opens it, once the form's request has ended. */
    private static FormGadgetModel volume(final ContribUiModel details) throws Exception {
        // The form loads on the Swing event queue: each invokeAndWait of an empty task lets queued
        // events run, and the loop repeats while the form gadgets still report editing.
        details.selectFormIndex(details.indexOfSelectedFormType(Label.of("VOLUME")));
        do {
            javax.swing.SwingUtilities.invokeAndWait(() -> { });
        } while (details.getFormGadgets().isEditing());
        return details.getFormGadgets();
    }

    /** The session's step log, which a submission reports its steps to. */
    private static final class Log implements Configuration {
        @Override
        public void onStart() {
        }

        @Override
        public void onResult(final OperationResult result) {
        }

        @Override
        public void onFinish() {
        }
    }

    /**
     * The server through /Execute, signed in as admin; the participants that the account is in
     * charge of (which the licence keeps back) are answered here: SALES, with its responsibility keys.
     */
    private static final class Server implements CommandBus {
        /**
         * Every request other than ElementListRequest is passed to /Execute unchanged.
         */
        private final CommandExecutor server = ExecuteChannel.bus();

        @Override
        @SuppressWarnings("unchecked")
        public <T> T execute(final T request) {
            // The participant list is answered here: SALES alone, with DEPT=D_SALES as its
            // responsibility keys.
            if (request instanceof ElementListRequest) {
                return (T) new ElementListRequest(null, this) {
                    @Override
                    public List<LabeledValue<ParticipantId>> getParticipants() {
                        return List.of(sales);
                    }

                    @Override
                    public Map<ParticipantId, DimensionValue> getParticipantNames() {
                        return Map.of(sales.getValue(), ResponsibilityKeys.of(new Label[] {Label.of("DEPT")},
                                new Label[] {Label.of("D_SALES")}));
                    }
                };
            }
            return server.execute(request);
        }

        @Override
        public boolean isLoggedIn() {
            return true;
        }

        /**
         * The account id and the session's user are both admin, the account the process was
         * generated and started under.
         */
        @Override
        public Object getAccountId() {
            return "admin";
        }

        @Override
        public Session getSession() {
            final Session session = new Session();
            session.setUser("admin");
            return session;
        }

        /** The sign-in, which the licence refuses, stands in here: the role asked for is given. */
        @Override
        public Object login(final AccountStore account, final Credentials credentials, final int index, final Object role,
                final String application, final boolean accept) {
            return role;
        }
    }

    /**
     * Two round trips: the dimension list is fetched to find the dimension's id by label, then its
     * definition is retrieved; get() throws if the label is absent.
     */
    private static DimensionChangeDto dimension(final String label) throws Exception {
        return (DimensionChangeDto) post(new RetrieveDimensionDefinition(id, (DimensionId) post(
                new RetrieveDimensionDefinitionList(id)).getAllDimensions().stream()
                .filter(dimension -> Label.of(label).equals(dimension.label())).findFirst().get().getValue(), null))
                .getDimensionDefinition();
    }

    /**
     * Returns the first item with the label, or null if none has it; the callers dereference the
     * result, so a missing label fails with a NullPointerException.
     */
    private static <T extends Serializable> LabeledValue<T> find(final List<LabeledValue<T>> list, final String label) {
        return list.stream().filter(item -> Label.of(label).equals(item.label())).findFirst().orElse(null);
    }

    /** A form of one input cell over the ledger PL: the volume of M1. */
    private static final String VOLUME = "<document-spec label=\"VOLUME\"><name>en;Volume</name><protected>false</protected>"
            + "<suppress-row-titles>false</suppress-row-titles><source-ledger-label>PL</source-ledger-label><source-member-tuple>"
            + "{#ACCOUNT=VOLUME, #CHANGE=#END, #FY=FY2025, #PERIOD=M1, #SCENARIO=ACTUAL, #VIEW=P}</source-member-tuple>"
            + "<report-format><page-size>A4</page-size><orientation>PORTRAIT</orientation><suppress-row-title-headings>false"
            + "</suppress-row-title-headings><row-title-width>16</row-title-width><row-title-indent>8</row-title-indent>"
            + "<column-title-height>2</column-title-height></report-format><flow-end-and-bal-net-writable>false</flow-end-and-bal-net-writable>"
            + "<parameter-specs></parameter-specs><column-axis-spec>" + axis("C1") + "</column-axis-spec><row-axis-spec>" + axis("R1")
            + "</row-axis-spec><cell-spec column-id=\"1\" row-id=\"1\"><value-spec><source-member-tuple>{}</source-member-tuple>"
            + "<protected>false</protected><reflect-calc>true</reflect-calc></value-spec><arbitration-rule>"
            + "<use-column-ledger>false</use-column-ledger><use-column-formula>false</use-column-formula><use-column-format>false"
            + "</use-column-format><use-column-sign-type>false</use-column-sign-type></arbitration-rule></cell-spec></document-spec>";

    /**
     * Builds an axis of one column-or-row spec with id 1 and the given label; VOLUME uses it for
     * C1 and R1, so the cell spec at column-id 1 and row-id 1 is the form's one cell.
     */
    private static String axis(final String label) {
        return "<axis-spec><column-row-spec id=\"1\" label=\"" + label + "\" suppressed=\"false\" suppress-borders=\"false\"><name>en;"
                + label + "</name><title></title><value-spec><source-member-tuple>{}</source-member-tuple><protected>false</protected>"
                + "<reflect-calc>false</reflect-calc></value-spec></column-row-spec></axis-spec>";
    }
}
