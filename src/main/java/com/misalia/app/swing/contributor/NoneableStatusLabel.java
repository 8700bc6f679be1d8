package com.misalia.app.swing.contributor;

import com.misalia.app.common.view.TextSource;

// Supports a label with '(NONE)' symbol String for status field
final class NoneableStatusLabel extends TextSource
{

	final ContributorContext owner;

	NoneableStatusLabel(ContributorContext owner) {
		this.owner = owner;
	}

	// Returns the translated status, or "(NONE)" when there is none
    @Override
	public Object getValue() {
		// "(NONE)" is fixed text and not taken from the caption bundle, so it is not translated
		// for any locale.
		return owner.model.getCurrentStatus() == null
			? "(NONE)"
			: owner.translator.translate(owner.model.getCurrentStatus());
	}

}
