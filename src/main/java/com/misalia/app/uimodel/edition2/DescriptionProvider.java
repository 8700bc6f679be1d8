/*
 * Computes the view's description as the text of the owner's current item, or null while no item
 * is shown.
 */
package com.misalia.app.uimodel.edition2;

import com.misalia.app.common.ui.ComputedStringProperty;

class DescriptionProvider extends ComputedStringProperty {

	final EditionInfoModel owner;

	DescriptionProvider(EditionInfoModel owner) {
		this.owner = owner;
	}

	public Object getValue() {
		if (this.owner.currentInfo == null) {
			return null;
		}
		return this.owner.currentInfo.toString();
	}
}
