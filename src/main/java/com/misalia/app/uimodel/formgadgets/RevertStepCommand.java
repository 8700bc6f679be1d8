/*
 * A history step command that applies only when the cursor says it can revert, and whose apply
 * step reverts. The enable check and perform sequence come from TransactionalStepCommand.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.history.HistoryCursor;
import com.misalia.basis.util.lang.ValueSource;

class RevertStepCommand extends TransactionalStepCommand {

    final RevertStepFactory factory;

    RevertStepCommand(RevertStepFactory factory, ValueSource callback) {
        super(factory.workspace, callback);
        this.factory = factory;
    }

    @Override
    protected boolean isApplicable(HistoryCursor<FormState> steps) {
        return steps.canRevert();
    }

    @Override
    protected void apply(HistoryCursor<FormState> steps) {
        steps.revert();
    }
}
