/*
 * Maintenance step that queues removal tasks for an application's editions and requeues itself
 * until a pass removes nothing, then hands over to compression. Each run loads every edition of
 * the application and skips those acquireEdition refuses. Each remaining edition gets a RemoveTask
 * under the lock for that edition's key. The follow-up step shares the same queue, application and
 * dimension expression.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ApplicationLocks;
import com.misalia.app.common.dimension.expression.DimensionExpression;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.Task;
import com.misalia.basis.server.TaskKind;
import com.misalia.basis.server.TaskWrapper;

import java.util.List;
import java.util.Queue;

class EditionCleanup extends LedgerTreeWalker {
    private final ApplicationId context;
    private final DimensionExpression expression;

    EditionCleanup(Queue<Task> queue, ApplicationId context, DimensionExpression expando) {
        super(TaskKind.MAINTENANCE, queue, context);
        this.context = context;
        this.expression = expando;
    }

    @Override
    public void execute(CommandContext progress) {
        List<LedgerEdition> edited = LedgerEdition.findByApplicationId(this.context);
        int enqueued = 0;
        for (LedgerEdition entity : edited) {
           if (!acquireEdition(entity)) {
                continue;
            }
            messageQueue.add(new TaskWrapper(new RemoveTask(entity.getEditionIdentifier()),
                ApplicationLocks.lockFor(this.context, entity.getLocalLedger())));
            enqueued += 1;
        }
        // repeat until nothing is removable, then continue with compression
        if (enqueued > 0) {
            // The same instance is added after the removals just queued, so the next full pass
            // comes after them.
            messageQueue.add(new TaskWrapper(this));
        } else {
            messageQueue.add(new TaskWrapper(new EditionCompressor(messageQueue, this.context, this.expression)));
        }
    }

}
