/*
 * Builds, for any key, a source binding over a fresh participants provider, so each binding reads
 * the run panel's participants list.
 */
package com.misalia.app.uimodel.script;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.SourceBinding;

class ParticipantsFactory implements BindingFactory {
	final ScriptRunPanel panel;

	ParticipantsFactory(ScriptRunPanel panel) {
		this.panel = panel;
	}

	public Binding create(Object key) {
		return new SourceBinding(new ParticipantsProvider(this));
	}
}
