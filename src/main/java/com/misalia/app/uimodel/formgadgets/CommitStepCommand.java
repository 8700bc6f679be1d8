/*
 * A history step command that applies only when the cursor says it can commit, and whose apply
 * step commits. The enable check and perform sequence come from TransactionalStepCommand.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.history.HistoryCursor;
import com.misalia.basis.util.lang.ValueSource;

class CommitStepCommand extends TransactionalStepCommand {

    final CommitStepFactory factory;

    CommitStepCommand(CommitStepFactory factory, ValueSource callback) {
        super(factory.workspace, callback);
        this.factory = factory;
    }

    @Override
    protected boolean isApplicable(HistoryCursor<FormState> steps) {
        return steps.canCommit();
    }

    @Override
    protected void apply(HistoryCursor<FormState> steps) {
        steps.commit();
    }
}
