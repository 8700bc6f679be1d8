/*
 * Supplies the selected process's label from the frame's model, prefixed by one space and
 * recomputed on each read.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.TextProvider;

final class SpacedCaptionText extends TextProvider {
	SpacedCaptionText(ContributorFrame owner) {
		this.owner = owner;
	}

	@Override
	public Object getValue() {
		return " " +owner.labels.labelOf(owner.model.getSelectedProcess());
	}

	final ContributorFrame owner;
}
