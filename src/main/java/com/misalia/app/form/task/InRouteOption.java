/*
 * Applies the IN_ROUTE cell of an imported submission-path row to the editor's model, adding the
 * row's participant to the route or taking it out.
 */
package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.util.importer.RecordHandler;

class InRouteOption extends RecordHandler<LabeledValue<ParticipantId>> {
	
	final SubmissionPathEditor owner;

	InRouteOption(
			SubmissionPathEditor owner,
			String name) {
		super(name, owner.messenger);
		this.owner = owner;
	}

	@Override
	public void onRecordEnd(LabeledValue<ParticipantId> key, boolean value) {
		boolean inRoute =
				((Boolean)value).booleanValue();
		boolean contains = 
				(owner.submissionModel.getRoute().contains(key));
		// The participant is already in the wanted state, so a repeated TRUE or FALSE changes
		// nothing.
		if (inRoute == contains) {
			return;
		}
		if (inRoute) {
			owner.submissionModel.addToRoute(key);
		} else {
			owner.submissionModel.removeFromRoute(key);
		}
	}

}
