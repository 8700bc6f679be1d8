/*
 * Drives process administration in one ordered test. The test makes an application with a monthly
 * process, sets HQ as its finalizer, adds fiscal year FY2025 and reloads the data. It then creates
 * a process for period M1 and posts OPEN first as a check and then as a run, and finally posts
 * PURGE, which the started status refuses. Each look at stored state posts a new
 * LoadProcessAdminCommand. The two helpers pick an option by label and a process row by target.
 */
package com.misalia.app.command.admin.process;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.createMonthlyProcess;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.api.ledger.process.ProcessStatus;
import com.misalia.app.core.design.model.Design;
import com.misalia.app.csvexport.RetrieveFiscalYearTable;
import com.misalia.app.csvexport.UpdateFiscalYearTable;
import com.misalia.app.domain.model.access.Stage;
import com.misalia.app.domain.model.process.AccessRow;
import com.misalia.app.domain.model.process.ProcessAdminData;
import com.misalia.app.domain.model.process.ProcessDefinition;
import com.misalia.app.domain.model.process.ProcessSettings;
import com.misalia.app.domain.process.command.ProcessCommand;
import com.misalia.app.impl.model.ledger.FiscalYearRowImpl;
import com.misalia.app.impl.model.ledger.FiscalYearSnapshotImpl;
import com.misalia.basis.data.value.Option;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;
import com.misalia.core.data.value.Selection;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The Manager's process administration posts its requests: it sets a
 * definition's finalizer, lists the definitions with their fiscal years, creates a process for a
 * period and gets the process list back with the new process, whose actions follow its status; an
 * action's check changes nothing, its run does, and an action that the status does not allow is
 * refused.
 */
class ProcessAdminCommandsTest {

    /**
     * Scans in list order and returns the first option whose label equals the given text, or null.
     * Callers call getValue on the result directly, so a missing label shows up as a
     * NullPointerException. Every element must be a LabeledValue, and the match must be an Option.
     */
    private static Option find(final List<?> options, final String label) {
        for (final Object option : options) {
            if (Label.of(label).equals(((LabeledValue) option).label())) {
                return (Option) option;
            }
        }
        return null;
    }

    /**
     * Matches with target.equals, so target must not be null; returns null when no row has that
     * target.
     */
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
        // MONTHLY has to exist before the first load, or find returns null for it.
        createMonthlyProcess(design);
        final ProcessAdminData listed = post(new LoadProcessAdminCommand(design, null)).getResult();
        final ProcessDefinition monthly = (ProcessDefinition) find(listed.getDefinitions(), "MONTHLY").getValue();
        // the finalizer dialog: the chosen participant is the definition's default finalizer
        final ProcessSettings settings = post(new LoadProcessSettingsCommand(design, monthly)).getResult();
        // The participant is chosen from the ones the settings offer, and the save's result
        // already reports HQ.
        settings.setSelectedParticipant(find(settings.getParticipants(), "HQ"));
        assertEquals(Label.of("HQ"), ((LabeledValue) post(new SaveProcessSettingsCommand(settings)).getResult()
                .getSelectedParticipant()).label());
        // The fiscal year is added through the fiscal-year table commands, and after that the
        // reload lists FY2025 among MONTHLY's stages.
        final FiscalYearSnapshotImpl years = (FiscalYearSnapshotImpl) post(new RetrieveFiscalYearTable(design)).getFiscalYearTable();
        final FiscalYearRowImpl year = (FiscalYearRowImpl) years.getRows().addNew();
        year.setLabel(Label.of("FY2025"));
        year.setName(LocalizedString.parse("en;2025"));
        post(new UpdateFiscalYearTable(years, false));

        final ProcessAdminData loaded = post(new LoadProcessAdminCommand(design, null)).getResult();
        assertEquals(Label.of("HQ"), ((LabeledValue) loaded.getParticipant(find(loaded.getDefinitions(), "MONTHLY"))).label());
        final Stage fy2025 = (Stage) find(loaded.getStages(monthly), "FY2025").getValue();
        // No process exists yet, so the admin data has no rows.
        assertTrue(loaded.getRows().isEmpty());

        // Creates the process for MONTHLY in FY2025 with the period label M1. Its data and target
        // are then used to find the new row.
        final CreateProcessRuleCommand created = post(new CreateProcessRuleCommand(design, monthly, fy2025,
                Selection.of(Label.of("M1")), null));
        final AccessRow process = row(created.getData(), created.getTarget());
        // Column 3 holds the status. A new process is ACTIVE, which allows OPEN but not CLOSE.
        assertEquals(ProcessStatus.ACTIVE, process.getColumnValue(3));
        assertTrue(process.allows(ProcessCommand.OPEN));
        assertFalse(process.allows(ProcessCommand.CLOSE));

        // the action's check leaves the process as it is; its run starts it
        post(new ChangePermissionCommand(ProcessCommand.OPEN, design, created.getTarget(), null, false, true));
        assertEquals(ProcessStatus.ACTIVE, row(post(new LoadProcessAdminCommand(design, null)).getResult(),
                created.getTarget()).getColumnValue(3));
        // With the pair reversed the action runs, and the process becomes STARTED.
        post(new ChangePermissionCommand(ProcessCommand.OPEN, design, created.getTarget(), null, true, false));
        final AccessRow started = row(post(new LoadProcessAdminCommand(design, null)).getResult(), created.getTarget());
        assertEquals(ProcessStatus.STARTED, started.getColumnValue(3));
        assertTrue(started.allows(ProcessCommand.CLOSE));
        assertFalse(started.allows(ProcessCommand.PURGE));
        // STARTED does not allow PURGE, and posting it anyway throws IllegalStateException, so the
        // command enforces the rule itself.
        assertThrows(IllegalStateException.class,
                () -> post(new ChangePermissionCommand(ProcessCommand.PURGE, design, created.getTarget(), null, true, false)));
    }
}
