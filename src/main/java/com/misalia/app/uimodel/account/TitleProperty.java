/*
 * Read-only title showing the contract set's name, or an empty string when there is no set or it
 * has no name.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.ui.ReadOnlyProperty;

class TitleProperty extends ReadOnlyProperty<String> {
	final ContractModel owner;

	TitleProperty(ContractModel owner) {
		this.owner = owner;
	}

	@Override
	public String getTitle() {
		if (owner.contractSet == null) {
			return "";
		}
		if (owner.contractSet.getName() == null) {
			return "";
		}
		return owner.contractSet.getName() + "";
	}
}
