/*
 * Provider that turns an ActionContext into a FormsToggleCommand tied to this factory and its
 * gadget.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.framework.ui.command.Command;

final class ActionFactory implements
		com.misalia.basis.util.function.Provider<Command, com.misalia.basis.util.function.ActionContext> {
	ActionFactory(DocumentFormModel gadget) {
		this.gadget = gadget;
	}


	public Command createTask(final com.misalia.basis.util.function.ActionContext workflow) {
		return new FormsToggleCommand(this, workflow);
	}

	@Override
	public Object provide(Object object) {
		// The argument is cast unchecked, so anything other than an ActionContext fails with
		// ClassCastException.
		return createTask((com.misalia.basis.util.function.ActionContext) object);
	}

	final DocumentFormModel gadget;
}
