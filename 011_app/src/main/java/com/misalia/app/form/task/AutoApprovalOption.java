package com.misalia.app.form.task;

import com.misalia.app.core.model.base.Party;
import com.misalia.basis.model.data.Entry;
import com.misalia.basis.util.importer.RecordHandler;

/**
 * Applies a row's AUTO_APPROVAL value to that participant in the model.
 */
class AutoApprovalOption extends RecordHandler<Entry<Party>> {
	
	final SubmissionPathEditor owner;

	AutoApprovalOption(
			SubmissionPathEditor owner,
			String name) {
		super(name,
				owner.messenger);
		this.owner = owner;
	}

	@Override
	public void onRecordEnd(Entry<Party> key, boolean value) {
		owner.submissionModel
			.setAutoApproval(key, value);
	}

}
