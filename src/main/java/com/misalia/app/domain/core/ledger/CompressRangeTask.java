package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.Edition;
import com.misalia.app.common.dimension.expression.DimensionExpression;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.progress.ProgressListener;
import com.misalia.basis.server.TaskKind;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.Task;

import java.util.Queue;

/**
 * Compresses a chain of editions, from the start edition up to the edition that holds the end key:
 * the lines of the whole chain are consolidated into a new generation of the end edition.
 */
final class CompressRangeTask extends ApplicationBoundService {

    private final Queue<Task> queue;
    private final Edition start;
    private final EditionKey end;
    private final DimensionExpression expression;

    CompressRangeTask(Queue<Task> queue, ApplicationId application, Edition start, EditionKey end,
                      DimensionExpression expression) {
        super(TaskKind.MAINTENANCE, application);
        this.queue = queue;
        this.start = start;
        this.end = end;
        this.expression = expression;
    }

    /**
     * A chain whose start or end edition is gone by now is left as it is.
     */
    @Override
    public void execute(CommandContext progress) {
        EditionManager editions = getLedgerEditionRegistry();
        Edition last = end == null ? null : editions.findEdition(end);
        if (last == null || !editions.exists(start)) {
            return;
        }
        ServiceLocator.get(LedgerProvider.class).openLedger(this.application, expression)
                .updateEntry(last, ProgressListener.NONE);
    }
}
