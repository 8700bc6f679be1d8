/*
 * Guarded action returned by the comparative form's openSession. The superclass is given the veto
 * chain and the three runnables, and performing it starts, with true, a runnable action that the
 * edition form builds around the finish action.
 */
package com.misalia.app.uimodel.edition;

import com.misalia.app.swing.action.GuardedAction;
import com.misalia.app.swing.action.VetoChain;

class ComparativeEditionCommand extends GuardedAction {
    final Runnable finishAction;
    final ComparativeEditionHandler owner;

    ComparativeEditionCommand(ComparativeEditionHandler comparativeEditionHandler, VetoChain vetoChain, Runnable withProgress, Runnable progressAction, Runnable noProgress, Runnable finishAction) {
        super(vetoChain, withProgress, progressAction, noProgress);
        this.owner = comparativeEditionHandler;
        this.finishAction = finishAction;
    }

    @Override
    protected void performAction() {
        this.owner.owner.editionForm.createRunnableAction(this.finishAction).start(true);
    }
}
