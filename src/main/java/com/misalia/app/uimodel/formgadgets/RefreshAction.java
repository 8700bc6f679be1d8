/*
 * Selection task that steps the form history forward one state, accepted only when the history can
 * advance.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.function.ActionContext;
import com.misalia.basis.util.support.History;

class RefreshAction extends SelectionTask {
	RefreshAction(RefreshFactory owner, ActionContext graph) {
		super(owner.gadget, graph);
		this.owner = owner;
	}


	@Override
	protected boolean accepts(final History < FormState > value) {
		// Refuses when already at the newest state, so advance is never asked to go past the end.
		return value.canAdvance();
	}

	@Override
	protected void apply(final History < FormState > value) {
		value.advance();
	}

	final RefreshFactory owner;
}
