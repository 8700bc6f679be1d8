package com.misalia.app.form.task;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.createMonthlyProcess;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.api.core.process.ProcessActionType;
import com.misalia.app.api.ledger.process.ProcessKey;
import com.misalia.app.csvexport.RetrieveFiscalYearTable;
import com.misalia.app.csvexport.RetrieveLedgerEditionTree;
import com.misalia.app.csvexport.UpdateFiscalYearTable;
import com.misalia.app.impl.model.ledger.FiscalYearRowImpl;
import com.misalia.app.impl.model.ledger.FiscalYearSnapshotImpl;
import com.misalia.app.api.model.process.FormListDefinition;
import com.misalia.app.approval.workflow.ProcessDefinitionKey;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.localledger.EditionKey;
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
     * process for the same period is refused; finished and then published, its finalizer's data
     * goes into a new edition, which the edition tree lists.
     */
    @Test
    void processIsGeneratedOncePerPeriodAndStarts() throws Exception {
        final ApplicationId id = createApplication("GENERATED");
        final ParticipantEntryData hq = createMonthlyProcess(id);
        final ProcessDefinitionKey monthly = find(post(new ProcessDefinitionList(id)).getProcessDefinitions(), "MONTHLY")
                .getValue();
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

        // finished, the process publishes its finalizer's data into an edition of its own
        post(new ProcessActionCommand(ProcessActionType.FINISH, id, process, "admin", false, false));
        post(new ProcessActionCommand(ProcessActionType.FINALIZE, id, process, "admin", true, false));
        assertTrue(post(new RetrieveLedgerEditionTree(id)).getDerivedLedgers().containsValue(EditionKey.of("EDITION1")));
    }
}
