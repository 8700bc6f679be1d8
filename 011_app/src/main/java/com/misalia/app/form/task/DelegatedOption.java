package com.misalia.app.form.task;

import com.misalia.app.core.model.base.Party;
import com.misalia.basis.model.data.Entry;
import com.misalia.basis.util.importer.RecordHandler;

/**
 * Applies a row's SUBMISSION_DELEGATED value to that participant in the model.
 */
class DelegatedOption extends RecordHandler<Entry<Party>> {
	
	final SubmissionPathEditor owner;

	DelegatedOption(
			SubmissionPathEditor owner,
			String name) {
		super(name,
				owner.messenger);
		this.owner = owner;
	}

	@Override
	public void onRecordEnd(Entry<Party> key, boolean value) {
		owner.submissionModel
			.setDelegated(key, value);
	}

}
