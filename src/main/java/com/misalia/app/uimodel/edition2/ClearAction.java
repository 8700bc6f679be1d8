package com.misalia.app.uimodel.edition2;

import com.misalia.app.common.ui.AbstractCommand;

import java.util.Collections;

/**
 * Clears the comparison: both selected revisions and the metadata rows shown for them.
 */
final class ClearAction extends AbstractCommand {

	final EditionInfoModel owner;

	ClearAction(EditionInfoModel owner) {
		this.owner = owner;
	}

	@Override
	public boolean canExecute() {
		return this.owner.selectedPrimary != null || this.owner.selectedSecondary != null
				|| !this.owner.rows.isEmpty();
	}

	@Override
	protected void run() {
		this.owner.selectedPrimary = null;
		this.owner.selectedSecondary = null;
		this.owner.rows = Collections.emptyList();
		// A new version gives the lists new state keys, so they drop their selection too.
		this.owner.version = new Object();
		this.owner.fireChanged();
	}
}
