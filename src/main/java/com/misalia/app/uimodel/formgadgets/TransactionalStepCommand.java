/*
 * Base for actions that move through the workspace's step history. A subclass decides
 * applicability on the live history and makes its move on a HistoryCursor. perform runs the
 * optional prepare hook, saves the callback's value on the current step, applies the move to a new
 * cursor built over the steps, and passes that cursor to the workspace's runStep inside a
 * StateApplier.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.command.Action;
import com.misalia.basis.util.history.HistoryCursor;
import com.misalia.basis.util.lang.ValueSource;

abstract class TransactionalStepCommand extends Action {

    final FormGadgetsAccess workspace;

    private final ValueSource callback;

    TransactionalStepCommand(FormGadgetsAccess workspace, ValueSource callback) {
        this.workspace = workspace;
        this.callback = callback;
    }

    /**
     * A step command whose remembered value is what the provider gives for the workspace.
     */
    TransactionalStepCommand(final FormGadgetsAccess workspace, final com.misalia.basis.util.codec.Provider source) {
        this(workspace, new ValueSource() {
            @Override
            public Object getValue() {
                return source.provide(workspace);
            }
        });
    }

    @Override
    public boolean isEnabled() {
        if (this.workspace.isBusy()) {
            return false;
        }
        // Enabled only when the workspace is idle and the subclass accepts the live step history.
        return this.isApplicable(this.workspace.steps);
    }

    protected void perform() {
        this.prepare();
        // Remember the callback's value on the current step before moving through the history.
        FormState currentState = this.workspace.steps.current();
        // The value is saved before apply, so it lands on the step that is current before the
        // subclass moves the cursor.
        currentState.value = this.callback.getValue();
        HistoryCursor<FormState> tx = new HistoryCursor<FormState>(this.workspace.steps);
        this.apply(tx);
        this.workspace.runStep(new StateApplier(this, tx));
    }

    protected abstract boolean isApplicable(HistoryCursor<FormState> steps);

    protected abstract void apply(HistoryCursor<FormState> steps);

    protected void prepare() {
    }
}
