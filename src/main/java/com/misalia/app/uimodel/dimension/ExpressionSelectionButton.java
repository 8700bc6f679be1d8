/*
 * A read-only toggle that shows whether the dimension selected in the list is predefined.
 * isEnabled returns false, and with no selection the toggle reads as unselected.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.model.ToggleModelBase;

class ExpressionSelectionButton extends ToggleModelBase {
	final DimensionListModel owner;

	public ExpressionSelectionButton(DimensionListModel owner,
			SettingsModel settings) {
		super(settings);
		this.owner = owner;
	}

	public boolean isEnabled() {
		return false;
	}

	@Override
	public boolean isSelected() {
		if (owner.getSelectedDimension() == null) {
			return false;
		}
		return owner.getSelectedDimension().isPredefined();
	}
}
