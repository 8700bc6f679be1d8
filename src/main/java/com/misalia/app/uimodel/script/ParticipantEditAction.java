/*
 * An action bound to a script run panel, which creates one per edit request and passes its veto
 * chain and callbacks to the guarded base.
 */
package com.misalia.app.uimodel.script;

import com.misalia.app.swing.action.GuardedAction;
import com.misalia.app.swing.action.VetoChain;

class ParticipantEditAction extends GuardedAction {
	final ScriptRunPanel panel;

	ParticipantEditAction(ScriptRunPanel panel, VetoChain chain, Runnable onUpdate, Runnable onSuccess, Runnable onFailure) {
		super(chain, onUpdate, onSuccess, onFailure);
		this.panel = panel;
	}

	@Override
	protected void performAction() {
	}
}
