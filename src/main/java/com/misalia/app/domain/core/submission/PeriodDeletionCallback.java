package com.misalia.app.domain.core.submission;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.model.process.ManagementProcessModel;
import com.misalia.app.api.ledger.process.ProcessStatus;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.message.Message;
import com.misalia.basis.rules.ChangeRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lifecycle callback for period deletion. It reports the processes of the period and marks each
 * one removed.
 */
final class PeriodDeletionCallback extends ChangeRule<ManagementProcessModel> {

    @Override
    public List<Message> checkDelete(final ManagementProcessModel period,
                                     final Object stage) {

        // The cast assumes the period is a ManagementProcess; any other definition fails here with a
        // ClassCastException.
        final ApplicationId applicationId = ((ManagementProcess) period).getRootId();
        final List<BusinessProcess> processes = BusinessProcess.findByDefinition(((ManagementProcess) period).getIdValue());
        if (processes.size() == 0) {
            return Collections.emptyList();
        }

        // Report each inactive process and note whether any process is active
        final List<Message> messages = new ArrayList<Message>();
        boolean active = false;
        for (final BusinessProcess process: processes) {
            if (process.isActive()) {
                active = true;
            } else {
                // One "009" message per inactive process, in the order the processes were found.
                messages.add(MessageCatalog.catalog.create("009", new Object[] {applicationId, period.label(), process.getFiscalYear().label(), process.getRelativePeriodLabel()}));
            }
        }

        // If necessary, add a message indicating that the process is active
        if (active) {
            // A single "010" message follows all "009" messages, however many processes are
            // active.
            messages.add(MessageCatalog.catalog.create("010", new Object[] {applicationId, period.label()}));
        }

        return messages;
    }

    @Override
    public void onDelete(final ManagementProcessModel period) {

        // Identify all processes by this period
        final List<BusinessProcess> processes = BusinessProcess.findByDefinition(((ManagementProcess) period).getIdValue());
        // An empty list just skips the loop. The first failure aborts with a RuntimeException,
        // after earlier processes were already marked removed.
        for (final BusinessProcess process: processes) {
            try {
                process.setStatus(ProcessStatus.REMOVED);
            } catch (final MessageException exception) {
                throw new RuntimeException(exception);
            }
        }
    }
}
