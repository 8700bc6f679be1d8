/*
 * A toggle that never accepts input and only shows whether the catalog's selected entry is built
 * in; with no selected entry it shows unselected.
 */
package com.misalia.app.uimodel.labels2;

import com.misalia.app.common.model.ActionModel;
import com.misalia.app.common.model.SettingsModel;

class ItemFlagAction extends ActionModel {

	final ItemCatalog catalog;

	public ItemFlagAction(ItemCatalog catalog, SettingsModel parent) {
		super(parent);
		this.catalog = catalog;
	}

	public boolean isEnabled() {
		// It's always disabled.
		return false;
	}

	@Override
	public boolean isSelected() {
		if (this.catalog.getSelectedItem() == null) {
			return false;
		}
		return this.catalog.getSelectedItem().isBuiltIn();
	}

}
