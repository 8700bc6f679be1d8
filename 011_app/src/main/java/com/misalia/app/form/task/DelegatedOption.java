package com.misalia.app.form.task;

import com.misalia.app.core.model.base.Party;
import com.misalia.basis.model.data.Entry;
import com.misalia.basis.util.importer.BooleanColumn;

/**
 * Applies a row's SUBMISSION_DELEGATED value to that participant in the model.
 */
class DelegatedOption extends BooleanColumn<Entry<Party>> {
	
	final SubmissionPathEditor owner;

	DelegatedOption(
			SubmissionPathEditor owner,
			String name) {
		super(name,
				owner.importContext);
		this.owner = owner;
	}

	@Override
	public void apply(Entry<Party> key, boolean value) {
		owner.submissionModel
			.setDelegated(key, value);
	}

}
