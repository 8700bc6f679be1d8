/*
 * Provider that turns an ActionContext into a RefreshAction bound to this factory's gadget;
 * provide casts its argument unchecked, so other types fail with ClassCastException.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.function.ActionContext;
import com.misalia.framework.ui.command.Command;

final class RefreshFactory implements com.misalia.basis.util.function.Provider<Command, com.misalia.basis.util.function.ActionContext> {
	RefreshFactory(DocumentFormModel gadget) {
		this.gadget = gadget;
	}

	public Command createTask(ActionContext graph) {
		return new RefreshAction(this, graph);
	}

	@Override
	public Object provide(Object object) {
		return createTask((com.misalia.basis.util.function.ActionContext) object);
	}

	final DocumentFormModel gadget;
}
