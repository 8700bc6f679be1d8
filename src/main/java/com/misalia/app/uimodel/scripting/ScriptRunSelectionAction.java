/*
 * Action that ScriptRunModel.createSelectionAction builds for a ledger selection. It keeps the run
 * model as owner and hands the model's weak listener set and callbacks to GuardedAction.
 */
package com.misalia.app.uimodel.scripting;

import com.misalia.app.swing.action.WeakListenerSet;

class ScriptRunSelectionAction extends com.misalia.app.swing.action.GuardedAction {
    final ScriptRunModel owner;

    ScriptRunSelectionAction(ScriptRunModel owner, WeakListenerSet swingContext, Runnable initProcedure, Runnable onPass, Runnable onFail) {
        super(swingContext, initProcedure, onPass, onFail);

        this.owner = owner;
    }

    @Override
    protected void doExecute() {

    }
}
