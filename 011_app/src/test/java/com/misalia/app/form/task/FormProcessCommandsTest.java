package com.misalia.app.form.task;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.api.core.ledger.DimensionDefinitions;
import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.api.core.model.LineItem;
import com.misalia.app.api.core.process.ProcessActionType;
import com.misalia.app.api.ledger.process.ProcessKey;
import com.misalia.app.api.model.process.PackageSnapshot;
import com.misalia.app.api.model.process.ProcessSnapshot;
import com.misalia.app.common.dimension.CompressedDimensionModel;
import com.misalia.app.csvexport.RetrieveFiscalYearTable;
import com.misalia.app.csvexport.UpdateFiscalYearTable;
import com.misalia.app.domain.ExecuteChannel;
import com.misalia.app.domain.core.submission.RouteDefinition;
import com.misalia.app.impl.core.ledger.DimensionChangeDto;
import com.misalia.app.impl.model.ledger.FiscalYearRowImpl;
import com.misalia.app.impl.model.ledger.FiscalYearSnapshotImpl;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.transfer.model.route.RouteDefinitionDto;
import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.app.api.model.process.FormListDefinition;
import com.misalia.app.approval.workflow.ProcessDefinitionKey;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.csvexport.CreateDimensionDefinitionCommand;
import com.misalia.app.csvexport.UpdateParticipantTableCommand;
import com.misalia.app.dto.core.model.ParticipantEntryData;
import com.misalia.app.dto.core.model.ParticipantSnapshotData;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The designer's form list, submission route and process definition commands: each new definition
 * comes back in the list that the command sends with it, and the participant chosen among a
 * process's finalizer candidates is kept as its finalizer; a process is generated once for a period
 * of a fiscal year, and starts.
 */
class FormProcessCommandsTest {

    private static <T extends Serializable> LabeledValue<T> find(final List<LabeledValue<T>> list, final String label) {
        return list.stream().filter(item -> Label.of(label).equals(item.label())).findFirst().orElse(null);
    }

    @Test
    void newDefinitionsAreListedAndTheFinalizerKept() throws Exception {
        final ApplicationId id = createApplication("PROCESSES");
        assertTrue(find(post(new CreateFormList(id, Label.of("MAIN"), LocalizedString.parse("en;Main")))
                .getTask().getFormLists(), "MAIN") != null);
        // a route splits its participants by a dimension of the application
        post(new CreateDimensionDefinitionCommand(id, Label.of("DEPT"), LocalizedString.parse("en;Department"), null, null));
        assertTrue(find(post(new CreateSubmissionRouteDefinition(id, Label.of("UP"), LocalizedString.parse("en;Up")))
                .getRouteDefinitionTask().getRoutes(), "UP") != null);
        final LabeledValue<ProcessDefinitionKey> monthly = find(post(new CreateProcessDefinition(id, Label.of("MONTHLY"),
                LocalizedString.parse("en;Monthly"))).getProcessDefinitionList().getProcessDefinitions(), "MONTHLY");

        final ParticipantSnapshotData table = new ParticipantSnapshotData();
        table.setApplicationId(id);
        final ParticipantEntryData entry = (ParticipantEntryData) table.getEntries().addNew();
        entry.setLabel(Label.of("HQ"));
        entry.setName(LocalizedString.parse("en;HQ"));
        entry.setResponsibilityKeys(ResponsibilityKeys.of(new Label[0], new Label[0]));
        post(new UpdateParticipantTableCommand(table, false));
        final FormListDefinition finalizer = post(new FinalizerRetrieval(id, monthly.getValue())).getFinalizer();
        final LabeledValue<ParticipantId> hq = find(finalizer.getFinalizerCandidates(), "HQ");
        finalizer.setFinalizer(hq);
        assertEquals(hq.getValue(), post(new UpdateFinalizerTask(finalizer)).getFinalizer().getFinalizer().getValue());
        assertEquals(hq.getValue(), post(new FinalizerRetrieval(id, monthly.getValue())).getFinalizer().getFinalizer().getValue());
    }

    /**
     * The Manager's process generation for a period of a fiscal year, on a process whose package
     * REPORT follows the route UP to HQ, its finalizer: the generated process comes back and
     * starts, and HQ's package status list shows its workspace, the process's only one; a second
     * process for the same period is refused. The department's member, the route's
     * participant and the package are saved in the domain as the designer's editors save them.
     */
    @Test
    void processIsGeneratedOncePerPeriodAndStarts() throws Exception {
        final ApplicationId id = createApplication("GENERATED");
        post(new CreateFormList(id, Label.of("MAIN"), LocalizedString.parse("en;Main")));
        post(new CreateDimensionDefinitionCommand(id, Label.of("DEPT"), LocalizedString.parse("en;Department"), null, null));
        post(new CreateSubmissionRouteDefinition(id, Label.of("UP"), LocalizedString.parse("en;Up")));
        final ProcessDefinitionKey monthly = find(post(new CreateProcessDefinition(id, Label.of("MONTHLY"),
                LocalizedString.parse("en;Monthly"))).getProcessDefinitionList().getProcessDefinitions(), "MONTHLY").getValue();
        final SessionRunner runner = ExecuteChannel.injector().getInstance(SessionRunner.class);
        runner.runWork(session -> {
            final DimensionDefinitions dimensions = ServiceLocator.get(SessionService.class).getSession(id).getApplication()
                    .getDimensions();
            final LineItem dept = dimensions.findByLabel(Label.of("DEPT"));
            final String xml = dept.getDimension().toXmlString().replace("</property-list>",
                    "</property-list><member id=\"1\" label=\"D_HQ\"><name>en;\"HQ\"</name></member>");
            dimensions.update(new DimensionChangeDto(id, dept.getOwner(), dept.getVersion(),
                    CompressedDimensionModel.parseDocument(xml).newXmlWriter()), false);
        });
        final ParticipantSnapshotData table = new ParticipantSnapshotData();
        table.setApplicationId(id);
        final ParticipantEntryData entry = (ParticipantEntryData) table.getEntries().addNew();
        entry.setLabel(Label.of("HQ"));
        entry.setName(LocalizedString.parse("en;HQ"));
        entry.setResponsibilityKeys(ResponsibilityKeys.of(new Label[] {Label.of("DEPT")}, new Label[] {Label.of("D_HQ")}));
        final ParticipantEntryData hq = (ParticipantEntryData) ((ParticipantSnapshotData) post(new UpdateParticipantTableCommand(
                table, false)).getTable()).find(Label.of("HQ"));
        runner.runWork(session -> {
            final AppSession app = ServiceLocator.get(SessionService.class).getSession(id);
            final RouteDefinitionDto route = (RouteDefinitionDto) ((RouteDefinition) app.getRouteDefinitionManager()
                    .findByEdition(Label.of("UP"))).toDto();
            route.addParticipant(new LabeledValue<ParticipantId>(hq.getKey(), hq.label(), hq.getName()));
            app.getRouteDefinitionManager().updateDefinition(route, false);
            final ProcessSnapshot definition = app.getProcessDefinitionManager().findSubmission(monthly).toSnapshot();
            final PackageSnapshot report = definition.getPackages().addNew();
            report.setLabel(Label.of("REPORT"));
            report.setName(LocalizedString.parse("en;Report"));
            report.setFormList(Label.find((Collection) definition.getFormLists(), Label.of("MAIN")));
            report.setSubmissionRoute(Label.find((Collection) definition.getRoutes(), Label.of("UP")));
            app.getProcessDefinitionManager().updateSubmission(definition, false);
        });
        final FormListDefinition finalizer = post(new FinalizerRetrieval(id, monthly)).getFinalizer();
        finalizer.setFinalizer(find(finalizer.getFinalizerCandidates(), "HQ"));
        post(new UpdateFinalizerTask(finalizer));
        final FiscalYearSnapshotImpl years = (FiscalYearSnapshotImpl) post(new RetrieveFiscalYearTable(id)).getFiscalYearTable();
        final FiscalYearRowImpl year = (FiscalYearRowImpl) years.getRows().addNew();
        year.setLabel(Label.of("FY2025"));
        year.setName(LocalizedString.parse("en;2025"));
        final EditionRole fy2025 = post(new UpdateFiscalYearTable(years, false)).getFiscalYear().getRows().stream()
                .filter(row -> Label.of("FY2025").equals(row.label())).findFirst().get().getId();

        final GenerateProcess generated = post(new GenerateProcess(id, monthly, fy2025, Label.of("M1"), "admin"));
        assertNotNull(generated.getVersionInfo());
        final ProcessKey process = (ProcessKey) generated.getGeneratedProcess().getId();
        post(new ProcessActionCommand(ProcessActionType.START, id, process, "admin", false, false));
        // the contributor's package status list, a command run under the application's lock
        final RetrievePackageStatusListCommand status = post(new RetrievePackageStatusListCommand(id, process, hq.getKey()));
        assertNotNull(status.getWorkspaceDefinition());
        assertEquals(1, status.getStatusItems().size());
        assertThrows(IllegalStateException.class, () -> post(new GenerateProcess(id, monthly, fy2025, Label.of("M1"), "admin")));
    }
}
