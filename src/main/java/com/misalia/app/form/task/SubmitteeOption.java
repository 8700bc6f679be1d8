/*
 * Applies the SUBMITTEE cell of an imported row: it resolves the named participant and makes it
 * the row participant's submittee, adding the submittee to the route when needed.
 */
package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.importer.FieldHandler;
import com.misalia.basis.util.text.StringUtil;
import java.util.Collection;

class SubmitteeOption extends FieldHandler<LabeledValue<ParticipantId>> {

	final SubmissionPathEditor owner;

	SubmitteeOption(
			SubmissionPathEditor owner) {
		this.owner = owner;
	}

	@Override
	public void handle(LabeledValue<ParticipantId> key, String value) {
		// An empty cell clears the submittee, but only for a participant on the route.
		if (StringUtil.isEmpty(value)) {
			if (owner.submissionModel.getRoute().contains(key)) {
				owner.submissionModel
					.setSubmittee(key, null);
			}
			return;
		}
		
		Label submitteeKey =
				Label.parse(value);
		LabeledValue<ParticipantId> submitteeSubmission =
				(LabeledValue<ParticipantId>) Label.find(
				(Collection) owner.submissionModel.getParticipants(),
				submitteeKey);
		// Unknown submittee label: warn and leave the model unchanged.
		if (submitteeSubmission == null) {
			owner.warn(ActionCodes.logger.format("006", //$NON-NLS-1$
							new Object[] { submitteeKey }));
			return;
		}
		LabeledValue<ParticipantId> existingSubmittee =
				owner.submissionModel
					.getSubmittee(key);
		// Reference comparison; if the same participant object is already set, nothing changes.
		if (existingSubmittee == submitteeSubmission) {
			return;
		}
		boolean inRoute =
				owner.submissionModel
					.getRoute().contains(key);
		// Only a participant on the route may get a submittee; a row for someone off the route
		// only produces warning 007.
		if (!inRoute) {
			owner.warn(ActionCodes.logger.format("007",  //$NON-NLS-1$
							new Object[] { key }));
			return;
		}
		
		// The submittee must be on the route too, so it is added before being set.
		if (!owner.submissionModel
				.getRoute().contains(submitteeSubmission)) {
			owner.submissionModel
					.addToRoute(submitteeSubmission);
		}
		owner.submissionModel
			.setSubmittee(key, submitteeSubmission);
	}
}
