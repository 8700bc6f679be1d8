package com.misalia.app.swing.contributor;

import com.misalia.app.common.view.TextSource;

final class PaddedTextLabel extends TextSource
{

	final ContributorContext owner;

	// Initializes a new instance
	PaddedTextLabel(ContributorContext owner) {
		this.owner = owner;
	}


	// Returns the translated form title with a leading space
    @Override
	public Object getValue() {
		// A null translation is shown as " null" rather than causing an exception.
		return
			" " +
			String.valueOf(owner.translator.
				translate(owner.model.getFormTitle()));
	}

}
