/*
 * Selection task that accepts any history state and moves the form history to its
 * ParticipantEntry's index.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.support.History;

class EntrySelectAction extends SelectionTask {
	EntrySelectAction(ParticipantEntry owner, final com.misalia.basis.util.function.ActionContext workflow) {
		super(owner.gadget, workflow);
		this.owner = owner;
	}


	@Override
	protected boolean accepts(final History < FormState > history) {
		return true;
	}

	@Override
	protected void apply(History < FormState > history) {
		history.moveTo(owner.index);
	}

	final ParticipantEntry owner;
}
