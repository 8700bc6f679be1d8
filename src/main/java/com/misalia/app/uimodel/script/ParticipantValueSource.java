/*
 * Supplies the participant form's state by pairing the panel's script, its table's selected
 * participant and the current form reference, all read anew on each get.
 */
package com.misalia.app.uimodel.script;

import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.uimodel.editor.FormModel;

class ParticipantValueSource implements ModelScope<Object> {
	final ScriptRunPanel panel;

	ParticipantValueSource(ScriptRunPanel panel) {
		this.panel = panel;
	}

	@Override
	public Object get() {
		return FormModel.pairState(panel.script, panel.participantsTable.getSelectedItem(), panel.participantValues.get());
	}
}
