/*
 * Condition that holds whenever the DocumentModel's method is anything but SCRATCH, including
 * while no method is chosen yet.
 */
package com.misalia.app.uimodel.admin;

import com.misalia.app.uimodel.files.CreationMethod;
import com.misalia.app.common.binding.Condition;

class NotScratchState extends Condition
{

	final DocumentModel owner;

	NotScratchState(final DocumentModel owner_) {
		super();
		owner = owner_;
	}

	@Override
	public boolean isSatisfied() {
		return owner.method != CreationMethod.SCRATCH;
	}

}
