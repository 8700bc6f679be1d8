/*
 * Task that splits notice work into fixed-size batches and queues them to run next. For each
 * edition it counts rows in the ledger opened for the bound application and expression, then adds
 * one ShowDialogTask per batch, carrying the batch count and the batch index.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.Edition;
import com.misalia.app.api.core.model.EditionScope;
import com.misalia.app.common.dimension.expression.DimensionExpression;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.Task;
import com.misalia.basis.server.TaskKind;
import com.misalia.basis.server.TaskWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

final class NoticeBatchTask extends ApplicationBoundService {

    /**
     * バッチサイズ変更用内部パラメータ。
     */
    static int batchSize = 1000;

    private final EditionListCommand notices;

    private final Deque<Task> taskQueue;

    private final EditionScope source;

    private final PrepareTask options;

    private final DimensionExpression expression;

    NoticeBatchTask(Deque<Task> taskQueue, EditionScope source,
            PrepareTask options, EditionListCommand notices, DimensionExpression expression) {
        super(TaskKind.DEFAULT, options.application);
        this.taskQueue = taskQueue;
        this.source = source;
        this.options = options;
        this.notices = notices;
        this.expression = expression;
    }

    @Override
    public void execute(CommandContext tp) {
        // Read once, so every batch count in this run uses the same size even if the static field
        // changes meanwhile. The size must be positive, since zero makes the division throw.
        final int currentBatchSize = batchSize;

        final LedgerAccess data = ServiceLocator.get(
                LedgerProvider.class).openLedger(this.application, expression);
        final List<Task> subTasks = new ArrayList<Task>(notices.editions.size());
        for (Edition notice : notices.editions) {
            final int count = data.countFor(notice);
            if (count > 0) {
                // Rounds up: a count of 2500 with size 1000 gives 2 + 1 = 3 batches with indexes 0
                // to 2, while a count of 2000 gives exactly 2.
                final int batches = (count / currentBatchSize)
                    + ((count % currentBatchSize) > 0 ? 1 : 0);
                for (int i = 0; i < batches; i++) {
                    subTasks.add(new TaskWrapper(new ShowDialogTask(
                        application, notice, this.options.edition, source, batches, i)));
                }
            }
        }
        // Reversing and then pushing each task to the front puts the batches ahead of already
        // queued tasks in their original order. A, B, C is reversed to C, B, A, and adding C, then
        // B, then A at the head leaves A, B, C first.
        Collections.reverse(subTasks);
        for (Task subTask : subTasks) {
            taskQueue.addFirst(subTask);
        }
    }

}
