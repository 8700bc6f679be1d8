package com.misalia.app.swing.contributor;

import com.misalia.app.common.view.TextSource;

/**
 * Supports a label with '(NONE)' symbol String
 */
final class NoneableTextLabel extends TextSource {

	final ContributorContext owner;

	NoneableTextLabel(ContributorContext owner) {
		this.owner = owner;
	}

	// Returns the translated value, or "(NONE)" when there is none
	@Override
	public Object getValue() {
		// Only null is replaced. An empty item is still passed to the translator, and "(NONE)" is
		// the same in every locale.
		return owner.model.getCurrentItem() == null
				? "(NONE)"
				: owner.translator.translate(owner.model.getCurrentItem());
	}
}
