package com.misalia.app.command.admin.process;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.api.core.ledger.DimensionDefinitions;
import com.misalia.app.api.core.model.LineItem;
import com.misalia.app.api.ledger.process.ProcessStatus;
import com.misalia.app.api.model.process.PackageSnapshot;
import com.misalia.app.api.model.process.ProcessSnapshot;
import com.misalia.app.approval.workflow.ProcessDefinitionKey;
import com.misalia.app.common.dimension.CompressedDimensionModel;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.core.design.model.Design;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.csvexport.CreateDimensionDefinitionCommand;
import com.misalia.app.csvexport.RetrieveFiscalYearTable;
import com.misalia.app.csvexport.UpdateFiscalYearTable;
import com.misalia.app.csvexport.UpdateParticipantTableCommand;
import com.misalia.app.domain.ExecuteChannel;
import com.misalia.app.domain.core.submission.RouteDefinition;
import com.misalia.app.domain.model.access.Stage;
import com.misalia.app.domain.model.process.AccessRow;
import com.misalia.app.domain.model.process.ProcessAdminData;
import com.misalia.app.domain.model.process.ProcessDefinition;
import com.misalia.app.domain.model.process.ProcessSettings;
import com.misalia.app.domain.process.command.ProcessCommand;
import com.misalia.app.dto.core.model.ParticipantEntryData;
import com.misalia.app.dto.core.model.ParticipantSnapshotData;
import com.misalia.app.form.task.CreateFormList;
import com.misalia.app.form.task.CreateProcessDefinition;
import com.misalia.app.form.task.CreateSubmissionRouteDefinition;
import com.misalia.app.impl.core.ledger.DimensionChangeDto;
import com.misalia.app.impl.model.ledger.FiscalYearRowImpl;
import com.misalia.app.impl.model.ledger.FiscalYearSnapshotImpl;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.transfer.model.route.RouteDefinitionDto;
import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.data.value.Option;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.core.data.value.Selection;

import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The Manager's process administration posts its requests under its own names: it sets a
 * definition's finalizer, lists the definitions with their fiscal years, creates a process for a
 * period and gets the process list back with the new process, whose actions follow its status; an
 * action's check changes nothing, its run does, and an action that the status does not allow is
 * refused.
 */
class ProcessAdminCommandsTest {

    private static Option find(final List<?> options, final String label) {
        for (final Object option : options) {
            if (Label.of(label).equals(((LabeledValue) option).label())) {
                return (Option) option;
            }
        }
        return null;
    }

    private static AccessRow row(final ProcessAdminData data, final Object target) {
        for (final Object row : data.getRows()) {
            if (target.equals(((AccessRow) row).getTarget())) {
                return (AccessRow) row;
            }
        }
        return null;
    }

    @Test
    void processesAreCreatedAndRunFromTheAdministration() throws Exception {
        final Design design = (Design) createApplication("ADMINISTERED");
        post(new CreateFormList(design, Label.of("MAIN"), LocalizedString.parse("en;Main")));
        post(new CreateDimensionDefinitionCommand(design, Label.of("DEPT"), LocalizedString.parse("en;Department"), null, null));
        post(new CreateSubmissionRouteDefinition(design, Label.of("UP"), LocalizedString.parse("en;Up")));
        post(new CreateProcessDefinition(design, Label.of("MONTHLY"), LocalizedString.parse("en;Monthly")));
        final SessionRunner runner = ExecuteChannel.injector().getInstance(SessionRunner.class);
        runner.runWork(session -> {
            final DimensionDefinitions dimensions = ServiceLocator.get(SessionService.class).getSession(design)
                    .getApplication().getDimensions();
            final LineItem dept = dimensions.findByLabel(Label.of("DEPT"));
            final String xml = dept.getDimension().toXmlString().replace("</property-list>",
                    "</property-list><member id=\"1\" label=\"D_HQ\"><name>en;\"HQ\"</name></member>");
            dimensions.update(new DimensionChangeDto(design, dept.getOwner(), dept.getVersion(),
                    CompressedDimensionModel.parseDocument(xml).newXmlWriter()), false);
        });
        final ParticipantSnapshotData table = new ParticipantSnapshotData();
        table.setApplicationId(design);
        final ParticipantEntryData entry = (ParticipantEntryData) table.getEntries().addNew();
        entry.setLabel(Label.of("HQ"));
        entry.setName(LocalizedString.parse("en;HQ"));
        entry.setResponsibilityKeys(ResponsibilityKeys.of(new Label[] {Label.of("DEPT")}, new Label[] {Label.of("D_HQ")}));
        final ParticipantEntryData hq = (ParticipantEntryData) ((ParticipantSnapshotData) post(new UpdateParticipantTableCommand(
                table, false)).getTable()).find(Label.of("HQ"));

        final ProcessAdminData listed = post(new LoadProcessAdminCommand(design, null)).getResult();
        final ProcessDefinition monthly = (ProcessDefinition) find(listed.getDefinitions(), "MONTHLY").getValue();
        runner.runWork(session -> {
            final com.misalia.app.model.domain.workflow.AppSession app = ServiceLocator.get(SessionService.class)
                    .getSession(design);
            final RouteDefinitionDto route = (RouteDefinitionDto) ((RouteDefinition) app.getRouteDefinitionManager()
                    .findByEdition(Label.of("UP"))).toDto();
            route.addParticipant(new LabeledValue<ParticipantId>(hq.getKey(), hq.label(), hq.getName()));
            app.getRouteDefinitionManager().updateDefinition(route, false);
            final ProcessSnapshot definition = app.getProcessDefinitionManager()
                    .findSubmission((ProcessDefinitionKey) monthly).toSnapshot();
            final PackageSnapshot report = definition.getPackages().addNew();
            report.setLabel(Label.of("REPORT"));
            report.setName(LocalizedString.parse("en;Report"));
            report.setFormList(Label.find((Collection) definition.getFormLists(), Label.of("MAIN")));
            report.setSubmissionRoute(Label.find((Collection) definition.getRoutes(), Label.of("UP")));
            app.getProcessDefinitionManager().updateSubmission(definition, false);
        });
        // the finalizer dialog: the chosen participant is the definition's default finalizer
        final ProcessSettings settings = post(new LoadProcessSettingsCommand(design, monthly)).getResult();
        settings.setSelectedParticipant(find(settings.getParticipants(), "HQ"));
        assertEquals(Label.of("HQ"), ((LabeledValue) post(new SaveProcessSettingsCommand(settings)).getResult()
                .getSelectedParticipant()).label());
        final FiscalYearSnapshotImpl years = (FiscalYearSnapshotImpl) post(new RetrieveFiscalYearTable(design)).getFiscalYearTable();
        final FiscalYearRowImpl year = (FiscalYearRowImpl) years.getRows().addNew();
        year.setLabel(Label.of("FY2025"));
        year.setName(LocalizedString.parse("en;2025"));
        post(new UpdateFiscalYearTable(years, false));

        final ProcessAdminData loaded = post(new LoadProcessAdminCommand(design, null)).getResult();
        assertEquals(Label.of("HQ"), ((LabeledValue) loaded.getParticipant(find(loaded.getDefinitions(), "MONTHLY"))).label());
        final Stage fy2025 = (Stage) find(loaded.getStages(monthly), "FY2025").getValue();
        assertTrue(loaded.getRows().isEmpty());

        final CreateProcessRuleCommand created = post(new CreateProcessRuleCommand(design, monthly, fy2025,
                Selection.of(Label.of("M1")), null));
        final AccessRow process = row(created.getData(), created.getTarget());
        assertEquals(ProcessStatus.ACTIVE, process.getColumnValue(3));
        assertTrue(process.allows(ProcessCommand.OPEN));
        assertFalse(process.allows(ProcessCommand.CLOSE));

        // the action's check leaves the process as it is; its run starts it
        post(new ChangePermissionCommand(ProcessCommand.OPEN, design, created.getTarget(), null, false, true));
        assertEquals(ProcessStatus.ACTIVE, row(post(new LoadProcessAdminCommand(design, null)).getResult(),
                created.getTarget()).getColumnValue(3));
        post(new ChangePermissionCommand(ProcessCommand.OPEN, design, created.getTarget(), null, true, false));
        final AccessRow started = row(post(new LoadProcessAdminCommand(design, null)).getResult(), created.getTarget());
        assertEquals(ProcessStatus.STARTED, started.getColumnValue(3));
        assertTrue(started.allows(ProcessCommand.CLOSE));
        assertFalse(started.allows(ProcessCommand.PURGE));
        assertThrows(IllegalStateException.class,
                () -> post(new ChangePermissionCommand(ProcessCommand.PURGE, design, created.getTarget(), null, true, false)));
    }
}
