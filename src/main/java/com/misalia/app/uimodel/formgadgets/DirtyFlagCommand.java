/*
 * A step command that sets the workspace's dirty flag to the factory's value. It applies only when
 * the flag differs, and it switches the flag in prepare, before the shared perform logic records
 * the current step's value.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.history.HistoryCursor;
import com.misalia.basis.util.lang.ValueSource;

class DirtyFlagCommand extends TransactionalStepCommand {

    final DirtyFlagFactory factory;

    DirtyFlagCommand(DirtyFlagFactory factory, ValueSource callback) {
        super(factory.workspace, callback);
        this.factory = factory;
    }

    @Override
    protected boolean isApplicable(HistoryCursor<FormState> steps) {
        return factory.workspace.dirty != factory.flag;
    }

    @Override
    protected void prepare() {
        factory.workspace.dirty = factory.flag;
    }

    @Override
    protected void apply(HistoryCursor<FormState> steps) {
        // The history is not moved; prepare() already switched the flag.
    }
}
