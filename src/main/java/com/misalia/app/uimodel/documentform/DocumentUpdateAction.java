/*
 * Command, enabled while the owning panel is editable, that refreshes the panel's document and
 * does nothing when that document is null.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.ActionBase;

class DocumentUpdateAction extends ActionBase {

	final DocumentSettingsPanel owner;

	DocumentUpdateAction(final DocumentSettingsPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean isEnabled() {
		return owner.isEditable();
	}

	protected void perform() {
		if(owner.document == null) {
			return;
		}
		owner.document.refresh();
	}
}
