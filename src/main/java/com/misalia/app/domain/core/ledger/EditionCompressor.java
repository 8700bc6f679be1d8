/*
 * Maintenance step that finds one compressible chain of editions in an application's tree and
 * queues a CompressRangeTask for it. findCompressible walks the tree depth-first from the
 * top-level editions and asks getEditionChain for the chain that starts at each popped edition. It
 * returns the first chain with more than one element; otherwise it pushes the children of the
 * chain's last edition. The range task covers the chain's first edition up to the last edition's
 * key and runs under the lock for the first edition's key. Each run queues at most one task.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ApplicationLocks;
import com.misalia.app.common.dimension.expression.DimensionExpression;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.Task;
import com.misalia.basis.server.TaskKind;
import com.misalia.basis.server.TaskWrapper;
import com.misalia.basis.util.collections.CollectionUtils;

import java.util.List;
import java.util.Queue;
import java.util.Stack;

class EditionCompressor extends LedgerTreeWalker {
    private final DimensionExpression expression;

    EditionCompressor(Queue<Task> queue, ApplicationId context, DimensionExpression expando) {
        super(TaskKind.MAINTENANCE, queue, context);
        this.expression = expando;
    }

    @Override
    public void execute(CommandContext progress) {
        EditionManager.logger.log("Started compressing editions.");
        EditionManager.logger.log("Started compressing edition ranges.");
        List<LedgerEdition> chain = findCompressible();
        // Nothing is queued in this case, so the cleanup and compression sequence stops here.
        if (chain == null || chain.isEmpty()) {
            return;
        }
        LedgerEdition start = CollectionUtils.firstOrNull(chain);
        LedgerEdition end = CollectionUtils.lastOrNull(chain);
        assert (start != null);
        assert (end != null);
        messageQueue.add(new TaskWrapper(
            new CompressRangeTask(
                messageQueue,
                ownerApplication,
                start.getEditionIdentifier(),
                end.getLocalLedger(),
                expression), ApplicationLocks.lockFor(ownerApplication, start.getLocalLedger())));
    }

    // Depth-first search for the first chain of more than one edition.
    private List<LedgerEdition> findCompressible() {
        Stack<LedgerEdition> work = new Stack<>();
        work.addAll(getRoots());
        while (work.size() > 0) {
            List<LedgerEdition> chain = getEditionChain(work.pop());
            if (chain.size() > 1) {
                return chain;
            }
            // The chain here has at most one element, and its edition is the one whose children
            // are searched next. Because the stack is last in, first out, the child pushed last is
            // examined first.
            LedgerEdition top = CollectionUtils.lastOrNull(chain);
            assert (top != null);
            work.addAll(getChildEditions(top));
        }
        return null;
    }

    private List<LedgerEdition> getRoots() {
        return LedgerEdition.findTopLevel(ownerApplication);
    }

}
