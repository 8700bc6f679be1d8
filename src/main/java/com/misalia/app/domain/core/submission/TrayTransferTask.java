package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.ledger.account.EditionService;
import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.NestedTask;
import com.misalia.basis.server.ServerTask;
import com.misalia.basis.server.Task;
import com.misalia.basis.server.TaskKind;
import com.misalia.basis.server.TaskSequence;
import com.misalia.basis.server.TaskWrapper;

import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Direct task that rebuilds a tray as one TaskSequence and queues it at the front under the tray's
 * lock request.
 */
final class TrayTransferTask extends ServerTask {

    // Members
    private final WorkspaceId trayKey;
    private final BalanceCaptureTask balanceTask;
    private final Deque<Task> tasks;

    /**
     * Create a new {@code TrayTransferTask} instance.
     */
    TrayTransferTask(final WorkspaceId trayKey,
                     final BalanceCaptureTask balanceTask,
                     final Deque<Task> tasks) {

        // Initialize
        super(TaskKind.DIRECT);
        this.trayKey = trayKey;
        this.balanceTask = balanceTask;
        this.tasks = tasks;
    }

    @Override
    public void execute(final CommandContext progress) {

        // Find a reference to the submission tray
        final SubmissionTray2 tray = SubmissionTray2.findById(trayKey);
        // A tray that can no longer be found is skipped and nothing is queued.
        if (tray == null) {
            return;
        }

        // Look up the edition service for the tray's application
        final ChangeEvent event = ServiceLocator.lookup(EditionInterceptor.class).findApplication(tray.getApplicationId());
        final EditionService service = event.getEditionService();

        // Grab the captured balance edition
        final Edition balance = balanceTask.balance;

        // A reversible tray branches off the captured balance; otherwise its own edition is used
        final Edition sourceEdition = tray.getEdition();
        // A reversible tray works on a fresh branch of the captured balance, so balanceTask must
        // already have run. A non-reversible tray works on its own edition and ignores the
        // captured balance.
        final Edition targetEdition = tray.isReversible() ?
            service.branchEdition(balance, null, true) :
            sourceEdition;

        // Start with the removal tasks for the target edition
        final List entries = new ArrayList(tray.collectRemovals(targetEdition, true));

        // If required, add a task responsible for moving the key to the target edition
        if (tray.isReversible()) {
            // Sequence order against the target edition is: removals first, then the key move from
            // source to target (reversible only), then the tray transactions.
            entries.add(new NestedTask(new ReverseBalanceTask(event.getApplicationId(), sourceEdition, targetEdition)));
        }

        // Add in the transactions from the tray, under the key that the target holds by then: a
        // reversible tray's fresh branch receives the source's key only when the key move runs
        entries.addAll(tray.collectTransactions(tray.isReversible() ? sourceEdition : targetEdition, true));

        // Queue the tasks ahead of the others, under the tray's lock request
        tasks.addFirst(new TaskWrapper(new TaskSequence(entries), tray.getLockRequest()));
    }
}
