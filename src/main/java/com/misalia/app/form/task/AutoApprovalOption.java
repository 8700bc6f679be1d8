/*
 * One of the per-column handlers SubmissionPathEditor creates; it reports through the editor's
 * messenger and writes into the same submission model that the other option handlers change.
 */
package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.util.importer.RecordHandler;

/**
 * Applies a row's AUTO_APPROVAL value to that participant in the model.
 */
class AutoApprovalOption extends RecordHandler<LabeledValue<ParticipantId>> {
	
	final SubmissionPathEditor owner;

	AutoApprovalOption(
			SubmissionPathEditor owner,
			String name) {
		super(name,
				owner.messenger);
		this.owner = owner;
	}

	@Override
	public void onRecordEnd(LabeledValue<ParticipantId> key, boolean value) {
		// Set unconditionally, unlike InRouteOption, which skips values that already match the
		// model.
		owner.submissionModel
			.setAutoApproval(key, value);
	}

}
