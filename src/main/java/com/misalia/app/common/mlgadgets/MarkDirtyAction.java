/*
 * Action enabled only while the owning model has a root path; running it just sets that model's
 * active flag.
 */
package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.list.Executable;

class MarkDirtyAction extends Executable {
	final LanguageSelectionModel owner;

	MarkDirtyAction(final LanguageSelectionModel owner) {
		this.owner = owner;
	}

	@Override
	public boolean canExecute() {
		return this.owner.getRootPath() != null;
	}

	@Override
	public void doExecute() {
		this.owner.active = true;
	}
}
