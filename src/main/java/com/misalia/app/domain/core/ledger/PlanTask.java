/*
 * Setup task that works out what a scope needs and appends that work to a shared task queue
 * instead of doing it. It compares whether the scope is enabled with whether its edition exists.
 * An enabled scope with no edition queues prepare, list, notice batch, complete and
 * apply-expression tasks. A disabled scope that still has an edition queues unlink, remove and
 * release tasks under one lock. The two matching states return without queuing anything.
 */
package com.misalia.app.domain.core.ledger;

import java.util.Deque;
import java.util.concurrent.locks.Lock;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.core.model.EditionScope;
import com.misalia.app.api.core.model.ItemDescriptor;
import com.misalia.app.core.domain.model.ApplicationLocks;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.Task;
import com.misalia.basis.server.TaskKind;
import com.misalia.basis.server.TaskWrapper;

/**
 * Schedules tasks
 *
 */
final class PlanTask extends ApplicationBoundService {

    private final LedgerProvider ledgerProvider;
    private final Deque<Task> taskQueue;
    /**
     * The base is built without an application, so this task keeps its own id.
     */
    private final ApplicationId applicationId;
    private final EditionScope scope;

    PlanTask(LedgerProvider ledgerProvider, Deque<Task> taskQueue, ApplicationId application, EditionScope scope) {
        super(TaskKind.SETUP);
        this.ledgerProvider = ledgerProvider;
        this.taskQueue = taskQueue;
        this.applicationId = application;
        this.scope = scope;
    }

    @Override
    public void execute(CommandContext progress) {
        EditionInterceptor provider =
                com.misalia.basis.service.ServiceLocator.get(EditionInterceptor.class);
        ChangeEvent edition = provider.findApplication(this.applicationId);
        ItemDescriptor s = edition.getScopes().find(this.scope);
        EditionKey key = s.getEditionKey();

        Edition dv = edition.getEditionService().findEdition(key);

        if (s.isEnabled() && (dv != null)) {
            // Already created
            return;
        }
        if (!s.isEnabled() && (dv == null)) {
            // Already removed
            return;
        }

        // Queue order matters. CompleteTask reads prepare.edition, which is set only when
        // PrepareTask runs, and NoticeBatchTask is given the same prepare and list instances that
        // are queued before it.
        if (s.isEnabled()) {

            PrepareTask prepare = new PrepareTask(edition.getApplicationId()); this.taskQueue.add(new TaskWrapper(prepare));

            EditionListCommand list = new EditionListCommand(edition.getApplicationId()); this.taskQueue.add(new TaskWrapper(list));

            NoticeBatchTask last = new NoticeBatchTask(this.taskQueue, s.getParent(),
                    prepare, list, edition.getDimensionExpression());
            this.taskQueue.add(new TaskWrapper(last));

            // The new edition is handed to the key that the scope already points at. The
            // expression task that follows targets the scope's parent.
            this.taskQueue.add(new TaskWrapper(new CompleteTask(this.ledgerProvider, edition.getApplicationId(), prepare, s.getEditionKey())));
            this.taskQueue.add(new TaskWrapper(new ApplyExpressionTask(
                    edition.getApplicationId(), s.getParent(), edition.getDimensionExpression()
            )));

        }
        else {
            // The three removal tasks share one lock taken for this application and edition key.
            Lock lock = ApplicationLocks.lockFor(edition.getApplicationId(), s.getEditionKey());

            // dv is non-null here, because a disabled scope with no edition returned earlier.
            // RemoveTask casts it to LedgerEntry.
            this.taskQueue.add(new TaskWrapper(new NoticeUnlinkTask(this.applicationId, dv), lock));
            this.taskQueue.add(new TaskWrapper(new RemoveTask(dv), lock));
            this.taskQueue.add(new TaskWrapper(new ReleaseTask(edition.getApplicationId(), s.getParent()), lock));
        }
    }

}
