/*
 * Change rule for fiscal years that reports which business processes a deletion would affect, then
 * marks them removed. checkDelete finds the year's processes and splits their definition keys into
 * active and inactive sets. addMessages turns each set into catalog messages sorted by process
 * label. onDelete sets every process of the year to REMOVED and aborts on the first failure.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.core.ledger.FiscalYear;
import com.misalia.app.model.types.submission.DefinitionId;
import com.misalia.app.api.ledger.process.ProcessStatus;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.message.Message;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.codec.ProgramConsistencyException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class FiscalYearDeletionCallback extends ChangeRule<FiscalYear> {

    @Override
    public List<Message> checkDelete(final FiscalYear year, final Object stage) {

        final ApplicationId applicationId = year.getApplicationId();
        final List<BusinessProcess> processes = BusinessProcess.findByFiscalYear(year.getId());
        // No processes means no messages, so nothing blocks the deletion.
        if (processes.size() == 0) {
            return Collections.emptyList();
        }

        // Group the management keys of the processes by whether the process is active
        final Set<DefinitionId> active = new HashSet<DefinitionId>();
        final Set<DefinitionId> inactive = new HashSet<DefinitionId>();
        for (final BusinessProcess process: processes) {
            if (process.isActive()) {
                active.add(process.getDefinitionKey());
            } else {
                inactive.add(process.getDefinitionKey());
            }
        }

        // Keys that also have an inactive process are only reported as inactive
        active.removeAll(inactive);

        // Report the group statuses
        final List<Message> messages = new ArrayList<Message>(active.size() + inactive.size());
        // Inactive messages come first. For example, key A with one active and one inactive
        // process and key B with only active ones yield one "004" for A, then one "005" for B.
        addMessages("004", messages, inactive, applicationId, year);
        addMessages("005", messages, active, applicationId, year);
        return messages;
    }

    /**
     * Keys come from a set, so each definition yields one message, labelled by loading its
     * ManagementProcess. The message arguments are the application id, the year's label and that
     * process label.
     */
    private static void addMessages(final String id,
                                    final List<Message> messages,
                                    final Set<DefinitionId> keys,
                                    final ApplicationId applicationId,
                                    final FiscalYear year) {

        // Compute and sort the labels of the applicable processes
        final List<Label> labels = new ArrayList<Label>();
        for (final DefinitionId key: keys) {
            labels.add(BusinessProcess.getRepository().loadEntity(ManagementProcess.class, key).label());
        }

        // Sort the labels, one message per label
        Collections.sort(labels);
        for (final Label label: labels) {
            messages.add(MessageCatalog.catalog.create(id, new Object[] {applicationId, year.label(), label}));
        }
    }

    @Override
    public void onDelete(final FiscalYear year) {

        // Change the status of all associated processes to "removed"
        final List<BusinessProcess> processes = BusinessProcess.findByFiscalYear(year.getId());
        // A year without processes needs no status changes.
        if (processes.size() == 0) {
            return;
        }

        // Delete the processes
        for (final BusinessProcess process: processes) {
            // A MessageException on any process is printed and rethrown as
            // ProgramConsistencyException naming that process's id. Processes later in the list
            // keep their status.
            try {
                process.setStatus(ProcessStatus.REMOVED);
            } catch (final MessageException exception) {
                exception.printStackTrace();
                throw new ProgramConsistencyException(
                    BusinessProcess.class,
                    "FiscalYearLifecycleCallback.beforeDeletion",
                    exception,
                    "Failed in handling process [" + process.getId() + "]"
                );
            }
        }
    }
}
